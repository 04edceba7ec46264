package app.ui2;

import android.util.Log;
import android.view.View;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;

import kotlin.jvm.internal.Intrinsics;

/**
 * Routes TradPlus native-ad callbacks for one AdViewHolder. The placeholder is hidden on
 * impression and shown again on any load or show failure.
 */
public final class NativeAdEventListener extends NativeAdListener {

    public final AdViewHolder holder;
    public final VideoAdapter2 adapter;

    public NativeAdEventListener(AdViewHolder adViewHolder, VideoAdapter2 videoAdapter2) {
        holder = adViewHolder;
        adapter = videoAdapter2;
    }

    @Override
    public void onAdClicked(TPAdInfo tPAdInfo) {
        Intrinsics.checkNotNullParameter(tPAdInfo, "tpAdInfo");
        Log.d(adapter.logTag, "onAdClicked: Native Ad Clicked : " + tPAdInfo);
    }

    @Override
    public void onAdClosed(TPAdInfo tPAdInfo) {
        Intrinsics.checkNotNullParameter(tPAdInfo, "tpAdInfo");
        Log.d(adapter.logTag, "onAdClosed: Native Ad Closed : " + tPAdInfo);
    }

    @Override
    public void onAdImpression(TPAdInfo tPAdInfo) {
        Intrinsics.checkNotNullParameter(tPAdInfo, "tpAdInfo");
        // The placeholder is hidden only once the ad is actually seen, not when it loads.
        holder.binding.adPlaceholder.setVisibility(View.GONE);
        Log.d(adapter.logTag, "onAdImpression: Native Ad Impression : " + tPAdInfo);
    }

    @Override
    public void onAdLoadFailed(TPAdError tPAdError) {
        Intrinsics.checkNotNullParameter(tPAdError, "tpAdError");
        // On failure the slot shows the placeholder instead of an empty area.
        holder.binding.adPlaceholder.setVisibility(View.VISIBLE);
        Log.d(adapter.logTag, "onAdLoadFailed: Native Ad LoadFailed : " + tPAdError.getErrorMsg());
    }

    @Override
    public void onAdLoaded(TPAdInfo tPAdInfo, TPBaseAd tPBaseAd) {
        Intrinsics.checkNotNullParameter(tPAdInfo, "tpAdInfo");
        Intrinsics.checkNotNullParameter(tPBaseAd, "tpBaseAd");
        TPNative tpNative = holder.tpNative;
        if (tpNative != null) {
            // Renders with the holder's own TPNative into its parent view. The AdViewHolder
            // constructor assigns tpNative before it attaches this listener.
            tpNative.getNativeAd().showAd(holder.binding.parentView, 2131558626, "");
            Log.d(adapter.logTag, "onAdLoaded: Native Ad Loaded : " + tPAdInfo);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tpNative");
            throw null;
        }
    }

    @Override
    public void onAdShowFailed(TPAdError tPAdError, TPAdInfo tPAdInfo) {
        Intrinsics.checkNotNullParameter(tPAdError, "tpAdError");
        Intrinsics.checkNotNullParameter(tPAdInfo, "tpAdInfo");
        holder.binding.adPlaceholder.setVisibility(View.VISIBLE);
        Log.d(adapter.logTag, "onAdShowFailed: Native Ad ShowFailed : " + tPAdError.getErrorMsg());
    }
}
