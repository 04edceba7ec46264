/*
 * A two-purpose Runnable whose fields change meaning with kind. For 13 they are a database and a
 * no-argument action, and for any other kind they are a message string and the activity. The casts
 * in run depend on that pairing, so a mismatched pair throws ClassCastException.
 */
package com.applovin.impl.sdk;

import androidx.room.RoomDatabase;

import com.lorretro.tubemusic.MainActivity;

import app.ui.MainActivityUiStep;

import kotlin.jvm.functions.Function0;

/**
 * The app's Runnable (not AppLovin's). Kind 13: runs a playlist action (first the music database,
 * second the action) in a database transaction. Kind 14, posted by MainActivity's JS bridge: the
 * page reports the content type of the current video ("live" for a live stream); a live video gets
 * no music FAB.
 */
public final class TransactionOrContentTypeTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TransactionOrContentTypeTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 13) {
            Function0<?> action = (Function0<?>) second;
            ((RoomDatabase) first).runInTransaction(() -> {
                action.invoke();
            });
            return;
        }
        applyContentType((MainActivity) second, (String) first);
    }

    /**
     * Records for the page's current video whether it is live and, for any other content, lets
     * MainActivityUiStep case 2 show the music FAB.
     */
    public static void applyContentType(MainActivity activity, String message) {
        String videoId = MainActivity.Companion.extractVideoIdFromUrl(activity.lastYouTubeUrl);
        // An address with no video id leaves every field as it was.
        if (videoId.isEmpty()) {
            return;
        }
        // Calling equals on the literal also handles a null message: "video" or null gives false.
        boolean isLive = "live".equals(message);
        activity.currentPlayerSource = videoId;
        // The same flag is kept per video id, so later checks of that id can see whether it was
        // live.
        activity.sessionMap.put(videoId, isLive);
        activity.isMusicFabEnabled = isLive;
        // Case 2 runs directly rather than being posted, so it reads the values just set.
        new MainActivityUiStep(2, activity).run();
    }
}
