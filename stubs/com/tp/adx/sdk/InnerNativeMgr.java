// Stand-in for the TradPlus ADX SDK's InnerNativeMgr (com.tp.adx.sdk); the TradPlus ADX SDK is not served by any registry.
// Only the members its OM session setup uses; it loads nothing.
package com.tp.adx.sdk;

import com.iab.omid.library.applovin.adsession.AdEvents;
import com.iab.omid.library.applovin.adsession.AdSession;
import com.iab.omid.library.applovin.adsession.media.MediaEvents;
import com.tp.adx.open.TPInnerMediaView;
import com.tp.adx.open.TPInnerNativeAd;
import com.tp.adx.sdk.bean.TPNativeInfo;

public class InnerNativeMgr {
    public AdSession i;
    public AdEvents j;
    public MediaEvents k;
    public TPInnerNativeAd o;
    public TPNativeInfo p;
    public TPInnerMediaView r;
}
