// Stand-in for the TradPlus ADX SDK's full-screen InnerActivity (com.tp.adx.sdk.ui); the TradPlus ADX SDK is not served by any registry.
// Only the members its listeners use; it shows no ad.
package com.tp.adx.sdk.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.vast.VastVideoConfig;

public class InnerActivity extends Activity {
    public static int c0;
    public VastVideoConfig d;
    public InnerSendEventMessage f;
    public ImageView q;
    public View Q;
    public Bitmap W;
    public float Y;
    public float Z;

    public void f(String action) {
    }

    public void k() {
    }
}
