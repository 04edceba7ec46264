/*
 * Tells the AsyncListDiffer in PlayedItemAdapter how to match played items between an old and a
 * new list. Items share a row when their ids match, and that row needs no rebind when the two
 * items are equal by equals.
 */
package app.ui2;

import androidx.recyclerview.widget.DiffUtil;

import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem;

import kotlin.jvm.internal.Intrinsics;

public final class PlayedItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        PlayedMediaItem oldPlayedItem = (PlayedMediaItem) oldItem;
        PlayedMediaItem newPlayedItem = (PlayedMediaItem) newItem;
        Intrinsics.checkNotNullParameter(oldPlayedItem, "oldItem");
        Intrinsics.checkNotNullParameter(newPlayedItem, "newItem");
        // Content equality uses PlayedMediaItem.equals, so a change in any field that equals
        // compares, not just the id, marks the row as changed and makes it rebind.
        return Intrinsics.areEqual(oldPlayedItem, newPlayedItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        PlayedMediaItem oldPlayedItem = (PlayedMediaItem) oldItem;
        PlayedMediaItem newPlayedItem = (PlayedMediaItem) newItem;
        Intrinsics.checkNotNullParameter(oldPlayedItem, "oldItem");
        Intrinsics.checkNotNullParameter(newPlayedItem, "newItem");
        // Identity rests on the id alone, so an item whose other fields change keeps its row and
        // is redrawn in place rather than removed and inserted.
        return Intrinsics.areEqual(oldPlayedItem.getId(), newPlayedItem.getId());
    }
}
