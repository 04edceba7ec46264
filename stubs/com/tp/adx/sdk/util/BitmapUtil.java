// Stand-in for the TradPlus ADX SDK's BitmapUtil (com.tp.adx.sdk.util); the TradPlus ADX SDK is not served by any registry.
// It returns the bitmap unblurred.
package com.tp.adx.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapUtil {
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        return bitmap;
    }
}
