/*
 * Image-loader callback for an InnerActivity: a successful load with a non-null bitmap is passed
 * to the activity's q.setImageBitmap, and a blurred copy from BitmapUtil.blurBitmap is stored in
 * its W field. Failures are ignored.
 */
package app.network;

import android.graphics.Bitmap;

import com.tp.adx.sdk.ui.InnerActivity;
import com.tp.adx.sdk.util.BitmapUtil;
import com.tp.adx.sdk.util.ImageLoader;

public final class BlurredImageListener implements ImageLoader.ImageLoaderListener {
    public final InnerActivity activity;

    public BlurredImageListener(InnerActivity innerActivity) {
        this.activity = innerActivity;
    }

    @Override
    public final void onFail(String str, String str2) {
    }

    @Override
    public final void onSuccess(String str, Bitmap bitmap) {
        // A null bitmap is handled like a failure and changes nothing.
        if (bitmap != null) {
            InnerActivity innerActivity = this.activity;
            innerActivity.q.setImageBitmap(bitmap);
            innerActivity.W = BitmapUtil.blurBitmap(innerActivity, bitmap);
        }
    }
}
