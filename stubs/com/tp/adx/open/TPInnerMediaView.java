// Stand-in for the TradPlus ADX SDK's TPInnerMediaView (com.tp.adx.open); the TradPlus ADX SDK is not served by any registry.
// Only its player callback interface; it plays nothing.
package com.tp.adx.open;

public class TPInnerMediaView {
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
