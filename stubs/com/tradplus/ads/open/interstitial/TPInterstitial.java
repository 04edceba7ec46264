// Stand-in for the TradPlus SDK's TPInterstitial (com.tradplus.ads.open.interstitial); the SDK is not served by any registry.
// It loads nothing: loadAd() reports no fill to the listener and isReady() is always false.
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;

public class TPInterstitial {
    private InterstitialAdListener listener;

    public TPInterstitial(Context context, String adUnitId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdFailed(new TPAdError("no fill"));
        }
    }

    public void entryAdScenario(String sceneId) {
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(Activity activity, String sceneId) {
    }

    public void onDestroy() {
        listener = null;
    }
}
