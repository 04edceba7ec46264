/*
 * Waits for the next global layout of the anchor view. It then posts a PausedNoticeToast task,
 * built from the callback, activity and key, to the main thread after a delay and unregisters
 * itself. Each registration therefore posts at most one task.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lorretro.tubemusic.MainActivity;

import kotlin.jvm.functions.Function0;

public final class DelayedLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Function0<?> callback;

    public final View anchorView;

    public final MainActivity activity;

    public final String key;

    public final long delayMillis;

    public DelayedLayoutListener(final View view, final Function0<?> callback, final MainActivity activity, final String key) {
        // The delay is always 100 ms, whatever the arguments.
        this.delayMillis = 100L;
        this.anchorView = view;
        this.callback = callback;
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onGlobalLayout() {
        new Handler(Looper.getMainLooper()).postDelayed(new androidx.media3.common.util.PausedNoticeToast(10, callback, activity, key), delayMillis);
        // Removing the listener keeps later layout passes from posting more tasks.
        anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
