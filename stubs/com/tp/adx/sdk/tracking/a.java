// Stand-in for the TradPlus ADX SDK's tracking request callback (com.tp.adx.sdk.tracking.a); the SDK is not served by any registry.
package com.tp.adx.sdk.tracking;

import com.tp.adx.sdk.network.RequestCallback;

public class a implements RequestCallback {
    public InnerTrackingManager.InnerTrackingListener a;
}
