// Stand-in for the TradPlus ADX SDK's InnerBannerMgr (com.tp.adx.sdk); the TradPlus ADX SDK is not served by any registry.
// Only the members its listeners use; it loads nothing and never shows a banner.
package com.tp.adx.sdk;

import android.content.Context;
import android.view.ViewGroup;

import com.iab.omid.library.applovin.adsession.AdSession;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.open.TPInnerNativeAd;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.event.InnerSendEventMessage;

public class InnerBannerMgr {
    public String b;
    public TPInnerAdListener e;
    public ViewGroup h;
    public boolean j;
    public AdSession p;
    public TPPayloadInfo r;
    public InnerSendEventMessage s;
    public TPPayloadInfo.SeatBid.Bid t;
    public TPInnerNativeAd u;
    public boolean w;
    public boolean A;
    public int C;

    public void b(String requestId) {
    }

    public boolean c(TPPayloadInfo.SeatBid.Bid bid) {
        return true;
    }

    public void n(Context context, String url, String requestId, String adUnitId) {
    }

    public int p() {
        return 0;
    }

    public void t() {
    }

    public void u() {
    }

    public static void h(InnerBannerMgr mgr, int progress) {
    }

    public static void i(InnerBannerMgr mgr, ViewGroup viewGroup) {
    }

    public static void m(InnerBannerMgr mgr, String url) {
    }

    public static boolean o(ViewGroup viewGroup, TPPayloadInfo.SeatBid.Bid bid) {
        return false;
    }
}
