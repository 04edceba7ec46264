// Stand-in for the TradPlus ADX SDK's InnerSendEventMessage (com.tp.adx.sdk.event); the TradPlus ADX SDK is not served by any registry.
// It reports no events.
package com.tp.adx.sdk.event;

import android.content.Context;

public class InnerSendEventMessage {
    public String getRequestId() {
        return "";
    }

    public void sendLoadAdNetworkEnd(int code) {
    }

    public void sendClickAdStart() {
    }

    public void sendClickAdEnd(int code) {
    }

    public void sendAutoJumpAction(String price, int filtered) {
    }

    public void sendShowEndAd(int code) {
    }

    public void sendDownloadAdStart(String code) {
    }

    public void sendDownloadAdEnd(String code, int result, long startTime) {
    }

    public void sendCloseAd(float x, float y) {
    }

    public void sendUnClickable(float x, float y, String area, String action) {
    }

    public static void sendOpenAd(Context context, String adId, String adKey, int result, String requestId) {
    }
}
