/*
 * Base for the app's fragments: it resolves the hosting BaseActivity, looks up per-team resource
 * strings and shows or hides the action-bar spinner, each helper doing nothing or returning null
 * when the fragment has no activity.
 */
package es.lorrivel.common.ligagol;

import com.actionbarsherlock.app.SherlockFragment;

public abstract class LigaGolFragment extends SherlockFragment {
	
	protected BaseActivity getBaseActivity() {
		return getSherlockActivity() != null &&
			   getSherlockActivity() instanceof BaseActivity ? (BaseActivity) getSherlockActivity() : null; 
	}
	
	/**
	 * Picks the entry of string array id at the saved team index; with team 2 saved it returns the
	 * array's third element.
	 */
	protected String getPrefString(int id) {
		return getBaseActivity() != null && getBaseActivity().getResources() != null &&
				getBaseActivity().getResources().getStringArray(id) != null ?
				getBaseActivity().getResources().getStringArray(id)[getBaseActivity().getPrefTeam()] : null;
	}

	protected void setProgressIcon() {
		if (getSherlockActivity() != null) {
			getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);
		}
	}
	
	protected void unsetProgressIcon() {
		if (getSherlockActivity() != null) {
			getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
		}
	}
	
	public abstract void updateView();

}
