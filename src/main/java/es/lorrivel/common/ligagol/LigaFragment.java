/*
 * League fixtures fragment: it reuses LigaMarcaFragment's download and parsing, and shows the
 * parsed matches in the list view through a MatchArrayAdapter.
 */
package es.lorrivel.common.ligagol;

import android.widget.ListView;

import es.lorrivel.common.FileDownloader;
import es.lorrivel.common.ligagol.xml.MatchArrayAdapter;

public class LigaFragment extends LigaMarcaFragment {
	
	public static LigaFragment newInstance(FileDownloader fileDownloader) {
		LigaFragment ligaFragment = new LigaFragment();
		LigaFragment.fileDownloader = fileDownloader;
		return ligaFragment;
	}
	
	/**
	 * Return the XML view layout
	 */
	@Override
	protected int getLayout() {
		return R.layout.liga;
	}

	/* (non-Javadoc)
	 * @see es.lorrivel.common.ligagol.LigaGolFragment#updateView()
	 */
	@Override
	public void updateView() {
		// The view is null until onCreateView has run, so a redraw before that only hides the
		// progress spinner.
		if (getUpdatedView() != null) {
			ListView l = (ListView) getUpdatedView().findViewById(R.id.list);
			if (l != null) {
				l.setAdapter(new MatchArrayAdapter(getSherlockActivity(), getInflater(),
  					                               getLigaBean().getMatches()));
			}
		}
		unsetProgressIcon();
	}
}
