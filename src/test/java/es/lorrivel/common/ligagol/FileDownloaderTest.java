/*
 * Checks how FileDownloader reports on a download into the activity's external cache directory.
 * Each test starts MainActivity through Screens, which also starts FeedServer, then downloads a
 * feed. It reads the outcome from the latest toast and from the tag of the view that MainActivity
 * binds to the file name. Outcomes are awaited with Screens.waitFor, which runs the main looper
 * between checks, so anything the download posts there gets run.
 */
package es.lorrivel.common.ligagol;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import es.lorrivel.common.FileDownloader;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.FeedServer;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

	@Test
	public void aDownloadSupersededOnItsViewReportsAnError() throws Exception {
		MainActivity activity = Screens.start(MainActivity.class);
		new FileDownloader(activity.getExternalCacheDir(), activity).download(activity.getString(R.string.liga));
		// the view is bound to something else before the download lands
		activity.getBoundView("liga.xml").setTag(null);
		// Clearing the tag means the view no longer waits for this file, and the test expects that
		// case to end in the errorInternet toast rather than pass silently.
		String error = activity.getString(R.string.errorInternet);
		assertTrue(Screens.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void aFileAlreadyDownloadedIsIgnored() throws Exception {
		MainActivity activity = Screens.start(MainActivity.class);
		FileDownloader downloader = new FileDownloader(activity.getExternalCacheDir(), activity);
		String url = activity.getString(R.string.liga);
		downloader.download(url);
		// The test waits for liga.xml to appear in the cache, which marks the first download as
		// done before the screen is settled.
		assertTrue(Screens.waitFor(() -> new File(activity.getExternalCacheDir(), "liga.xml").exists()));
		Screens.settle(activity);
		View view = activity.getBoundView("liga.xml");
		view.setTag(null);
		// The test expects the second call for a file already cached to leave the view's cleared
		// tag untouched.
		downloader.download(url);
		assertNull(view.getTag());
	}

	@Test
	public void aFailedDownloadReportsAnErrorAndIsTriedAgain() throws Exception {
		MainActivity activity = Screens.start(MainActivity.class);
		FileDownloader downloader = new FileDownloader(activity.getExternalCacheDir(), activity);
		// No file named missing.xml lies in stubs/feeds, so FeedServer answers 404 and the
		// download fails.
		String url = "http://localhost:" + FeedServer.PORT + "/missing.xml";
		downloader.download(url);
		String error = activity.getString(R.string.errorInternet);
		assertTrue(Screens.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast())));
		// The tag is compared by identity: assertNotSame tells a fresh attempt's tag from the
		// failed one even if the two objects were equal.
		Object failed = activity.getBoundView("missing.xml").getTag();
		downloader.download(url);
		assertNotSame(failed, activity.getBoundView("missing.xml").getTag());
		Screens.settle(activity); // the second try lands here, not in the next test's start
	}
}
