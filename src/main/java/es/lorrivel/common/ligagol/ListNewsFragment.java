/*
 * News list fragment: on view creation it shows the spinner and starts downloading the team's RSS
 * URL, and when updateView is called it parses the cached feed with the team's charset and lists
 * its items. Tapping an item replaces the R.id.layout container with a ShowNewsFragment carrying
 * that item's fields, and reset drops the parsed feed so the next redraw reparses the cache.
 */
package es.lorrivel.common.ligagol;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import es.lorrivel.common.FileDownloader;
import es.lorrivel.common.ImageDownloader;
import es.lorrivel.common.ligagol.rss.RSSFeed;
import es.lorrivel.common.ligagol.rss.RSSHandler;
import es.lorrivel.common.ligagol.rss.RssArrayAdapter;

public class ListNewsFragment extends LigaGolFragment implements AdapterView.OnItemClickListener {

	private static final String LOGGER = "ListNewsFragment";
	
	private RSSFeed feed;
	private ImageDownloader imageDownloader;
	private FileDownloader fileDownloader;
	private LayoutInflater inflater;
	private View view;
	
	/**
	 * Both downloaders are kept per instance here, unlike LigaMarcaFragment's static field.
	 */
	public static ListNewsFragment newInstance(ImageDownloader imageDownloader, FileDownloader fileDownloader) {
		ListNewsFragment listNewsFragment = new ListNewsFragment();
		listNewsFragment.imageDownloader = imageDownloader;
		listNewsFragment.fileDownloader = fileDownloader;
		return listNewsFragment;
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(LOGGER, "onCreateView");
		setProgressIcon();
		this.inflater = inflater;
		// inflate view
		view = this.inflater.inflate(R.layout.news, container, false);
		if (fileDownloader != null && getExternalURL() != null) {
			fileDownloader.download(getExternalURL());
		}
		// return view
		return view;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
		Log.d(LOGGER, "onItemClick:" + pos);
		FragmentTransaction ft = getSherlockActivity().getSupportFragmentManager().beginTransaction();
	    ft.replace(R.id.layout, ShowNewsFragment.newInstance(createNewsBundle(pos), imageDownloader), "shownews");
	    ft.commit();
	}
	
	@Override
	public void updateView() {
		// Uses the view stored by onCreateView, so it must not run before the fragment's view
		// exists.
		ListView l = (ListView) view.findViewById(R.id.list);
		l.setAdapter(new RssArrayAdapter(getSherlockActivity(), inflater,
				getRSSFeed().getAllItems(), imageDownloader));
		// The click listener is attached only after getRSSFeed has filled feed, which
		// createNewsBundle relies on.
		l.setOnItemClickListener(this);
		unsetProgressIcon();
	}
	
	private RSSFeed getRSSFeed() {
		if (feed == null) {
			// The charset comes from the same team index as the RSS URL, so both arrays must list
			// teams in the same order.
			feed = RSSHandler.getFeed(getCacheURL(), getPrefString(R.array.charset));
		}
		return feed;
	}
	
	public void reset() {
		feed = null;
		updateView();
	}
	
	private String getExternalURL() {
		return getPrefString(R.array.rss);
	}
	
	private String getCacheURL() {
		// Must produce the name FileDownloader saved under: its cache directory plus the last path
		// segment of the team's RSS URL.
		return "file://" + fileDownloader.getCacheDirFile().getAbsolutePath() + "/"
						 + fileDownloader.getFileNameFromURL(getExternalURL());
	}

	private Bundle createNewsBundle(int pos) {
		Bundle b = new Bundle();
		// pos is the clicked list position, used directly as the feed item index.
		b.putString("title", feed.getItem(pos).getTitle());
		b.putString("description", feed.getItem(pos).getDescription());
		b.putString("link", feed.getItem(pos).getLink());
		b.putString("pubdate", feed.getItem(pos).getPubDate());
		b.putString("img", feed.getItem(pos).getImage());
		return b;
	}

}
