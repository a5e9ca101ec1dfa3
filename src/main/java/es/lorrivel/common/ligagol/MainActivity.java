/*
 * News home screen: onCreate builds a ListNewsFragment with a shared image downloader and a lazily
 * created file downloader, places it in the content frame and enables the sliding action bar. The
 * activity is also the downloader's listener. A finished download resets the news list, and a
 * failed one clears the action-bar progress and shows a connection error toast.
 */
package es.lorrivel.common.ligagol;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import es.lorrivel.common.FileDownloader;
import es.lorrivel.common.FileDownloaderListener;
import es.lorrivel.common.ImageDownloader;

public class MainActivity extends BaseActivity implements FileDownloaderListener {
    // Log tag
    private static final String LOGGER = "MainActivity";

    // Members
    private FileDownloader fileDownloader;
    private ListNewsFragment fragment;
    private final ImageDownloader imageDownloader = new ImageDownloader();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setting layout
        setContentView(R.layout.fragment_layer);
        fragment = ListNewsFragment.newInstance(imageDownloader, getFileDownloader());

        // Add fragment to layer
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment);
        ft.commit();

        setSlidingActionBarEnabled(true);
    }

    /**
     * Creates the downloader on first use, caching into the app's external cache directory and
     * reporting back to this activity; later calls return the same instance.
     */
    private FileDownloader getFileDownloader() {
	    if( fileDownloader == null )
		fileDownloader = new FileDownloader( getExternalCacheDir(), this );
	    return fileDownloader;
    }

    /*
     * @see es.lorrivel.common.FileDownloaderListener
     */
    @Override
    public View getBoundView( String fileName ) {
	    // Every download is bound to the whole content frame, whatever the file name.
	    return findViewById(R.id.content_frame);
    }

    @Override
    public void onCompleted( String fileName ) {
    	if( Log.isLoggable(LOGGER, Log.INFO) ) {
    		Log.i( LOGGER, "onCompleted: " + fileName );
    	}
	    fragment.reset();
    }

    @Override
    public void onError( String fileName ) {
    	if( Log.isLoggable(LOGGER, Log.INFO) ) {
    		Log.i( LOGGER , "onError: " + fileName );
    	}
    	unsetProgressOnActionBar();
		Toast.makeText(this, getString(R.string.errorInternet), Toast.LENGTH_LONG).show();
    }


}
