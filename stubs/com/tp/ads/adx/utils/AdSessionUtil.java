// Stand-in for the TradPlus SDK's AdSessionUtil (com.tp.ads.adx.utils); the TradPlus ADX SDK is not served by any registry.
// It opens no OM session.
package com.tp.ads.adx.utils;

import android.content.Context;

import com.iab.omid.library.applovin.adsession.AdSession;
import com.iab.omid.library.applovin.adsession.CreativeType;

import java.net.URL;

public class AdSessionUtil {
    /**
     * Always returns null, so every caller gets no session, whereas the SDK's helper returns a
     * newly created native OM session.
     */
    public static AdSession getNativeAdSession(Context context, URL url, String verificationParameters, String vendorKey, String customReferenceData, CreativeType creativeType) {
        return null;
    }
}
