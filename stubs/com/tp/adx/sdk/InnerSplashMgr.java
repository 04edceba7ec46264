// Stand-in for the TradPlus ADX SDK's InnerSplashMgr (com.tp.adx.sdk); the TradPlus ADX SDK is not served by any registry.
// Only the members its listeners use; it loads nothing and never shows a splash ad.
package com.tp.adx.sdk;

import android.view.ViewGroup;

import com.tp.ads.c0;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.open.TPInnerNativeAd;
import com.tp.adx.sdk.bean.TPNativeInfo;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.vast.VastVideoConfig;

public class InnerSplashMgr {
    public TPInnerAdListener e;
    public c0 l;
    public TPPayloadInfo m;
    public InnerSendEventMessage n;
    public TPPayloadInfo.SeatBid.Bid o;
    public TPInnerNativeAd p;
    public TPNativeInfo q;
    public boolean s;
    public boolean x;
    public ViewGroup y;
    public int z;

    public void b(String requestId) {
    }

    public boolean c(TPPayloadInfo.SeatBid.Bid bid) {
        return true;
    }

    public VastVideoConfig d() {
        return null;
    }

    public void e(ViewGroup viewGroup) {
    }

    public void l() {
    }

    public void m(String errorCode) {
    }

    public static void h(TPPayloadInfo.SeatBid.Bid bid, VastVideoConfig vastVideoConfig) {
    }

    public static boolean j(ViewGroup viewGroup) {
        return false;
    }
}
