/*
 * Base for fragments that show one page in a WebView. onCreateView inflates the web layout,
 * configures the view, and either loads the subclass URL or restores the state saved by
 * onSaveInstanceState. updateView clears the cache and reloads the URL. A WebViewClient decides
 * link navigation from allowUrlNavigation and hides the view on load errors, while a
 * WebChromeClient clears the progress icon once the page reaches full progress.
 */
package es.lorrivel.common.ligagol;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public abstract class WebFragment extends LigaGolFragment {

    // Logger
    private static final String LOGGER = WebFragment.class.getSimpleName();

    // Android Constants
    private static final int COMPLETED = 100;

    // Members
    private WebView mWebView;

    // Constructors
    public WebFragment() { }

    // Lifecycle methods
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(LOGGER, "onCreateView");
        setProgressIcon();
        View v = inflater.inflate(R.layout.weblayout, container, false);
        mWebView = (WebView) v.findViewById(R.id.webview);
        initWebView();
        // A fresh start loads the page; after recreation the saved WebView state is restored
        // instead, keeping the page the user was on.
        if (savedInstanceState == null) {
            updateView();
        }
        else {
            if (mWebView != null)
                mWebView.restoreState(savedInstanceState);
        }
        return v;
    }

    @Override
    public void updateView() {
        if( mWebView != null) {
            // Clearing the cache, together with the no-cache mode set in initWebView, makes each
            // reload fetch the page from the network.
            mWebView.clearCache(true);
            mWebView.loadUrl(getURL());
        }
    }

    /**
     * Must run after mWebView is found and before any load, since the clients it installs handle
     * the progress icon and errors.
     */
    public  void initWebView() {
        mWebView.setSaveEnabled(true);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAllowFileAccess(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i(LOGGER, "onSaveInstanceState");
        super.onSaveInstanceState(outState);
        if( mWebView != null)
            mWebView.saveState(outState);
    }


    // Abstract methods
    abstract protected String getURL();
    abstract protected boolean allowUrlNavigation();

    /*
     * Inner classes
     */

    /**
     *  Web View Client Inner class
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(LOGGER, "shouldOverrideUrlLoading:" + url);
            if (allowUrlNavigation()) {
                view.loadUrl(url);
                setProgressIcon();
            } else {
                view.loadUrl(getURL());
            }
            return !allowUrlNavigation();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d(LOGGER, "onReceivedError: " + failingUrl);
            Toast.makeText(getSherlockActivity(), getString(R.string.errorInternet), Toast.LENGTH_LONG).show();
            // The failing page is hidden rather than shown, leaving the toast as the feedback.
            view.setVisibility(View.GONE);
        }

    }

    /**
     * Web Chrome Client Inner class
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebChromeClient reports progress from 0 to 100, so the icon is cleared only when
            // loading is complete.
            if( newProgress >= COMPLETED ) 
              unsetProgressIcon();
        }

    }
}
