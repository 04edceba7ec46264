/*
 * Publishes ad session state for a WebView, turning on JavaScript when it is off and keeping the
 * view only through a weak reference wrapper.
 */
package app.web;

import android.webkit.WebView;

import app.view.ViewWeakReference;

import com.iab.omid.library.tradplus.publisher.AdSessionStatePublisher;

public final class WebViewController extends AdSessionStatePublisher {

    public WebViewController(String initUrl, WebView webView) {
        super(initUrl);

        if (webView != null)
            if (!webView.getSettings().getJavaScriptEnabled())
                webView.getSettings().setJavaScriptEnabled(true);

        ViewRef = new ViewWeakReference(webView);
    }
}
