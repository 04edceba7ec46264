// Stand-in for the TradPlus SDK's TPNative (com.tradplus.ads.open.nativead); the SDK is not served by any registry.
// It loads nothing: loadAd() reports no fill to the listener and there is never a native ad to show.
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.view.ViewGroup;

import com.tradplus.ads.base.bean.TPAdError;

public class TPNative {
    private NativeAdListener listener;

    public TPNative(Context context, String adUnitId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdLoadFailed(new TPAdError("no fill"));
        }
    }

    public TPCustomNativeAd getNativeAd() {
        return null;
    }

    // The loaded native ad; never created here, since nothing ever loads.
    public static class TPCustomNativeAd {
        public void showAd(ViewGroup container, int layoutId, String sceneId) {
        }
    }
}
