package es.lorrivel.common.ligagol;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;

public class MoreFragment extends SherlockFragment {

    // Logger
	private static final String LOGGER = MoreFragment.class.getSimpleName();

	// Factory method
	public static MoreFragment newInstance() {
		return new MoreFragment();
	}

	// Market click listeners
    private OnClickListener ap1Market = new OnClickListener() {
        public void onClick(View v) {
        	redirectPage(getString(R.string.ap1Package));
        }
    };
    private OnClickListener ap2Market = new OnClickListener() {
        public void onClick(View v) {
        	redirectPage(getString(R.string.ap2Package));
        }
    };
    private OnClickListener ap3Market = new OnClickListener() {
        public void onClick(View v) {
        	redirectPage(getString(R.string.ap3Package));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	Log.i(LOGGER, "onCreateView");
		// The view is not attached here, because the fragment manager adds it to the container.
		View v = inflater.inflate(R.layout.more, container, false);
        v.findViewById(R.id.ap1).setOnClickListener(ap1Market);
        v.findViewById(R.id.ap2).setOnClickListener(ap2Market);
        v.findViewById(R.id.ap3).setOnClickListener(ap3Market);
		return v;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	    Log.i(LOGGER, "onSaveInstanceState");
	    // Calling super keeps the default state saving.
	    super.onSaveInstanceState(outState);
	}

    // Opens the market page of the given package
    private void redirectPage(String pkg) {
    	Uri uri = Uri.parse("market://details?id=" + pkg);
    	Intent it = new Intent(Intent.ACTION_VIEW, uri);
    	startActivity(it);
    }
}
