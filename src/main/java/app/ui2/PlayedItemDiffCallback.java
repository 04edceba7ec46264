package app.ui2;

import androidx.recyclerview.widget.DiffUtil;

import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rows are matched by id, and a matched row is rebound only when equals reports a change. Both
 * items must be non-null PlayedMediaItem instances, or the cast or null check throws.
 */
public final class PlayedItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        PlayedMediaItem playedMediaItem = (PlayedMediaItem) obj;
        PlayedMediaItem playedMediaItem2 = (PlayedMediaItem) obj2;
        Intrinsics.checkNotNullParameter(playedMediaItem, "oldItem");
        Intrinsics.checkNotNullParameter(playedMediaItem2, "newItem");
        return Intrinsics.areEqual(playedMediaItem, playedMediaItem2);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        PlayedMediaItem playedMediaItem = (PlayedMediaItem) obj;
        PlayedMediaItem playedMediaItem2 = (PlayedMediaItem) obj2;
        Intrinsics.checkNotNullParameter(playedMediaItem, "oldItem");
        Intrinsics.checkNotNullParameter(playedMediaItem2, "newItem");
        return Intrinsics.areEqual(playedMediaItem.getId(), playedMediaItem2.getId());
    }
}
