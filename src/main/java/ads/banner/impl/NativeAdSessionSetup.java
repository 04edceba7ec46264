/*
 * Builds an Open Measurement ad session for the native ad held by an InnerNativeMgr and fires its
 * first events. It scans the ad's event trackers for a verification script URL and its parameters.
 * It then picks a video or native-display creative type by whether a VAST video config is present,
 * and asks AdSessionUtil for the session. The session, its AdEvents and, for video, its
 * MediaEvents are written back onto the manager, where the media view reads them. Any failure is
 * logged and swallowed, and fields already set stay as they are.
 */
package ads.banner.impl;

import android.text.TextUtils;
import android.util.Log;

import com.tp.ads.adx.utils.AdSessionUtil;
import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.sdk.InnerNativeMgr;
import com.tp.adx.sdk.bean.TPNativeInfo;
import com.tp.adx.sdk.common.GlobalInner;

import com.iab.omid.library.applovin.adsession.AdEvents;
import com.iab.omid.library.applovin.adsession.AdSession;
import com.iab.omid.library.applovin.adsession.CreativeType;
import com.iab.omid.library.applovin.adsession.media.MediaEvents;
import com.iab.omid.library.applovin.adsession.media.Position;
import com.iab.omid.library.applovin.adsession.media.VastProperties;

import java.net.URL;
import java.util.List;

public final class NativeAdSessionSetup implements Runnable {
    public final InnerNativeMgr manager;

    /**
     * Keeps the manager whose ad data run reads and whose session fields it fills.
     */
    public NativeAdSessionSetup(InnerNativeMgr innerNativeMgr) {
        this.manager = innerNativeMgr;
    }

    @Override
    public final void run() {
        InnerNativeMgr innerNativeMgr = this.manager;
        try {
            URL url = null;
            String verificationParameters = null;
            String vendorKey = null;
            if (innerNativeMgr.p.getEventTrackers() != null) {
                List<TPNativeInfo.EventTracker> eventTrackers = innerNativeMgr.p.getEventTrackers();
                for (int i = 0; i < eventTrackers.size(); i++) {
                    TPNativeInfo.EventTracker eventTracker = eventTrackers.get(i);
                    // The last matching tracker supplies the verification script settings
                    if (eventTracker.getEvent() == 555 && eventTracker.getMethod() == 2 && !TextUtils.isEmpty(eventTracker.getUrl())) {
                        // new URL throws on a malformed address, and the catch below then abandons
                        // the whole setup, so no session is created.
                        url = new URL(eventTracker.getUrl());
                        TPNativeInfo.EventTracker.Ext ext = eventTracker.getExt();
                        if (ext != null) {
                            verificationParameters = ext.getVerification_parameters();
                            vendorKey = ext.getVendorkey();
                        }
                    }
                }
            }
            // A non-null VAST config selects CreativeType.VIDEO, which later adds media events and
            // VAST properties. Otherwise NATIVE_DISPLAY is used, with a plain loaded event.
            boolean isVideo = innerNativeMgr.o.getVastVideoConfig() != null;
            AdSession nativeAdSession = AdSessionUtil.getNativeAdSession(GlobalInner.getInstance().getContext(), url, verificationParameters, vendorKey, null, isVideo ? CreativeType.VIDEO : CreativeType.NATIVE_DISPLAY);
            // Stored even when null, so a session that fails to build replaces any earlier one on
            // the manager with null.
            innerNativeMgr.i = nativeAdSession;
            if (nativeAdSession != null) {
                innerNativeMgr.j = AdEvents.createAdEvents(nativeAdSession);
                if (isVideo) {
                    // Media events are created before the session starts and are handed to the
                    // attached media view, if any, so playback can report to this session.
                    MediaEvents mediaEvents = MediaEvents.createMediaEvents(innerNativeMgr.i);
                    innerNativeMgr.k = mediaEvents;
                    TPInnerMediaView mediaView = innerNativeMgr.r;
                    if (mediaView != null) {
                        mediaView.setMediaEvent(innerNativeMgr.i, mediaEvents);
                    }
                }
                // start runs only after the event objects exist, and the loaded event below is
                // sent after start.
                innerNativeMgr.i.start();
                AdEvents adEvents = innerNativeMgr.j;
                if (adEvents != null) {
                    if (isVideo) {
                        // Video publishes VAST properties (not skippable, autoplay, standalone) instead of a
                        // loaded event. Exactly one of the two is sent.
                        adEvents.loaded(VastProperties.createVastPropertiesForNonSkippableMedia(true, Position.STANDALONE));
                    } else {
                        adEvents.loaded();
                    }
                }
            }
        } catch (Throwable th) {
            Log.d("InnerSDK", "setupAdSession failed", th);
        }
    }
}
