/*
 * Builds a native ad view in code for each loaded ad. It is a vertical column of icon, headline,
 * body and call-to-action views, each registered with the ad view so the SDK knows which child
 * holds which asset, and then the ad is bound. The row's container is cleared of everything but
 * the placeholder. The new ad view is added, and the placeholder is hidden.
 */
package androidx.media3.exoplayer.analytics;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.ui2.AdMobViewHolder;
import app.ui2.VideoAdapter2;

/**
 * The app's AdMob native-ad callback (not media3's), kind 19: VideoAdapter2's AdMob row. The loaded
 * ad is shown in the row's ad container (icon, headline, body and call to action) and the
 * placeholder is hidden.
 */
public final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final int kind;
    public final VideoAdapter2 adapter;
    public final AdMobViewHolder holder;

    public NativeAdLoadedListener(int kind, VideoAdapter2 adapter, AdMobViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        FrameLayout container = holder.binding.adContainer;
        UnifiedNativeAdView adView = new UnifiedNativeAdView(container.getContext());
        LinearLayout content = new LinearLayout(container.getContext());
        content.setOrientation(LinearLayout.VERTICAL);

        ImageView icon = new ImageView(container.getContext());
        // Icon, body and call to action are optional: a null one adds no view and leaves that
        // asset unregistered. The headline is always added, even when its text is null.
        if (nativeAd.getIcon() != null) {
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
            content.addView(icon);
            adView.setIconView(icon);
        }
        TextView headline = new TextView(container.getContext());
        headline.setText(nativeAd.getHeadline());
        content.addView(headline);
        adView.setHeadlineView(headline);
        if (nativeAd.getBody() != null) {
            TextView body = new TextView(container.getContext());
            body.setText(nativeAd.getBody());
            content.addView(body);
            adView.setBodyView(body);
        }
        if (nativeAd.getCallToAction() != null) {
            Button action = new Button(container.getContext());
            action.setText(nativeAd.getCallToAction());
            content.addView(action);
            adView.setCallToActionView(action);
        }
        // The column fills the width and is as tall as its content.
        adView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Called last, after every asset view is registered and placed inside the ad view.
        adView.setNativeAd(nativeAd);

        // The placeholder sits inside the container: an ad shown before is replaced, the
        // placeholder stays (hidden).
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) != holder.binding.adPlaceholder) {
                container.removeViewAt(i);
            }
        }
        // Added after the placeholder, so the ad view draws above it in the FrameLayout.
        container.addView(adView);
        holder.binding.adPlaceholder.setVisibility(View.GONE);
        Log.d(adapter.logTag, "bindAd AdMob: Native Ad Loaded");
    }
}
