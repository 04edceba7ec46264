// Stand-in for the IAB OM SDK's AdSessionStatePublisher (publisher, as the TradPlus SDK shades it);
// no registry serves the OM SDK on its own. It only holds the session id and the weakly held WebView.
package com.iab.omid.library.tradplus.publisher;

import android.webkit.WebView;

import app.view.ViewWeakReference;

/**
 * Sends no state into the WebView, whereas the OM SDK's publisher passes session events to it
 * through JavaScript.
 */
public abstract class AdSessionStatePublisher {
    public final String sessionId;
    public ViewWeakReference ViewRef;

    public AdSessionStatePublisher(String sessionId) {
        this.sessionId = sessionId;
    }

    public WebView getWebView() {
        return ViewRef == null ? null : (WebView) ViewRef.get();
    }
}
