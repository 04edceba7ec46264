// Stand-in for the TradPlus SDK's BaseHttpRequest (com.tradplus.ads.base.network); the SDK is not served by any registry.
// It sends nothing.
package com.tradplus.ads.base.network;

public class BaseHttpRequest {
    public static void a(BaseHttpRequest request) {
    }
}
