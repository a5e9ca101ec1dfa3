/*
 * Hosts a team fragment inside the web layout, with a reload item in the action bar. onCreate
 * stores the fragment in a field, and choosing reload calls updateView on that same instance.
 */
package es.lorrivel.common.ligagol;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

public class TeamActivity extends BaseActivity {
    private static final String LOGGER = "TeamActivity";

    private TeamFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Web view
        setContentView(R.layout.weblayout);
        // Kept in a field because the reload handler must reach this exact instance.
        fragment = TeamFragment.newInstance();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.webRelativeLayout, fragment);
        ft.commit();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        this.invalidateOptionsMenu();
        boolean res;
        Log.d(LOGGER, "onOptionsItemSelected");
        // Only reload is handled here; any other item, including the up button enabled in
        // onCreate, goes to the superclass.
        if (item.getItemId() == R.id.reload) {
            fragment.updateView();
            res = true;
        }
        else
            res = super.onOptionsItemSelected(item);
        return res;
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.reload, menu);
        return true;
    }
}
