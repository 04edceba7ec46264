/*
 * Shows a short toast only when the callback returns Boolean true; null or any other result shows
 * nothing. The callback runs on every run, so its side effects happen even when no toast appears.
 */
package androidx.media3.common.util;

import android.widget.Toast;

import com.lorretro.tubemusic.MainActivity;

import kotlin.jvm.functions.Function0;

/**
 * The app's Runnable (not media3's) posted by DelayedLayoutListener. Kind 10: once the layout has
 * settled after MainActivity paused background playback, the callback counts the notice and tells
 * whether the app is in the background; then the message is shown.
 */
public final class PausedNoticeToast implements Runnable {
    public final int kind;
    public final Function0<?> callback;
    public final MainActivity activity;
    public final String message;

    public PausedNoticeToast(int kind, Function0<?> callback, MainActivity activity, String message) {
        this.kind = kind;
        this.callback = callback;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // Boolean.TRUE.equals avoids unboxing, so a null result cannot throw here.
        if (Boolean.TRUE.equals(callback.invoke())) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
