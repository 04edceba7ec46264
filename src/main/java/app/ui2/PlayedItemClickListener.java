package app.ui2;

import android.view.View;

import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared click handler for played-item rows. The kind field picks which adapter callback
 * receives the item.
 */
public final class PlayedItemClickListener implements View.OnClickListener, View.OnLongClickListener {
    // 0: click on the whole row, otherwise click on the row's action icon
    public final int kind;
    public final PlayedItemAdapter adapter;
    public final PlayedMediaItem item;

    public PlayedItemClickListener(PlayedItemAdapter adapter, PlayedMediaItem item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * A long press on a row acts as a click with this listener's kind: the adapter registers it
     * with kind 1, so it goes to onItemLongClickListener.
     */
    @Override
    public final boolean onLongClick(View view) {
        onClick(view);
        return true;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PlayedMediaItem item = this.item;
        PlayedItemAdapter adapter = this.adapter;
        // Kind 0 (the row) goes to onItemClickListener and any other value (the heart) goes to
        // onItemLongClickListener. If that callback is still null, the click does nothing.
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Function1 clickListener = adapter.onItemClickListener;
                if (clickListener != null) {
                    Intrinsics.checkNotNull(item);
                    clickListener.invoke(item);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$playedMediaItem");
                Function1 longClickListener = adapter.onItemLongClickListener;
                if (longClickListener != null) {
                    longClickListener.invoke(item);
                    return;
                }
                return;
        }
    }
}
