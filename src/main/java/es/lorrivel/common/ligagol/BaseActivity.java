/*
 * Provides the shared base for the app's screens: a sliding side menu holding a SideMenuFragment,
 * toggled from the action bar home button or the hardware menu key, plus an action-bar progress
 * spinner and access to the app's private preferences. Subclasses call onCreate first and then set
 * their own content, and the team index read by getPrefTeam is what the fragments use to pick
 * per-team resource entries.
 */
package es.lorrivel.common.ligagol;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.KeyEvent;
import android.view.Window;

import com.actionbarsherlock.view.MenuItem;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class BaseActivity extends SlidingFragmentActivity {
	
	private ListFragment mFrag;
	
	// Preferences
	public static final String SELECTED_TEAM = "Equipo";
	
	/**
	 * Called when the activity is first created. 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.appName);
		// requestWindowFeature inside this call must run before any content view is set, so it
		// stays ahead of setBehindContentView and the subclasses' setContentView.
		setProgressOnActionBar();

		// set the behind view of the SlidingMenu
		setBehindContentView(R.layout.menu_frame);
	    FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
	    mFrag = new SideMenuFragment();
	    t.replace(R.id.menu_frame, mFrag);
	    t.commit();
		
		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	    sm.setBackgroundColor(getResources().getColor(R.color.sideMenuBackground));
		
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar home button, enabled as up in onCreate, opens or closes the side menu
		// instead of navigating up.
		if (item.getItemId() == android.R.id.home) {
			toggle();
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyUp(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			toggle();
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}
	
	protected void setProgressOnActionBar() {
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setSupportProgressBarIndeterminateVisibility(false);
	}
	
	protected void unsetProgressOnActionBar() {
		setSupportProgressBarIndeterminateVisibility(false);
	}
	
	protected SharedPreferences getPrefs() {
		return getSharedPreferences("LigaGol", Context.MODE_PRIVATE);
	}
	
	protected int getPrefTeam() {
		// Returns 0 when no team has been saved, so index 0 of each per-team array is the default.
		return getPrefs() != null ? getPrefs().getInt(SELECTED_TEAM, 0) : 0;
	}

}
