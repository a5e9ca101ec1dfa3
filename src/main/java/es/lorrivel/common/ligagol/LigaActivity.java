/*
 * Hosts the league fixtures screen: it creates a LigaFragment whose view creation starts the
 * download of the league resource, and listens to that FileDownloader so the list is refreshed on
 * success or a toast is shown on failure. It also defines a pager adapter that keeps a list of
 * LigaGolFragment pages in step with action bar tabs, where a tab's position and its page index
 * are the same number.
 */
package es.lorrivel.common.ligagol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

import es.lorrivel.common.FileDownloader;
import es.lorrivel.common.FileDownloaderListener;

import java.util.ArrayList;
import java.util.List;

public class LigaActivity extends BaseActivity implements FileDownloaderListener {

	private static final String LOGGER = "LigaActivity";
	
	private FileDownloader fileDownloader;
	private LigaFragment ligaFragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The fragment receives the lazily created downloader whose listener is this activity;
		// ligaFragment must be set before any callback because onCompleted and getBoundView use
		// it.
		ligaFragment = LigaFragment.newInstance(getFileDownloader());
		setContentView(R.layout.fragment_layer);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.content_frame, ligaFragment, null);
		ft.commit();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		unsetProgressOnActionBar();		
	}

	@Override
	public void onCompleted(String fileName) {
		if (Log.isLoggable(LOGGER, Log.INFO)) {
			Log.i(LOGGER, "onCompleted: " + fileName);
		}
		// The name passed in is the last path segment of the downloaded URL, so the list is
		// refreshed only when that name occurs in the league URL; for a league URL ending in
		// /data/liga.xml, a completed liga.xml matches, while a name absent from that URL is
		// ignored.
		if (getString(R.string.liga).contains(fileName)) {
			ligaFragment.updateView();
		}
	}

	@Override
	public void onError(String fileName) {
		if (Log.isLoggable(LOGGER, Log.INFO)) {
			Log.i(LOGGER, "onError: " + fileName);
		}
		// Clears the spinner set by the fragment, since after a failure FileDownloader calls
		// onError instead of onCompleted, so no updateView follows.
		unsetProgressOnActionBar();
	    Toast.makeText(this, getString(R.string.errorInternet),
	    		Toast.LENGTH_LONG).show();
	}
	
	@Override
	public View getBoundView(String fileName) {
		return ligaFragment.getBoundView();
	}

	private FileDownloader getFileDownloader() {
		// Created once per activity instance; the external cache directory is where files are
		// stored and later read back by the fragments.
		if (fileDownloader == null) {
			fileDownloader = new FileDownloader(getExternalCacheDir(), this);
		}
		return fileDownloader;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.d(LOGGER, "onOptionsItemSelected");

		if (item.getItemId() == android.R.id.home) {
			toggle();
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}

	private class PagerAdapter extends FragmentPagerAdapter 
							   implements ViewPager.OnPageChangeListener, ActionBar.TabListener  {

		private List<LigaGolFragment> mFragments = new ArrayList<LigaGolFragment>();
		private ViewPager mPager;
		private ActionBar mActionBar;
		
		/**
		 * Registers itself both as the pager's adapter and as its page listener, so swiping and
		 * tab clicks drive each other.
		 */
		public PagerAdapter(FragmentManager fm, ViewPager pager, ActionBar actionBar) {
			super(fm);
			mPager = pager;
			mPager.setAdapter(this);
			mPager.setOnPageChangeListener(this);
			mActionBar = actionBar;
		}
		
		/**
		 * Add new tab to array and action bar
		 */
		public void addTab(LigaGolFragment fragment, String name) {
			// Fragments and tabs are appended in the same order, which keeps each tab's position
			// equal to its page index in mFragments.
			mFragments.add(fragment);
			mActionBar.addTab(mActionBar.newTab().setTabListener(this).setText(name));
		}
		
		/* (non-Javadoc)
		 * @see android.support.v4.app.FragmentPagerAdapter#getItem(int)
		 */
		@Override
		public Fragment getItem(int pos) {
			return mFragments.get(pos);
		}

		/* (non-Javadoc)
		 * @see android.support.v4.view.PagerAdapter#getCount()
		 */
		@Override
		public int getCount() {
			return mFragments.size();
		}

		/* (non-Javadoc)
		 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageSelected(int)
		 */
		@Override
		public void onPageSelected(int pos) {
			Log.d(LOGGER, "onPageSelected");
			// Selecting the matching tab calls back onTabSelected, whose setCurrentItem then
			// targets the page that is already shown.
			mActionBar.setSelectedNavigationItem(pos);
		}
		
		/* (non-Javadoc)
		 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrolled(int, float, int)
		 */
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// nothing to do
		}
		
		/* (non-Javadoc)
		 * @see android.support.v4.view.ViewPager.OnPageChangeListener#onPageScrollStateChanged(int)
		 */
		@Override
		public void onPageScrollStateChanged(int arg0) {
			Log.d(LOGGER, "onPageScrollStateChanged");
		}
		
		/* (non-Javadoc)
		 * @see com.actionbarsherlock.app.ActionBar.TabListener#onTabSelected(com.actionbarsherlock.app.ActionBar.Tab, android.support.v4.app.FragmentTransaction)
		 */
		@Override
		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
			Log.d(LOGGER, "onTabSelected: " + tab.getPosition());
			mPager.setCurrentItem(tab.getPosition());
		}
		
		/* (non-Javadoc)
		 * @see com.actionbarsherlock.app.ActionBar.TabListener#onTabUnselected(com.actionbarsherlock.app.ActionBar.Tab, android.support.v4.app.FragmentTransaction)
		 */
		@Override
		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
			Log.d(LOGGER, "onTabUnselected");
		}
		
		/* (non-Javadoc)
		 * @see com.actionbarsherlock.app.ActionBar.TabListener#onTabReselected(com.actionbarsherlock.app.ActionBar.Tab, android.support.v4.app.FragmentTransaction)
		 */
		@Override
		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
			Log.d(LOGGER, "onTabReselected: " + tab.getPosition());
			// Tapping the tab that is already selected asks that page to redraw from its data.
			mFragments.get(tab.getPosition()).updateView();
		}

	}
	
}
