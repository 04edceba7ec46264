// Stand-in for the TradPlus ADX SDK's InnerLog (com.tp.adx.sdk.util.InnerLog); the SDK is not served by any registry.
package com.tp.adx.sdk.util;

public class InnerLog {
    public static void d(String msg) {
    }

    public static void i(String msg) {
    }

    public static void v(String tag, String msg) {
    }
}
