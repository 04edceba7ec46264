/*
 * WebView client that counts page loads in flight so that the hosting activity reports an open-ad
 * event once, after loading settles. onPageStarted raises the count to at least 1, each
 * shouldOverrideUrlLoading call adds one, and each finished page subtracts one. When the count
 * reaches zero, the activity's b flag is checked and set so that the event is sent at most once.
 */
package app.network;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.adx.sdk.ui.InnerWebViewActivity;

public final class OpenAdWebViewClient extends WebViewClient {
    public final InnerWebViewActivity activity;
    public final String adId;
    public final String adKey;
    public int pendingLoads = 0;

    public OpenAdWebViewClient(InnerWebViewActivity innerWebViewActivity, String adId, String adKey) {
        this.activity = innerWebViewActivity;
        this.adId = adId;
        this.adKey = adKey;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // Example: a start sets 1 and a redirect makes 2; the first finish leaves 1, and the
        // second reaches 0 and reports.
        int i = this.pendingLoads - 1;
        this.pendingLoads = i;
        // Report the open event once, after all pending loads have finished
        if (i == 0) {
            InnerWebViewActivity innerWebViewActivity = this.activity;
            if (innerWebViewActivity.b) {
                return;
            }
            // b is set before sending, so later zero counts, such as after a new navigation, send
            // nothing.
            innerWebViewActivity.b = true;
            // If adId or adKey is null, b is still set, so this activity never sends the event.
            if (this.adId != null && this.adKey != null) {
                InnerSendEventMessage.sendOpenAd(innerWebViewActivity.getApplicationContext(), this.adId, this.adKey, 1, innerWebViewActivity.c);
            }
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        this.pendingLoads = Math.max(this.pendingLoads, 1);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        this.pendingLoads++;
        // Returning the default result leaves the WebView to load the URL itself.
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
