/*
 * Records the reported title and channel on the activity, then hands the content-type message on.
 * A null or empty title or channel leaves the activity's previous value, so a partial report keeps
 * the last known name. The message is passed on even when it is null.
 */
package androidx.media3.exoplayer.source;

import androidx.annotation.Nullable;

import com.lorretro.tubemusic.MainActivity;


/**
 * The app's Runnable posted by MainActivity's JS bridge. Kind 8: the page reports the content type
 * of the current video with its title and channel; a live video gets no music FAB.
 */
public final class ContentTypeUpdate implements Runnable {
    public final String message;
    public final String title;
    public final String channelName;
    public final MainActivity activity;
    public final int kind;

    public ContentTypeUpdate(@Nullable String message, @Nullable String title, @Nullable String channelName, MainActivity activity, int kind) {
        this.message = message;
        this.title = title;
        this.channelName = channelName;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (title != null && !title.isEmpty()) {
            activity.currentVideoTitle = title;
        }
        if (channelName != null && !channelName.isEmpty()) {
            activity.currentChannelName = channelName;
        }
        // Runs after both fields are updated, so anything this call reads from them sees the new
        // values.
        com.applovin.impl.sdk.TransactionOrContentTypeTask.applyContentType(activity, message);
    }
}
