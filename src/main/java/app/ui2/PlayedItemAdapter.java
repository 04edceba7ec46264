/*
 * Shows played media items in a RecyclerView whose list is held by an AsyncListDiffer, which
 * matches rows by item id through PlayedItemDiffCallback. Each row is built by looking up its
 * required children in the inflated layout and wrapping them in a binding held by
 * PlayedItemViewHolder. When it binds, the holder reads this adapter's playing-state fields.
 * updatePlayingState changes those fields and redraws every row. Row taps, long presses and
 * heart-icon taps reach the two optional callbacks through PlayedItemClickListener.
 */
package app.ui2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem;

import databinding.ItemPlayedMediaBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PlayedItemAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The differ holds the current list. It compares each new list against the old one with
     * PlayedItemDiffCallback and sends the resulting insert, remove, move and change events to
     * this adapter, which is why it is built with this.
     */
    public final AsyncListDiffer<PlayedMediaItem> differ;
    /**
     * Together with isCurrentPlayListFavorite, this decides which row PlayedItemViewHolder draws
     * with the highlighted background.
     */
    public String currentPlayingMediaItemId;
    public boolean isCurrentPlayListFavorite;
    /**
     * Compared by equals against each bound item to choose the heart icon. It is a public field
     * with no setter here, so assigning it redraws nothing until the rows rebind.
     */
    public PlayedMediaItem currentPlayingItem;
    /**
     * Either callback may stay null, and PlayedItemClickListener then drops the click.
     * onItemClickListener gets row taps; onItemLongClickListener gets long presses and heart-icon
     * taps.
     */
    public Function1 onItemClickListener;
    public Function1 onItemLongClickListener;

    public PlayedItemAdapter(Context context) {
        super();
        // Throws at once on a null context, so the context that PlayedItemViewHolder loads images
        // with is never null for this adapter.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.currentPlayingMediaItemId = "";
        this.isCurrentPlayListFavorite = false;
        this.currentPlayingItem = null;
        PlayedItemDiffCallback playedItemDiffCallback = new PlayedItemDiffCallback();
        this.differ = new AsyncListDiffer<>(this, playedItemDiffCallback);
    }

    /**
     * Stores the playing id and favorite flag, then rebinds every row. A full notifyDataSetChanged
     * is needed because these values live outside the list items, so the differ sees no change in
     * the list and would not redraw the highlight on its own.
     */
    public final void updatePlayingState(String mediaItemId, boolean isCurrentPlayListFavorite) {
        Intrinsics.checkNotNullParameter(mediaItemId, "mediaItemId");
        this.currentPlayingMediaItemId = mediaItemId;
        this.isCurrentPlayListFavorite = isCurrentPlayListFavorite;
        Log.d("TAG", "updateCurrentPlayingMediaItemIdAndIsCurrentPlayListFavorite: currentPlayingMediaItemId: " + this.currentPlayingMediaItemId + " and isCurrentPlayListFavoriteList: " + this.isCurrentPlayListFavorite);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Counts the differ's current list, which changes only once a submitted list has finished
        // comparing, not while the comparison is still running.
        return this.differ.getCurrentList().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlayedItemViewHolder holder = (PlayedItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position indexes the differ's current list, the same list whose changes the adapter was
        // last told about.
        PlayedMediaItem playedMediaItem = (PlayedMediaItem) this.differ.getCurrentList().get(position);
        // Any exception from bind, including a failed null check, is dropped, and the row keeps
        // whatever bind had set before the failure.
        try {
            Intrinsics.checkNotNull(playedMediaItem);
            holder.bind(playedMediaItem);
        } catch (Exception unused) {
        }
        // This is set after the try, so the row stays clickable even when bind failed. Kind 0
        // routes to onItemClickListener.
        holder.itemView.setOnClickListener(new PlayedItemClickListener(this, playedMediaItem, 0));
        // A long press on the row goes to onItemLongClickListener (kind 1), like the heart.
        holder.itemView.setOnLongClickListener(new PlayedItemClickListener(this, playedMediaItem, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching to the parent, because RecyclerView adds the row to the
        // parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558493, parent, false);
        // missingId always holds the ID last looked up, so the exception below names the first required
        // child that is missing.
        int missingId = 2131361823;
        ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(view, 2131361823);
        if (thumbnail != null) {
            // The inflated view is itself the row's RelativeLayout root, and it is handed to the
            // binding twice: once first and again in the third slot.
            RelativeLayout root = (RelativeLayout) view;
            missingId = 2131362479;
            ImageView favorite = (ImageView) ViewBindings.findChildViewById(view, 2131362479);
            if (favorite != null) {
                missingId = 2131362607;
                RelativeLayout thumbnailFrame = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362607);
                if (thumbnailFrame != null) {
                    missingId = 2131362614;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, 2131362614);
                    if (title != null) {
                        missingId = 2131362621;
                        TextView artist = (TextView) ViewBindings.findChildViewById(view, 2131362621);
                        if (artist != null) {
                            missingId = 2131362632;
                            RelativeLayout textFrame = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362632);
                            if (textFrame != null) {
                                missingId = 2131362760;
                                TextView duration = (TextView) ViewBindings.findChildViewById(view, 2131362760);
                                if (duration != null) {
                                    // Reached only when all seven lookups succeed. The holder
                                    // keeps this binding and reuses it for every later bind of the
                                    // row.
                                    return new PlayedItemViewHolder(this, new ItemPlayedMediaBinding(root, thumbnail, root, favorite, thumbnailFrame, title, artist, textFrame, duration));
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full package:type/name form for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
