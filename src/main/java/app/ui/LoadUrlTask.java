/*
 * Runnable that points MainActivity's WebView at a URL and records the position already played.
 * All of its work is done in run, on whatever thread executes it.
 */
package app.ui;

import com.lorretro.tubemusic.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class LoadUrlTask implements Runnable {
    public final MainActivity activity;
    public final long playedTimeMs;
    public final String url;
    public final String currentPlayingAudioId;

    public LoadUrlTask(MainActivity activity, long playedTimeMs, String url, String currentPlayingAudioId) {
        this.activity = activity;
        this.playedTimeMs = playedTimeMs;
        this.url = url;
        this.currentPlayingAudioId = currentPlayingAudioId;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        // Each captured value is null-checked before any activity state changes, and a null throws
        // NullPointerException.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String url = this.url;
        Intrinsics.checkNotNullParameter(url, "$url");
        String audioId = this.currentPlayingAudioId;
        Intrinsics.checkNotNullParameter(audioId, "$currentPlayingAudioId");
        // milliseconds to seconds
        activity.currentPlayedTime = ((double) this.playedTimeMs) / 1000.0d;
        // For example, a playedTimeMs of 95500 makes currentPlayedTime 95.5. The flag is raised
        // together with it.
        activity.isSeekToPlayedTimeEnabled = true;
        activity.getBinding().webView.loadUrl(url);
        HashMap<String, String> hashMap = activity.videoUrlMap;
        // The whole videoUrlMap is cleared, not only the current id's entry, and only when that id
        // maps to a non-null value.
        if (hashMap.get(audioId) != null) {
            hashMap.clear();
        }
    }
}
