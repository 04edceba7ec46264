// Stand-in for the TradPlus ADX SDK's HTTP request callback type; the SDK is not served by any registry.
package com.tp.adx.sdk.network;

public interface RequestCallback {
}
