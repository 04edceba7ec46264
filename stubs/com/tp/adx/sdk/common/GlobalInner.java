// Stand-in for the TradPlus ADX SDK's GlobalInner (com.tp.adx.sdk.common); the SDK is not served by any registry.
// The SDK is never initialised here, so it holds no context.
package com.tp.adx.sdk.common;

import android.content.Context;

public class GlobalInner {
    private static final GlobalInner INSTANCE = new GlobalInner();

    public static GlobalInner getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return null;
    }
}
