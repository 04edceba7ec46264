/*
 * One instance serves each bound ad row. It holds the adapter only for its log tag and the holder
 * for its placeholder. Only load failures and clicks are handled, and every other callback keeps
 * AdListener's empty behaviour.
 */
package com.google.ads.mediation;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

import app.ui2.AdMobViewHolder;
import app.ui2.VideoAdapter2;

/**
 * The app's AdMob ad listener (not the SDK's) for one VideoAdapter2 AdMob row: the placeholder is
 * shown again when the native ad fails to load.
 */
public final class AdMobRowListener extends AdListener {
    public final VideoAdapter2 adapter;
    public final AdMobViewHolder holder;

    public AdMobRowListener(VideoAdapter2 adapter, AdMobViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Only the placeholder's visibility changes here. No new load is attempted.
        holder.binding.adPlaceholder.setVisibility(View.VISIBLE);
        Log.d(adapter.logTag, "bindAd AdMob: Native Ad LoadFailed : " + errorCode);
    }

    @Override
    public void onAdClicked() {
        // A click is only logged, and the row and adapter stay unchanged.
        Log.d(adapter.logTag, "bindAd AdMob: Native Ad Clicked");
    }
}
