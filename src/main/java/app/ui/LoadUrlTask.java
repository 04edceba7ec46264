package app.ui;

import com.lorretro.tubemusic.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class LoadUrlTask implements Runnable {
    public final MainActivity activity;
    public final long playedTimeMs;
    public final String url;
    public final String currentPlayingAudioId;

    public LoadUrlTask(MainActivity mainActivity, long j, String str, String str2) {
        this.activity = mainActivity;
        this.playedTimeMs = j;
        this.url = str;
        this.currentPlayingAudioId = str2;
    }

    @Override
    public final void run() {
        // Stores the played time in seconds (e.g. 90500 ms becomes 90.5) and sets the seek flag
        // before the page load starts.
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        String str = this.url;
        Intrinsics.checkNotNullParameter(str, "$url");
        String str2 = this.currentPlayingAudioId;
        Intrinsics.checkNotNullParameter(str2, "$currentPlayingAudioId");
        // milliseconds to seconds
        mainActivity.currentPlayedTime = ((double) this.playedTimeMs) / 1000.0d;
        mainActivity.isSeekToPlayedTimeEnabled = true;
        mainActivity.getBinding().webView.loadUrl(str);
        HashMap<String, String> hashMap = mainActivity.videoUrlMap;
        // The whole map is cleared, not just this entry, and only when the current audio id maps
        // to a non-null value.
        if (hashMap.get(str2) != null) {
            hashMap.clear();
        }
    }
}
