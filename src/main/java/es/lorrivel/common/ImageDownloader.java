package es.lorrivel.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

/**
 * This class downloads an image in another thread and shows it in an
 * ImageView, if the view still waits for that image when it arrives.
 *
 */
public class ImageDownloader {

	private static final String LOG_TAG = "ImageDownloader";

	/**
	 * Download the image at url and show it in view
	 */
	public void download(String url, ImageView view) {
		Log.i(LOG_TAG, "download: " + url);
		// the view waits for this url from now on
		view.setTag(url);
		new ImageDownloaderTask(view).execute(url);
	}

	/**
	 * Download and decode the image at url. Returns null if an error occurs.
	 */
	private static Bitmap downloadBitmap(String url) {
		AndroidHttpClient httpClient = AndroidHttpClient.newInstance("LigaGol");
		HttpGet getRequest = new HttpGet(url);

		try {
			HttpResponse response = httpClient.execute(getRequest);
			int statusCode = response.getStatusLine().getStatusCode();
			HttpEntity entity = response.getEntity();
			if (statusCode != HttpStatus.SC_OK || entity == null) {
				Log.w(LOG_TAG, "Error " + statusCode + " while retrieving bitmap from " + url);
				return null;
			}
			InputStream inputStream = entity.getContent();
			try {
				return BitmapFactory.decodeStream(inputStream);
			} finally {
				inputStream.close();
			}
		} catch (Exception e) {
			getRequest.abort();
			Log.w(LOG_TAG, "Error while retrieving bitmap from " + url, e);
		} finally {
			httpClient.close();
		}
		return null;
	}

	/**
	 * The actual ImageDownloaderTask in charge of downloading the image
	 * asynchronously.
	 *
	 */
	private static class ImageDownloaderTask extends AsyncTask<String, Void, Bitmap> {
		private String url;
		private final WeakReference<ImageView> viewReference;

		public ImageDownloaderTask(ImageView view) {
			viewReference = new WeakReference<ImageView>(view);
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			url = params[0];
			return downloadBitmap(url);
		}

		/**
		 * Once the image is downloaded, shows it if its view still waits for it
		 */
		@Override
		protected void onPostExecute(Bitmap bitmap) {
			ImageView view = viewReference.get();
			if (view != null && bitmap != null && url.equals(view.getTag())) {
				view.setImageBitmap(bitmap);
			}
		}
	}
}
