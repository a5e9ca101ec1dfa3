/*
 * Hosts the MoreFragment in the "more" layout, shows the up affordance and clears any action-bar
 * progress indicator on creation. Tapping the home item toggles the sliding menu instead of
 * navigating up, and other items go to the base activity.
 */
package es.lorrivel.common.ligagol;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.actionbarsherlock.view.MenuItem;

public class MoreActivity extends BaseActivity {
    private static final String LOGGER = "MoreActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    	setContentView(R.layout.more);
        // Adding fragments
	MoreFragment fragment = MoreFragment.newInstance();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.tabMore, fragment, null);
        ft.commit();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        unsetProgressOnActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;
        Log.d(LOGGER, "onOptionsItemSelected");
        // android.R.id.home is the action bar's home/up button, so here it opens or closes the
        // side menu.
        if (item.getItemId() == android.R.id.home) {
	        toggle();
	        res = true;
        }
        else
            res = super.onOptionsItemSelected(item);
        return res;
    }
}
