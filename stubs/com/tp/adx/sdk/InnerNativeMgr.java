// Stand-in for the TradPlus ADX SDK's InnerNativeMgr (com.tp.adx.sdk); the TradPlus ADX SDK is not served by any registry.
// Only the members its listeners use; it loads nothing.
package com.tp.adx.sdk;

import android.content.Context;
import android.view.ViewGroup;

import com.iab.omid.library.applovin.adsession.AdEvents;
import com.iab.omid.library.applovin.adsession.AdSession;
import com.iab.omid.library.applovin.adsession.media.MediaEvents;
import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.open.TPInnerNativeAd;
import com.tp.adx.sdk.bean.TPNativeInfo;
import com.tp.adx.sdk.bean.TPPayloadInfo;
import com.tp.adx.sdk.event.InnerSendEventMessage;

import java.util.ArrayList;

public class InnerNativeMgr {
    public String b;
    public TPInnerAdListener e;
    public AdSession i;
    public AdEvents j;
    public MediaEvents k;
    public TPInnerNativeAd o;
    public TPNativeInfo p;
    public InnerSendEventMessage m;
    public TPPayloadInfo.SeatBid.Bid n;
    public TPInnerMediaView r;
    public ViewGroup v;

    public void g(TPNativeInfo nativeInfo, ArrayList clickUrls) {
    }

    public boolean h(Context context, String url, String requestId, String adUnitId) {
        return false;
    }

    public static boolean i(ViewGroup viewGroup) {
        return false;
    }
}
