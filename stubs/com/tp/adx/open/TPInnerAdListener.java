// Stand-in for the TradPlus ADX SDK's TPInnerAdListener (com.tp.adx.open); the TradPlus ADX SDK is not served by any registry.
package com.tp.adx.open;

public abstract class TPInnerAdListener {
    public void onAdLoaded() {
    }

    public void onAdLoadFailed(AdError adError) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onVideoStart() {
    }

    public void onVideoEnd() {
    }
}
