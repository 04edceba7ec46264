/*
 * Matches VideoData items between lists for VideoAdapter's differ. Items share a row when their
 * video ids are equal, and that row needs no rebind when the whole items are equal.
 */
package app.ui2;

import androidx.recyclerview.widget.DiffUtil;

import com.lorretro.tubemusic.models.VideoData;

import kotlin.jvm.internal.Intrinsics;

public final class VideoDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        VideoData oldVideoData = (VideoData) oldItem;
        VideoData newVideoData = (VideoData) newItem;
        Intrinsics.checkNotNullParameter(oldVideoData, "oldItem");
        Intrinsics.checkNotNullParameter(newVideoData, "newItem");
        // Any difference that VideoData.equals detects makes the row rebind.
        return Intrinsics.areEqual(oldVideoData, newVideoData);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        VideoData oldVideoData = (VideoData) oldItem;
        VideoData newVideoData = (VideoData) newItem;
        Intrinsics.checkNotNullParameter(oldVideoData, "oldItem");
        Intrinsics.checkNotNullParameter(newVideoData, "newItem");
        // Only the video id decides identity, so a changed title or count updates the existing row
        // in place.
        return Intrinsics.areEqual(oldVideoData.getVideo_id(), newVideoData.getVideo_id());
    }
}
