package es.lorrivel.common;

import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Hashtable;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**
 * This class handles managing and retrieving an external resource in another 
 * thread and caching it on disk.  
 *
 */
public class FileDownloader {

	private static final String LOG_TAG = "FileDownloader";
	
	private static final int BUFFER_SIZE = 512; // copy 512 bytes at a time

	/**
	 * Keyed by the last path segment of the URL, not by the full URL. A name is added only after a
	 * successful fetch and never removed here, so it stays cached for this object's lifetime.
	 */
	private Hashtable<String, Date> filesDownloaded = new Hashtable<String, Date>();
	
	/** The directory where all cached files are stored */
	private File cacheDirFile;
	
	private FileDownloaderListener listener;

	public FileDownloader(File cacheDirFile, FileDownloaderListener listener) {
		Log.i(LOG_TAG, "new " + LOG_TAG);
		this.cacheDirFile = cacheDirFile;
		this.listener = listener;
	}
	
	public File getCacheDirFile() {
		return cacheDirFile;
	}

	/**
	 * Save a file to cache
	 */
	public void download(String url, String cacheFileName) {
		// Two different URLs ending in the same name share one entry, so the second one is ignored
		// once the first has finished.
		if (url == null || filesDownloaded.get(getFileNameFromURL(url)) != null) {
			Log.d(LOG_TAG, "Ignoring Download request: " + url);
            return;
        }
		Log.i(LOG_TAG, "download: " + url);
        // False only when the task bound to this view is already fetching this exact URL, so no
        // duplicate task is started.
        if (cancelPotentialDownload(url, listener.getBoundView(cacheFileName))) {
            FileDownloaderTask downloaderTask = new FileDownloaderTask(listener.getBoundView(cacheFileName));
            DownloadedFile downloadedFile = new DownloadedFile(cacheDirFile, cacheFileName, downloaderTask);
            if (listener != null) {
                listener.getBoundView(cacheFileName).setTag(downloadedFile);
            }
            // The tag is set before execute so that onPostExecute can compare itself with the
            // view's tag. The argument order (URL, then cache name) matches params[0] and
            // params[1] in doInBackground.
            downloaderTask.execute(url, cacheFileName);
        }
	}

	public void download(String url) {
		download(url, getFileNameFromURL(url));
	}
	
	public String getFileNameFromURL(String url) {
		String fileName = null;
		if (url != null) {
			try {
				fileName = new URI(url).getPath();
				int lastSlashIndex = fileName.lastIndexOf('/');
				if (lastSlashIndex != -1) {
					fileName = fileName.substring(lastSlashIndex + 1);
				}
			} catch (URISyntaxException e) {
				fileName = null;
			}
		}
		return fileName;
	}

    /**
     * Returns true if the current download has been canceled or if there was no download in
     * progress on this view.
     * Returns false if the download in progress deals with the same url. The download is not
     * stopped in that case.
     */
    private static boolean cancelPotentialDownload(String url, View view) {
    	FileDownloaderTask downloaderTask = getFileDownloaderTask(view);

        // A task whose url is still null has not reached doInBackground yet, so it counts as a
        // different URL and is cancelled.
        if (downloaderTask != null && downloaderTask.getStatus() != AsyncTask.Status.FINISHED) {
            String taskUrl = downloaderTask.url;
            if ((taskUrl == null) || (!taskUrl.equals(url))) {
                downloaderTask.cancel(true);
            } else {
                // The same URL is already being downloaded.
                return false;
            }
        }
        return true;
    }

    /**
     * @param view Any View.
     * @return Retrieve the currently active download task (if any) associated with this View.
     * null if there is no such task.
     */
    private static FileDownloaderTask getFileDownloaderTask(View view) {
        // Returns null when the view is null, its tag is of another type, or the task has been
        // garbage collected.
        if (view != null) {
            Object tag = view.getTag();
            if (tag instanceof DownloadedFile) {
                DownloadedFile downloadedFile = (DownloadedFile) tag;
                return downloadedFile.getFileDownloaderTask();
            }
        }
        return null;
    }
	
