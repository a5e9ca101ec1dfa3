/*
 * Checks the Live and Team screens, whose fragment in webRelativeLayout holds a WebView.
 * Robolectric's shadow WebView records the last address loaded instead of fetching it. The tests
 * compare that address with the first entry of the screen's address array, trigger the reload item
 * and the error callback, and rebuild a page from saved state.
 */
package es.lorrivel.common.ligagol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

	private static WebView webView(BaseActivity activity) {
		return (WebView) activity.getSupportFragmentManager().findFragmentById(R.id.webRelativeLayout)
				.getView().findViewById(R.id.webview);
	}

	/**
	 * Starts the screen and checks its first address is loaded, then points the WebView elsewhere,
	 * so the reload item can only pass by loading that first address again.
	 */
	private static void assertLoadsAndReloads(Class<? extends BaseActivity> screen, int addresses) throws Exception {
		BaseActivity activity = Screens.start(screen);
		String url = activity.getResources().getStringArray(addresses)[0];
		WebView webView = webView(activity);
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());

		RoboMenu menu = new RoboMenu(activity);
		// Building the options panel must succeed and contain the reload item before that item is
		// selected.
		assertTrue(activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
		assertNotNull(menu.findItem(R.id.reload));
		webView.loadUrl("about:blank");
		assertTrue(activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.reload)));
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void liveLoadsAndReloadsItsPage() throws Exception {
		assertLoadsAndReloads(LiveActivity.class, R.array.live);
	}

	@Test
	public void teamLoadsAndReloadsItsPage() throws Exception {
		assertLoadsAndReloads(TeamActivity.class, R.array.team);
	}

	@Test
	public void aPageThatFailsShowsTheErrorAndHidesTheWebView() throws Exception {
		LiveActivity activity = Screens.start(LiveActivity.class);
		WebView webView = webView(activity);
		// Calls the WebViewClient's error callback directly, as a failed host lookup on the
		// current page would.
		shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP,
				"net::ERR_NAME_NOT_RESOLVED", shadowOf(webView).getLastLoadedUrl());
		assertEquals(activity.getString(R.string.errorInternet), ShadowToast.getTextOfLatestToast());
		// After the error the errorInternet toast must show and the WebView must be gone from the
		// layout.
		assertEquals(View.GONE, webView.getVisibility());
	}

	@Test
	public void aRecreatedPageComesBackFromItsSavedState() throws Exception {
		LiveActivity activity = Screens.start(LiveActivity.class);
		Bundle state = new Bundle();
		// the page loads, and the browser records it
		shadowOf(webView(activity)).pushEntryToHistory(shadowOf(webView(activity)).getLastLoadedUrl());
		activity.getSupportFragmentManager().findFragmentById(R.id.webRelativeLayout).onSaveInstanceState(state);
		// A new fragment's onCreateView gets the saved bundle with a null parent, and its WebView
		// must report the address saved from the first screen.
		View view = LiveFragment.newInstance().onCreateView(activity.getLayoutInflater(), null, state);
		assertEquals(activity.getResources().getStringArray(R.array.live)[0],
				((WebView) view.findViewById(R.id.webview)).getUrl());
	}
}
