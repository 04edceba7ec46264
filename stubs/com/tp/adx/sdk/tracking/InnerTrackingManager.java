// Stand-in for the TradPlus ADX SDK's InnerTrackingManager (com.tp.adx.sdk.tracking); the SDK is not served by any registry.
package com.tp.adx.sdk.tracking;

public class InnerTrackingManager {
    public interface InnerTrackingListener {
        void onFailed(int code, String msg);
    }
}
