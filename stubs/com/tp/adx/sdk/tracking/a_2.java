// Stand-in for the TradPlus ADX SDK's tracking request callback (com.tp.adx.sdk.tracking.a, named a_2 by its caller); the SDK is not served by any registry.
package com.tp.adx.sdk.tracking;

import com.tp.adx.sdk.network.RequestCallback;

public class a_2 implements RequestCallback {
    public InnerTrackingManager.InnerTrackingListener a;
}
