/*
 * Shared base for fragments built on the league resource: on view creation it shows the spinner
 * and asks the shared downloader to fetch the league URL, and when a subclass later redraws, it
 * parses the cached copy once into a LigaBean. In the activities shown, the download callback is
 * what calls the subclass updateView.
 */
package es.lorrivel.common.ligagol;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.lorrivel.common.FileDownloader;
import es.lorrivel.common.ligagol.xml.LigaBean;
import es.lorrivel.common.ligagol.xml.LigaParser;

public abstract class LigaMarcaFragment extends LigaGolFragment {

	private static final String LOGGER = "LigaMarcaFragment";
	
	/**
	 * Static, so it holds whichever downloader the most recent subclass newInstance call passed
	 * in, shared by all instances.
	 */
	protected static FileDownloader fileDownloader;

	private LayoutInflater inflater;
	private View view;
	private LigaBean bean;

	/**
	 * Return the XML view layout
	 */
	abstract protected int getLayout();
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(LOGGER, "onCreateView");
		setProgressIcon();
		this.inflater = inflater;
		// inflate view
		view = inflater.inflate(getLayout(), container, false);
		if (fileDownloader != null && getExternalURL() != null) {
			fileDownloader.download(getExternalURL());
		}
		// return view
		return view;
	}

	protected LigaBean getLigaBean() {
		if (bean == null) {
			// Parsed at most once per fragment instance, so later downloads do not refresh an
			// existing bean.
			bean = LigaParser.getLiga(getCacheURL());
		}
		return bean;
	}

	private String getExternalURL() {
		return getSherlockActivity().getString(R.string.liga);
	}
	
	private String getCacheURL() {
		return "file://" + fileDownloader.getCacheDirFile().getAbsolutePath() + "/" 
						 + fileDownloader.getFileNameFromURL(getExternalURL());
	}
	
	protected FileDownloader getFileDownloader() {
		return fileDownloader;
	}

	/**
	 * Implemented to retrieve the ad view
	 */
	public View getBoundView() {
		return view != null ? view.findViewById(R.id.adView) : null;
	}

	protected LayoutInflater getInflater() {
		return inflater;
	}

	protected View getUpdatedView() {
		return view;
	}

}
