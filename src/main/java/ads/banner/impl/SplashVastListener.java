/*
 * Receives VAST download results for a splash ad and reports them. The start callback sends a
 * download-start event. The prepared callback first passes the request id to b, then treats a
 * config with a disk media file as success: it stores the config through h and on the native ad,
 * sets s, and calls onAdLoaded. Any other result, including a null config, fires onAdLoadFailed
 * with 1006. Both paths close with a download-end event that carries the start time.
 */
package ads.banner.impl;

import android.util.Log;

import com.tp.adx.open.AdError;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.open.TPInnerNativeAd;
import com.tp.adx.sdk.InnerSplashMgr;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.vast.VastManager;
import com.tp.vast.VastVideoConfig;

public final class SplashVastListener implements VastManager.VastManagerListener {
    public final InnerSplashMgr splashManager;
    public final long startTime;

    /**
     * startTime is passed unchanged to each download-end event.
     */
    public SplashVastListener(InnerSplashMgr innerSplashMgr, long startTime) {
        this.splashManager = innerSplashMgr;
        this.startTime = startTime;
    }

    @Override
    public final void onVastVideoConfigurationPrepared(VastVideoConfig vastVideoConfig) {
        InnerSplashMgr innerSplashMgr = this.splashManager;
        InnerSendEventMessage requestMessage = innerSplashMgr.n;
        innerSplashMgr.b(requestMessage != null ? requestMessage.getRequestId() : "");
        long startTime = this.startTime;
        // A config whose media file is not on disk counts as a failure, and the end event then
        // carries 18 instead of 1.
        if (vastVideoConfig != null && vastVideoConfig.getDiskMediaFileUrl() != null) {
            InnerSplashMgr.h(innerSplashMgr.o, vastVideoConfig);
            innerSplashMgr.s = true;
            Log.v("InnerSDK", "native download video success");
            TPInnerNativeAd nativeAd = innerSplashMgr.p;
            if (nativeAd != null) {
                nativeAd.setVastVideoConfig(vastVideoConfig);
            }
            TPInnerAdListener listener = innerSplashMgr.e;
            if (listener != null) {
                listener.onAdLoaded();
            }
            InnerSendEventMessage eventMessage = innerSplashMgr.n;
            if (eventMessage != null) {
                eventMessage.sendDownloadAdEnd("5840", 1, startTime);
            }
            return;
        }
        TPInnerAdListener listener = innerSplashMgr.e;
        if (listener != null) {
            listener.onAdLoadFailed(new AdError(1006, "ad media source download fail"));
        }
        InnerSendEventMessage eventMessage = innerSplashMgr.n;
        if (eventMessage != null) {
            eventMessage.sendDownloadAdEnd("5840", 18, startTime);
        }
    }

    @Override
    public final void onVastVideoDownloadStart() {
        InnerSendEventMessage startMessage = this.splashManager.n;
        if (startMessage != null) {
            startMessage.sendDownloadAdStart("5830");
        }
    }
}
