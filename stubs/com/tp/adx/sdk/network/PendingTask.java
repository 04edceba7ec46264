// Stand-in for the TradPlus ADX SDK's queued tracking request (url in target, callback); the SDK is not served by any registry.
// It sends nothing.
package com.tp.adx.sdk.network;

public class PendingTask {
    public Object target;
    public Object callback;

    public void send(String url) {
    }
}
