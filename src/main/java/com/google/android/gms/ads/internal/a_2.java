package com.google.android.gms.ads.internal;

import android.graphics.Bitmap;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.lorretro.tubemusic.MainActivity;
import com.lorretro.tubemusic.ui.IframePlayerWithFragmentWithKotlinActivity;

/**
 * The app's WebViewClient (not the ads SDK's). Kind 4 serves MainActivity's page: it keeps the
 * page address, shows the loading bar while a page loads and the error layout when the page
 * fails, and gives each m.youtube.com page the bridge script (assets/main_page.js). Kind 5 serves
 * the IFrame player's page (player.html): the page stays in place, so a link followed inside the
 * player (a YouTube logo, an end screen) does not replace it, and a failed page shows the
 * player's retry layout.
 */
public final class a_2 extends WebViewClient {
    public final AppCompatActivity activity;
    public final int kind;

    public a_2(AppCompatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (kind == 5) {
            return request.isForMainFrame() && !request.getUrl().toString().startsWith("file:///android_asset/");
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (kind == 4) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.lastYouTubeUrl = url;
            mainActivity.isWebViewLoading = true;
            mainActivity.getBinding().progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (kind == 4) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.isWebViewLoading = false;
            mainActivity.getBinding().progressBar.setVisibility(View.GONE);
            if (url != null && url.startsWith("https://m.youtube.com/")) {
                view.evaluateJavascript(pageScript(), null);
            }
        }
    }

    /**
     * The page's single-page navigation (history.pushState) starts no new page load; the page
     * address is kept from here too.
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        if (kind == 4 && url != null && url.startsWith("https://m.youtube.com/")) {
            ((MainActivity) activity).lastYouTubeUrl = url;
        }
    }

    /** The script MainActivity's pages get (assets/main_page.js): it reports to "AndroidInterface". */
    public String pageScript() {
        try (InputStream in = activity.getAssets().open(PAGE_SCRIPT)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Missing asset " + PAGE_SCRIPT, e);
        }
    }

    public static final String PAGE_SCRIPT = "main_page.js";

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (kind == 4 && request.isForMainFrame()) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.getBinding().progressBar.setVisibility(View.GONE);
            mainActivity.getBinding().contentLayout.setVisibility(View.GONE);
            mainActivity.getBinding().errorLayout.setVisibility(View.VISIBLE);
        }
        if (kind == 5 && request.isForMainFrame()) {
            IframePlayerWithFragmentWithKotlinActivity playerActivity = (IframePlayerWithFragmentWithKotlinActivity) activity;
            playerActivity.binding.progressBar.setVisibility(View.GONE);
            playerActivity.binding.relativeLayout.setVisibility(View.VISIBLE);
        }
    }
}
