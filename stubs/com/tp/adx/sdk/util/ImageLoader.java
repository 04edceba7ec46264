// Stand-in for the TradPlus ADX SDK's ImageLoader (com.tp.adx.sdk.util); the TradPlus ADX SDK is not served by any registry.
// Only its listener interface.
package com.tp.adx.sdk.util;

import android.graphics.Bitmap;

public class ImageLoader {
    public interface ImageLoaderListener {
        void onFail(String url, String msg);

        void onSuccess(String url, Bitmap bitmap);
    }
}
