// Stand-in for the TradPlus SDK's InnerImpressionUtils (com.tp.common); the TradPlus ADX SDK is not served by any registry.
// With no ad shown, no view ever counts as visible.
package com.tp.common;

import android.view.View;

import com.tp.adx.sdk.bean.TPPayloadInfo;

public class InnerImpressionUtils {
    public static boolean isDefaultImpressionSetting(TPPayloadInfo payloadInfo) {
        return true;
    }

    public static boolean needViewVisible(TPPayloadInfo payloadInfo) {
        return true;
    }

    public static boolean isCover(View view, TPPayloadInfo payloadInfo, int width, int height) {
        return true;
    }

    public static int getValidCount(TPPayloadInfo payloadInfo) {
        return 1;
    }
}
