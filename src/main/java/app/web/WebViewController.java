package app.web;

import android.webkit.WebView;

import app.view.ViewWeakReference;

public final class WebViewController extends WebViewBase {

    public WebViewController(String initUrl, WebView webView) {
        super(initUrl);

        // A null view is still wrapped below; JavaScript is turned on only for a non-null view
        // whose setting is currently off.
        if (webView != null)
            if (!webView.getSettings().getJavaScriptEnabled())
                webView.getSettings().setJavaScriptEnabled(true);

        ViewRef = new ViewWeakReference<>(webView);
    }
}
