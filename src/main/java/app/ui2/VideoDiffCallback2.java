/*
 * Tells VideoAdapter2's AsyncListDiffer how to compare VideoData items: identity by video_id,
 * content by full equality. An item kept under the same video_id but otherwise unequal is treated
 * as changed in place rather than removed and inserted.
 */
package app.ui2;

import androidx.recyclerview.widget.DiffUtil;

import com.lorretro.tubemusic.models.VideoData;

import kotlin.jvm.internal.Intrinsics;

public final class VideoDiffCallback2 extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        VideoData oldVideoData = (VideoData) oldItem;
        VideoData newVideoData = (VideoData) newItem;
        Intrinsics.checkNotNullParameter(oldVideoData, "oldItem");
        Intrinsics.checkNotNullParameter(newVideoData, "newItem");
        return Intrinsics.areEqual(oldVideoData, newVideoData);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        VideoData oldVideoData = (VideoData) oldItem;
        VideoData newVideoData = (VideoData) newItem;
        Intrinsics.checkNotNullParameter(oldVideoData, "oldItem");
        Intrinsics.checkNotNullParameter(newVideoData, "newItem");
        // Two items whose video_id is null also count as the same item, since areEqual treats two
        // nulls as equal.
        return Intrinsics.areEqual(oldVideoData.getVideo_id(), newVideoData.getVideo_id());
    }
}
