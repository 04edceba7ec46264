// Stand-in for the TradPlus ADX SDK's JumpUtils (com.tp.adx.sdk.util); the TradPlus ADX SDK is not served by any registry.
package com.tp.adx.sdk.util;

import android.content.Context;

public class JumpUtils {
    public static String getJumpPrivacyUrl(Context context) {
        return null;
    }
}
