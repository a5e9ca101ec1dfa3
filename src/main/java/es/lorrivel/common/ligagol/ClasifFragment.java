/*
 * Standings fragment: it reuses LigaMarcaFragment's download and parsing, and fills the
 * clasifTable layout from the parsed bean's table.
 */
package es.lorrivel.common.ligagol;

import android.widget.TableLayout;

import es.lorrivel.common.FileDownloader;
import es.lorrivel.common.ligagol.xml.ClasifTableLayoutBuilder;

public class ClasifFragment extends LigaMarcaFragment {
	
	public static ClasifFragment newInstance(FileDownloader fileDownloader) {
		ClasifFragment clasifFragment = new ClasifFragment();
		// The downloader goes into a static field inherited from LigaMarcaFragment, so it is
		// shared by every fragment of that family.
		ClasifFragment.fileDownloader = fileDownloader;
		return clasifFragment;
	}
	
	@Override
	protected int getLayout() {
		return R.layout.clasif;
	}

	@Override
	public void updateView() {
		TableLayout tl =(TableLayout)getUpdatedView().findViewById(R.id.clasifTable); 
		ClasifTableLayoutBuilder.update(tl, getLigaBean().getTable());
		unsetProgressIcon();
	}

}
