// Stand-in for the TradPlus SDK's tracking helper (com.tp.ads.q); the TradPlus ADX SDK is not served by any registry.
// It sends no tracking requests.
package com.tp.ads;

import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.event.InnerSendEventMessage;

import java.util.Set;

public class q {
    public static void d(String url, String mediaUrl) {
    }

    public static void e(Set urls, String errorCode, String mediaUrl) {
    }

    public static void f(TPPayloadInfo.SeatBid.Bid bid, InnerSendEventMessage message, String mediaUrl) {
    }
}
