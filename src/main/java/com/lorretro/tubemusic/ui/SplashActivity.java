/*
 * Shows a full-screen splash layout with no title, initialises the Paper storage library, and
 * after delayMillis runs a DeferredAction built from this activity on the main thread.
 */
package com.lorretro.tubemusic.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.material.ripple.DeferredAction;
import androidx.compose.runtime.internal.StabilityInferred;

import com.lorretro.tubemusic.R;

import io.paperdb.Paper;

@StabilityInferred(parameters = 0)
public final class SplashActivity extends AppCompatActivity {

    public static final int DEFAULT_MODE = 0;

    /**
     * 2000 ms, so the deferred action runs about two seconds after onCreate.
     */
    public final int delayMillis = 2000;

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // It has to be requested before setContentView, or the request throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        int sdkInt = Build.VERSION.SDK_INT;
        // FLAG_FULLSCREEN is used on every API level except 28 and 29. Those two get
        // FLAG_LAYOUT_NO_LIMITS.
        if (sdkInt < 28 || sdkInt > 29) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        setContentView(R.layout.activity_splash_screen);
        // Paper.init runs before the delayed action is posted, so storage is ready by the time
        // that action executes.
        Paper.init(this);
        // The Handler uses the main Looper, so the action runs on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(this, 21), this.delayMillis);
    }
}