	/**
	 * Download the specified resource from the Internet and store it in the cache directory.
	 * Returns null if an error occurs.
	 *
	 * @param url The URL of the resource to download.
	 * @param localFileName The file name to store on disk.
	 */
	private File downloadFile(String url, String localFileName) {
		Log.i(LOG_TAG, "downloadFile:" + url);
		// A new client is made for each call and closed in finally.
		HttpClient httpClient = AndroidHttpClient.newInstance("LigaGol");
		HttpGet getRequest = new HttpGet(url);

		try {
		    HttpResponse response = httpClient.execute(getRequest);
		    int statusCode = response.getStatusLine().getStatusCode();      
		    // Any status other than 200 returns null and writes no file.
		    if (statusCode != HttpStatus.SC_OK) { 
		        Log.w(LOG_TAG, "Error " + statusCode + " while retrieving file from " + url); 
		        return null;
		    }
	        
		    HttpEntity entity = response.getEntity();
		    if (entity != null) {
		        InputStream inputStream = entity.getContent();
                
                File fileToStore = new File(cacheDirFile, localFileName);
                // An existing cache file of the same name is overwritten. copy closes both
                // streams.
                FileOutputStream fileToStoreOutputStream = new FileOutputStream(fileToStore);
                
                copy(inputStream, fileToStoreOutputStream);                     

				return fileToStore;
		    }
		} catch (IOException e) {
		    // Abort releases the connection so that close in finally does not wait on it.
		    getRequest.abort();
		    Log.w(LOG_TAG, "I/O error while retrieving file from " + url, e);
		} catch (IllegalStateException e) {
		    getRequest.abort();
		    Log.w(LOG_TAG, "Incorrect URL: " + url);
		} catch (Exception e) {
		    getRequest.abort();
		    Log.w(LOG_TAG, "Error while retrieving file from " + url, e);
		} finally {
		    if (httpClient instanceof AndroidHttpClient) {
		        ((AndroidHttpClient) httpClient).close();
		    }
		}
		
		return null;
	}
	
	/**
	 * Function to copy the information from an input stream to an output stream.
	 * Both streams are closed afterwards.
	 * @return the number of bytes copied
	 */
	private static int copy(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[BUFFER_SIZE];

		int count = 0;

		try {
			int n;
			while ((n = input.read(buffer, 0, BUFFER_SIZE)) != -1) {
				output.write(buffer, 0, n);
				count += n;
			}
			// Close failures are only logged, so an exception from the read loop still reaches the
			// caller.
			output.flush();
			return count;
		} finally {
			// Each stream is closed in its own try, so a failure closing the output still closes
			// the input.
			try {
				output.close();
			} catch (IOException e) {
				Log.e(LOG_TAG, e.getMessage(), e);
			}
			try {
				input.close();
			} catch (IOException e) {
				Log.e(LOG_TAG, e.getMessage(), e);
			}
		}
	}

	/**
	 * The actual FileDownloaderTask in charge of downloading the resource  
	 * asynchronously.
	 *
	 */
	private class FileDownloaderTask extends AsyncTask<String, Void, File> {
		/**
		 * Null until doInBackground runs. Set on the background thread.
		 */
		private String url;
	    /**
	     * Weak so that a running task does not keep a discarded view in memory.
	     */
	    private final WeakReference<View> viewReference;

		public FileDownloaderTask(View view) {
		    viewReference = new WeakReference<View>(view);
	    }

		/**
		 * Actual download method.
		 */
		@Override
		protected File doInBackground(String... params) {
			Log.d(LOG_TAG, "doInBackground:" + params[0] + "," + params[1]);
			this.url = params[0];
			return downloadFile(url, params[1]);
		}
		
		/**
		 * Once the file is downloaded, records it and notifies the listener
		 */
		@Override
		protected void onPostExecute(File file) {
			Log.d(LOG_TAG, "onPostExecute:" + file);
			if (isCancelled()) {
				file = null;
			}
			
			// Same key that download() checks.
			String fileName = getFileNameFromURL(url);
			if (file != null) {
				filesDownloaded.put(fileName, new Date());
			}

			if (viewReference != null && listener != null) {
				View view = viewReference.get();
				// A collected view yields a null task, which is reported through onError.
				FileDownloaderTask downloaderTask = getFileDownloaderTask(view);
				// Report completion only if the file came and this task is still bound to the view
			    if (file != null && this == downloaderTask) {
			    	listener.onCompleted(file.getName());
			    } else {
			    	// A file fetched after the view was bound to a newer task is still recorded
			    	// above, but is reported here as an error.
			    	listener.onError(file != null ? file.getName() : fileName);
			    }
			}
		}
	}
	
	/**
	 * A placeholder File that is attached to the view's tag while the download is in progress.
	 *
	 * <p>Contains a reference to the actual download task, so that a file download can be
	 * stopped if a new binding is required, and makes sure that only the last started file
	 * download is reported as completed for the view.
	 */
	private static class DownloadedFile extends File {
	    private final WeakReference<FileDownloaderTask> ref;

	    public DownloadedFile(File cacheDirFile, String fileName, FileDownloaderTask fileDownloaderTask) {
	    	super(cacheDirFile, fileName);
	        ref = new WeakReference<FileDownloaderTask>(fileDownloaderTask);
	    }

	    public FileDownloaderTask getFileDownloaderTask() {
	        return ref.get();
	    }
	    
		private static final long serialVersionUID = 0L;
	}

}
