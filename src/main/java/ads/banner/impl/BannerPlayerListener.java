/*
 * Passes video player events from TPInnerMediaView to an InnerBannerMgr. Start, progress and
 * completion each pass a progress value to the static InnerBannerMgr.h, with 0 at start and 100 at
 * completion. Start and completion also notify the listener in e. A show failure sends a show-end
 * event and reports the VAST error trackers of the native ad in u. Mute changes are only logged,
 * and onVideoUpdateProgress does nothing.
 */
package ads.banner.impl;

import android.text.TextUtils;
import android.util.Log;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.open.TPInnerNativeAd;
import com.tp.adx.sdk.InnerBannerMgr;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.vast.VastManager;
import com.tp.vast.VastTracker;

import java.util.HashSet;

public final class BannerPlayerListener implements TPInnerMediaView.OnPlayerListener {
    public final InnerBannerMgr bannerMgr;

    public BannerPlayerListener(InnerBannerMgr innerBannerMgr) {
        this.bannerMgr = innerBannerMgr;
    }

    @Override
    public final void onVideoMute() {
        Log.v("InnerSDK", "onVideoMute");
    }

    @Override
    public final void onVideoNoMute() {
        Log.v("InnerSDK", "onVideoNoMute");
    }

    @Override
    public final void onVideoPlayCompletion() {
        Log.v("InnerSDK", "onVideoPlayCompletion");
        InnerBannerMgr innerBannerMgr = this.bannerMgr;
        // Completion passes 100 even if the last progress callback reported less.
        InnerBannerMgr.h(innerBannerMgr, 100);
        TPInnerAdListener listener = innerBannerMgr.e;
        if (listener != null) {
            listener.onVideoEnd();
        }
    }

    @Override
    public final void onVideoPlayProgress(int progress) {
        // The value goes to h unchanged, with no range check here.
        InnerBannerMgr.h(this.bannerMgr, progress);
    }

    @Override
    public final void onVideoPlayStart() {
        InnerBannerMgr innerBannerMgr = this.bannerMgr;
        InnerBannerMgr.h(innerBannerMgr, 0);
        TPInnerAdListener listener = innerBannerMgr.e;
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    @Override
    public final void onVideoShowFailed() {
        InnerBannerMgr innerBannerMgr = this.bannerMgr;
        InnerSendEventMessage eventMessage = innerBannerMgr.s;
        if (eventMessage != null) {
            eventMessage.sendShowEndAd(24);
        }
        TPInnerNativeAd nativeAd = innerBannerMgr.u;
        // Error trackers are reported only when the native ad in u and its VAST config are both
        // present.
        if (nativeAd != null && nativeAd.getVastVideoConfig() != null) {
            // The HashSet drops repeated tracker URLs, so each distinct URL is passed to q.e once.
            // TextUtils.isEmpty skips both null and empty contents.
            HashSet errorUrls = new HashSet();
            for (VastTracker tracker : innerBannerMgr.u.getVastVideoConfig().getErrorTrackers()) {
                if (!TextUtils.isEmpty(tracker.getContent())) {
                    errorUrls.add(tracker.getContent());
                }
            }
            // The error code string and the media URL from the same VAST config go to
            // com.tp.ads.q.e together with the collected URLs.
            com.tp.ads.q.e(errorUrls, "405", VastManager.getVastNetworkMediaUrl(innerBannerMgr.u.getVastVideoConfig()));
        }
    }

    @Override
    public final void onVideoUpdateProgress(int current, int total) {
    }
}
