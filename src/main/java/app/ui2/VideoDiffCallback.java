package app.ui2;

import androidx.recyclerview.widget.DiffUtil;

import com.lorretro.tubemusic.models.VideoData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rows are matched by video_id, and a matched row is rebound only when equals reports a change.
 * Null items or other types throw.
 */
public final class VideoDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        VideoData videoData = (VideoData) obj;
        VideoData videoData2 = (VideoData) obj2;
        Intrinsics.checkNotNullParameter(videoData, "oldItem");
        Intrinsics.checkNotNullParameter(videoData2, "newItem");
        return Intrinsics.areEqual(videoData, videoData2);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        VideoData videoData = (VideoData) obj;
        VideoData videoData2 = (VideoData) obj2;
        Intrinsics.checkNotNullParameter(videoData, "oldItem");
        Intrinsics.checkNotNullParameter(videoData2, "newItem");
        return Intrinsics.areEqual(videoData.getVideo_id(), videoData2.getVideo_id());
    }
}
