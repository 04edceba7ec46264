/*
 * Keeps the screen on only while playback is requested and the device's SDK level is at least the
 * activity's backgroundPauseMinSdk; any other combination clears the flag. playWhenReady is
 * captured when the task is built, so a run applies that value even if playback has changed since.
 */
package androidx.media3.exoplayer.audio;

import android.os.Build;

import com.lorretro.tubemusic.MainActivity;

/**
 * The app's Runnable (not media3's) that PlayedItemUpdater posts when the player's playWhenReady
 * changes: the screen is kept on while playback is requested, as MainActivity's onResume and
 * onPause do, on the releases where background play is paused.
 */
public final class KeepScreenOnUpdate implements Runnable {
    public final MainActivity activity;
    public final boolean playWhenReady;

    public KeepScreenOnUpdate(MainActivity activity, boolean playWhenReady) {
        this.activity = activity;
        this.playWhenReady = playWhenReady;
    }

    @Override
    public final void run() {
        if (playWhenReady && Build.VERSION.SDK_INT >= activity.backgroundPauseMinSdk) {
            activity.addKeepScreenOnFlag();
        } else {
            activity.removeKeepScreenOnFlag();
        }
    }
}
