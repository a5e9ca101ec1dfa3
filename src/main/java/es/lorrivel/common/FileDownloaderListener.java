package es.lorrivel.common;

import android.view.View;

/**
 * Interface for listening for completion and error while downloading files. 
 *
 */
public interface FileDownloaderListener {

	void onCompleted(String fileName);
	
	void onError(String fileName);
	
	/**
	 * Must return a non-null view whenever a download starts, because download() overwrites its
	 * tag.
	 */
	View getBoundView(String fileName);
}
