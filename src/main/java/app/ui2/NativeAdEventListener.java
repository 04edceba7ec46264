/*
 * Handles TPNative callbacks for one AdViewHolder. A successful load renders the native ad into
 * the holder's parent view, and an impression hides the placeholder. A failed load or show makes
 * the placeholder visible again. Clicks and closes are only logged under the adapter's tag.
 */
package app.ui2;

import android.util.Log;
import android.view.View;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdEventListener extends NativeAdListener {

    public final AdViewHolder holder;
    public final VideoAdapter2 adapter;

    public NativeAdEventListener(AdViewHolder adViewHolder, VideoAdapter2 videoAdapter2) {
        holder = adViewHolder;
        adapter = videoAdapter2;
    }

    @Override
    public void onAdClicked(TPAdInfo tpAdInfo) {
        Intrinsics.checkNotNullParameter(tpAdInfo, "tpAdInfo");
        Log.d(adapter.logTag, "onAdClicked: Native Ad Clicked : " + tpAdInfo);
    }

    @Override
    public void onAdClosed(TPAdInfo tpAdInfo) {
        Intrinsics.checkNotNullParameter(tpAdInfo, "tpAdInfo");
        Log.d(adapter.logTag, "onAdClosed: Native Ad Closed : " + tpAdInfo);
    }

    @Override
    public void onAdImpression(TPAdInfo tpAdInfo) {
        Intrinsics.checkNotNullParameter(tpAdInfo, "tpAdInfo");
        // The ad is now on screen, so the placeholder behind it is hidden.
        holder.binding.adPlaceholder.setVisibility(View.GONE);
        Log.d(adapter.logTag, "onAdImpression: Native Ad Impression : " + tpAdInfo);
    }

    @Override
    public void onAdLoadFailed(TPAdError tpAdError) {
        Intrinsics.checkNotNullParameter(tpAdError, "tpAdError");
        // Shows the placeholder in place of the ad that did not arrive.
        holder.binding.adPlaceholder.setVisibility(View.VISIBLE);
        Log.d(adapter.logTag, "onAdLoadFailed: Native Ad LoadFailed : " + tpAdError.getErrorMsg());
    }

    @Override
    public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd tpBaseAd) {
        Intrinsics.checkNotNullParameter(tpAdInfo, "tpAdInfo");
        Intrinsics.checkNotNullParameter(tpBaseAd, "tpBaseAd");
        // The AdViewHolder constructor sets tpNative only when ads are enabled; the null branch
        // raises Kotlin's uninitialized-property error instead of rendering.
        TPNative tpNative = holder.tpNative;
        if (tpNative != null) {
            // Renders the loaded ad into the holder's parentView using the layout resource given
            // here.
            tpNative.getNativeAd().showAd(holder.binding.parentView, 2131558626, "");
            Log.d(adapter.logTag, "onAdLoaded: Native Ad Loaded : " + tpAdInfo);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tpNative");
            throw null;
        }
    }

    @Override
    public void onAdShowFailed(TPAdError tpAdError, TPAdInfo tpAdInfo) {
        Intrinsics.checkNotNullParameter(tpAdError, "tpAdError");
        Intrinsics.checkNotNullParameter(tpAdInfo, "tpAdInfo");
        // Same fallback as a failed load: the placeholder becomes visible again.
        holder.binding.adPlaceholder.setVisibility(View.VISIBLE);
        Log.d(adapter.logTag, "onAdShowFailed: Native Ad ShowFailed : " + tpAdError.getErrorMsg());
    }
}
