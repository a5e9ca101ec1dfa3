/*
 * Shows the standings screen: it creates a ClasifFragment wired to a FileDownloader that reports
 * back to this activity, then redraws the fragment when the download completes or shows an error
 * toast when it fails. The fragment itself starts the download from its onCreateView, so callbacks
 * arrive only after the commit below has taken effect.
 */
package es.lorrivel.common.ligagol;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;

import es.lorrivel.common.FileDownloader;
import es.lorrivel.common.FileDownloaderListener;

public class ClasifActivity extends BaseActivity implements FileDownloaderListener {

	private static final String LOGGER = "ClasifActivity";
	
	private FileDownloader fileDownloader;
	private ClasifFragment clasifFragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The fragment must be created before the transaction and before any download callback,
		// because onCompleted and getBoundView both dereference clasifFragment.
		clasifFragment = ClasifFragment.newInstance(getFileDownloader());
		setContentView(R.layout.fragment_layer);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.content_frame, clasifFragment, null);
		ft.commit();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		unsetProgressOnActionBar();
	}

	@Override
	public void onCompleted(String fileName) {
		if (Log.isLoggable(LOGGER, Log.INFO)) {
			Log.i(LOGGER, "onCompleted: " + fileName);
		}
		clasifFragment.updateView();
	}

	@Override
	public void onError(String fileName) {
		if (Log.isLoggable(LOGGER, Log.INFO)) {
			Log.i(LOGGER, "onError: " + fileName);
		}
		unsetProgressOnActionBar();
	    Toast.makeText(this, getString(R.string.errorInternet),
	    		Toast.LENGTH_LONG).show();
	}
	
	@Override
	public View getBoundView(String fileName) {
		// FileDownloader keeps its in-progress task in this view's tag and reports success only
		// while that tag still points at the finishing task.
		return clasifFragment.getBoundView();
	}

	private FileDownloader getFileDownloader() {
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

}
