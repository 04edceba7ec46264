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
    /**
     * Counts page loads in flight: each overridden URL check adds one, onPageStarted ensures at
     * least one, and each finish subtracts one.
     */
    public int pendingLoads = 0;

    public OpenAdWebViewClient(InnerWebViewActivity innerWebViewActivity, String str, String str2) {
        this.activity = innerWebViewActivity;
        this.adId = str;
        this.adKey = str2;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        int i = this.pendingLoads - 1;
        this.pendingLoads = i;
        // Report the open event once, after all pending loads have finished
        if (i == 0) {
            InnerWebViewActivity innerWebViewActivity = this.activity;
            // The flag b keeps the open event to at most one send.
            if (innerWebViewActivity.b) {
                return;
            }
            innerWebViewActivity.b = true;
            // The flag is set even without both ids, so later finishes send nothing.
            if (this.adId != null && this.adKey != null) {
                InnerSendEventMessage.sendOpenAd(innerWebViewActivity.getApplicationContext(), this.adId, this.adKey, 1, innerWebViewActivity.c);
            }
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        this.pendingLoads = Math.max(this.pendingLoads, 1);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        this.pendingLoads++;
        return super.shouldOverrideUrlLoading(webView, str);
    }
}
