// Stand-in for the TradPlus ADX SDK's full-screen InnerActivity (com.tp.adx.sdk.ui); the TradPlus ADX SDK is not served by any registry.
// Only the fields its image listener sets; it shows no ad.
package com.tp.adx.sdk.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class InnerActivity extends Activity {
    public ImageView q;
    public Bitmap W;
}
