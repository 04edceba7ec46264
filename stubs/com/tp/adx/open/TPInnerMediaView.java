// Stand-in for the TradPlus ADX SDK's TPInnerMediaView (com.tp.adx.open); the TradPlus ADX SDK is not served by any registry.
// It plays nothing.
package com.tp.adx.open;

import com.iab.omid.library.applovin.adsession.AdSession;
import com.iab.omid.library.applovin.adsession.media.MediaEvents;

public class TPInnerMediaView {
    public void setMediaEvent(AdSession adSession, MediaEvents mediaEvents) {
    }

    public void setClickEvent() {
    }

    public interface OnPlayerListener {
        void onVideoMute();

        void onVideoNoMute();

        void onVideoPlayCompletion();

        void onVideoPlayProgress(int progress);

        void onVideoPlayStart();

        void onVideoShowFailed();

        void onVideoUpdateProgress(int current, int total);
    }
}
