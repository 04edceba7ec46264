/*
 * Receives the result of a VAST video preparation for an InnerBannerMgr. On success, with a config
 * that has a disk media file URL, it copies the VAST impression and click tracker URLs into the
 * ext lists of bid t and sets the manager's w flag. It then attaches the config to the native ad
 * in u, notifies the listener in e and sends a download-end event with the start time given at
 * construction. Otherwise it reports a load error and a failing download-end event.
 * onVastVideoDownloadStart only sends the download-start event.
 */
package ads.banner.impl;

import android.text.TextUtils;
import android.util.Log;

import com.tp.adx.open.AdError;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.open.TPInnerNativeAd;
import com.tp.adx.sdk.InnerBannerMgr;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.vast.VastManager;
import com.tp.vast.VastTracker;
import com.tp.vast.VastVideoConfig;

public final class VastVideoListener implements VastManager.VastManagerListener {
    public final InnerBannerMgr bannerMgr;
    /**
     * Passed unchanged to sendDownloadAdEnd on both the success and the failure path.
     */
    public final long startTime;

    public VastVideoListener(InnerBannerMgr innerBannerMgr, long startTime) {
        this.bannerMgr = innerBannerMgr;
        this.startTime = startTime;
    }

    @Override
    public final void onVastVideoConfigurationPrepared(VastVideoConfig vastVideoConfig) {
        InnerBannerMgr innerBannerMgr = this.bannerMgr;
        InnerSendEventMessage eventMessage = innerBannerMgr.s;
        // Falls back to an empty request id when s is null, so b is called in every case, before
        // the config is checked.
        String requestId = "";
        if (eventMessage != null) {
            requestId = eventMessage.getRequestId();
        }
        innerBannerMgr.b(requestId);
        long startTime = this.startTime;
        // Success needs a non-null config and a non-null getDiskMediaFileUrl. Either null takes
        // the failure path below.
        if (!(vastVideoConfig == null || vastVideoConfig.getDiskMediaFileUrl() == null)) {
            TPPayloadInfo.SeatBid.Bid bid = innerBannerMgr.t;
            if (bid != null) {
                // A missing ext is created first so the tracker URLs have an Ext to be added to.
                if (bid.getExt() == null) {
                    TPPayloadInfo.SeatBid.Bid.Ext ext = new TPPayloadInfo.SeatBid.Bid.Ext();
                    bid.setExt(ext);
                }
                // Tracker URLs are appended, so entries already in impurl and clkurl stay. Empty
                // or null contents are skipped.
                for (VastTracker tracker : vastVideoConfig.getImpressionTrackers()) {
                    if (!TextUtils.isEmpty(tracker.getContent())) {
                        bid.getExt().getImpurl().add(tracker.getContent());
                    }
                }
                for (VastTracker tracker : vastVideoConfig.getClickTrackers()) {
                    if (!TextUtils.isEmpty(tracker.getContent())) {
                        bid.getExt().getClkurl().add(tracker.getContent());
                    }
                }
            }
            innerBannerMgr.w = true;
            Log.v("InnerSDK", "native download video success");
            TPInnerNativeAd nativeAd = innerBannerMgr.u;
            if (nativeAd != null) {
                nativeAd.setVastVideoConfig(vastVideoConfig);
            }
            TPInnerAdListener listener = innerBannerMgr.e;
            if (listener != null) {
                listener.onAdLoaded();
            }
            InnerSendEventMessage loadedMessage = innerBannerMgr.s;
            if (loadedMessage != null) {
                loadedMessage.sendDownloadAdEnd("5840", 1, startTime);
            }
            // When p() returns 1, t() is called right after the load is reported. Any other value
            // ends the method here.
            if (innerBannerMgr.p() == 1) {
                innerBannerMgr.t();
                return;
            }
            return;
        }
        // The failure path sends error 1006 to the listener and a download-end event with a
        // different status code, using the same start time.
        TPInnerAdListener failListener = innerBannerMgr.e;
        if (failListener != null) {
            failListener.onAdLoadFailed(new AdError(1006, "ad media source download fail"));
        }
        InnerSendEventMessage failedMessage = innerBannerMgr.s;
        if (failedMessage != null) {
            failedMessage.sendDownloadAdEnd("5840", 18, startTime);
        }
    }

    @Override
    public final void onVastVideoDownloadStart() {
        InnerSendEventMessage startMessage = this.bannerMgr.s;
        if (startMessage != null) {
            startMessage.sendDownloadAdStart("5830");
        }
    }
}
