/*
 * Results screen: onCreate builds a ResultsFragment around a lazily created file downloader, puts
 * it into the content frame, shows the up affordance and clears the action-bar progress. The
 * activity listens to that downloader. A finished file makes the fragment rebuild its list from
 * the cached files, a failed one clears the progress and shows a connection error toast, and views
 * for download binding are looked up through the fragment. An inner pager adapter ties a ViewPager
 * to action-bar tabs, keeping page and tab selection in step and refreshing a tab's fragment when
 * it is reselected.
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

public class ResultActivity extends BaseActivity implements FileDownloaderListener {
    private static final String LOGGER = "ResultActivity";

	private ResultsFragment resultFragment;
	private FileDownloader fileDownloader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The downloader has to exist before the fragment is built, since the fragment starts its
        // downloads from onCreateView through it.
        resultFragment = ResultsFragment.newInstance(getFileDownloader());

    	// Layout for fragments
    	setContentView(R.layout.fragment_layer);

        // Adding fragments
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content_frame, resultFragment, null);
        ft.commit();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        unsetProgressOnActionBar();
    }

    @Override
    public void onCompleted( String fileName ) {
    	if( Log.isLoggable(LOGGER, Log.INFO) ) {
    		Log.i(LOGGER, "onCompleted: " + fileName );
    	}
    	// This runs once per completed file, so with two result files the list is rebuilt twice,
    	// each time from whichever files are in the cache by then.
    	resultFragment.updateView();
    }

    @Override
    public void onError( String fileName ) {
    	if( Log.isLoggable(LOGGER, Log.INFO) ) {
    		Log.i(LOGGER, "onError: " + fileName );
    	}
    	unsetProgressOnActionBar();
		Toast.makeText(this, getString(R.string.errorInternet), Toast.LENGTH_LONG).show();
    }

	@Override
	public View getBoundView( String fileName ) {
		return resultFragment.getBoundView(fileName);
	}

	/**
	 * Made once, caching into the external cache directory with this activity as listener; the
	 * fragment receives this same instance.
	 */
	private FileDownloader getFileDownloader() {
		if( fileDownloader == null )
			fileDownloader = new FileDownloader( getExternalCacheDir(), this );
		return fileDownloader;
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;
        Log.d(LOGGER, "onOptionsItemSelected");
        if (item.getItemId() == android.R.id.home) {
	        toggle();
	        res = true;
        }
        else
            res = super.onOptionsItemSelected(item);
        return res;
    }

    /**
	 * Pager adapter inner class
	 */
	private class PagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener, ActionBar.TabListener {

		private List<LigaGolFragment>	mFragments = new ArrayList<LigaGolFragment>();
		private ViewPager				mPager;
		private ActionBar				mActionBar;

		/**
		 * Installs itself as both adapter and page-change listener of the pager, so tabs added
		 * later through addTab become pages.
		 */
		public PagerAdapter(FragmentManager fm, ViewPager vp, ActionBar ab) {
			super(fm);
			mPager = vp;
			mPager.setAdapter(this);
			mPager.setOnPageChangeListener(this);
			mActionBar = ab;
		}

	    /**
	     * Fragments and tabs are appended together, so list index and tab position match; getItem
	     * and onTabReselected rely on that.
	     */
	    public void addTab(LigaGolFragment frag, String description) {
	    	mFragments.add(frag);
	    	mActionBar.addTab(
	    			mActionBar.newTab().setTabListener(this).setText(description));
	    }

		public Fragment getItem(int index) {
			return mFragments.get(index);
		}

		public int getCount() {
			return mFragments.size();
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {}
		/**
		 * Swiping to a page selects the tab at the same position, and selecting a tab moves the
		 * pager, so each side follows the other.
		 */
		public void onPageSelected(int pos) {
			Log.d(LOGGER, "onPageSelected");
			mActionBar.setSelectedNavigationItem(pos);
		}

		public void onPageScrollStateChanged(int arg0) {
			Log.d(LOGGER, "onPageScrollStateChanged");
		}

		@Override
		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
			Log.d(LOGGER, "onTabSelected: "+tab.getPosition());
			mPager.setCurrentItem(tab.getPosition());
		}

		@Override
		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
			Log.d(LOGGER, "onTabUnselected");
		}

		@Override
		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
			Log.d(LOGGER, "onTabReselected: "+tab.getPosition());
			mFragments.get(tab.getPosition()).updateView();
		}
	}
}
