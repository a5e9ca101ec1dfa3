/*
 * Shows previous and upcoming match results in one list. onCreateView inflates the layout and,
 * when a downloader and both preference URLs are present, starts downloading the two result files
 * into the downloader's cache. The hosting activity then calls updateView as downloads finish.
 * updateView re-parses both cached files into a fresh ResultsBean, puts upcoming matches before
 * previous ones and sets a new list adapter. getBoundView maps a file name to the view a download
 * is tied to.
 */
package es.lorrivel.common.ligagol;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import es.lorrivel.common.FileDownloader;
import es.lorrivel.common.ligagol.xml.EventBean;
import es.lorrivel.common.ligagol.xml.ResultsArrayAdapter;
import es.lorrivel.common.ligagol.xml.ResultsBean;
import es.lorrivel.common.ligagol.xml.ResultsParser;

import java.util.ArrayList;
import java.util.List;

public class ResultsFragment extends LigaGolFragment {

	// Logger
	private static final String LOGGER = ResultsFragment.class.getSimpleName();

	// File names
	public static final String PREV_FILE_NAME = "prevMatches.xml";
	public static final String NEXT_FILE_NAME = "nextMatches.xml";

	// Members
	private ResultsBean results;

	private View view;
	private LayoutInflater inflater;
	private FileDownloader fileDownloader;

	public static ResultsFragment newInstance( FileDownloader downloader ) {
		ResultsFragment fragment = new ResultsFragment();
		fragment.fileDownloader = downloader;
		return fragment;
	}

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
      Log.i(LOGGER, "onCreateView");
    	setProgressIcon();
        this.inflater = inflater;
		view = inflater.inflate(R.layout.ligaresults, container, false);

		if( fileDownloader != null ) {
			if( getPrevExternalURL() != null && getNextExternalURL() != null ) {
				// Initiate request
				fileDownloader.download(getPrevExternalURL(), PREV_FILE_NAME);
				fileDownloader.download(getNextExternalURL(), NEXT_FILE_NAME);
			}
		}
		return view;
    }

	/**
	 * Update the view.
	 */
    @Override
	public void updateView() {
    	// Starts empty so the list shows no rows when no bean is available.
    	List<EventBean> nextMatches = new ArrayList<EventBean>();
    	ResultsBean resultsBean = getResultsBean();

    	if( resultsBean != null ){
        	nextMatches.addAll(resultsBean.getNext());
        	nextMatches.addAll(resultsBean.getPrevious());
    	}

        // view is set in onCreateView; before that the list is left untouched, but the progress
        // icon is still cleared.
        if( view != null ) {
			ListView listView = (ListView) view.findViewById(R.id.nextListView);
			listView.setAdapter(new ResultsArrayAdapter(getSherlockActivity(), inflater, nextMatches));
        }
    	unsetProgressIcon();
	}

    /**
     * Parses both files on every call instead of reusing the earlier bean, so each refresh
     * reflects whatever has been downloaded by then.
     */
    private ResultsBean getResultsBean() {
		// read again the files downloaded so far
		results = new ResultsBean();
		results.setPrevious(ResultsParser.getLiga(getPrevCacheURL()));
		results.setNext(ResultsParser.getLiga(getNextCacheURL()));
    	return results;
    }

    private String getPrevExternalURL() { return getPrefString(R.array.resultsPrev); }
    private String getNextExternalURL() { return getPrefString(R.array.resultsNext); }

    private String getPrevCacheURL() {
      return "file://" + fileDownloader.getCacheDirFile().getAbsolutePath() + "/" + PREV_FILE_NAME;
    }

    private String getNextCacheURL() {
      return "file://" + fileDownloader.getCacheDirFile().getAbsolutePath() + "/" + NEXT_FILE_NAME;
    }

	/**
	 * The previous-matches file binds to the list view; any other name, including the next-matches
	 * file, binds to the ad view.
	 */
	public View getBoundView( String fileName ) {
		View res = null;
		if( PREV_FILE_NAME.equals( fileName ) ) {
			res = view.findViewById(R.id.nextListView);
		} else {
			res = view.findViewById(R.id.adView);
		}
		return res;
	}

}
