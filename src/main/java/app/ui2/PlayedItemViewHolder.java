/*
 * Fills one played-item row from a PlayedMediaItem: a Glide thumbnail, the title, artist and
 * duration text, then a background and heart icon chosen from the playing state held on
 * PlayedItemAdapter. The adapter calls bind for each position. Each bind that runs to the end sets
 * a new heart listener, so a recycled row then carries the current item's listener.
 */
package app.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorretro.tubemusic.models.playingitem.PlayedMediaItem;

import databinding.ItemPlayedMediaBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PlayedItemViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE;
    public final PlayedItemAdapter adapter;
    public final ItemPlayedMediaBinding binding;

    static {
        DEFAULT_VIEW_TYPE = 0;
    }

    public PlayedItemViewHolder(PlayedItemAdapter adapter, ItemPlayedMediaBinding binding) {
        // RecyclerView keeps the binding's root as itemView, and the adapter attaches the row
        // click and long-click listeners there.
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }

    public final void bind(PlayedMediaItem item) {
        Context context = this.adapter.context;
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        }
        // Builds the same request that Glide.with(context) would. Loading into the ImageView
        // replaces any load still pending from the row's previous item.
        RequestBuilder<Drawable> request = Glide.get(context).getRequestManagerRetriever().get(context).load(item.getThumbnailUrl());
        ItemPlayedMediaBinding itemBinding = this.binding;
        request.into(itemBinding.thumbnail);
        itemBinding.title.setText(item.getTitle());
        itemBinding.artist.setText(item.getArtistsText());
        itemBinding.duration.setText(item.getDurationText());
        // Only the exact text 0.00 hides the duration. Any other text, including empty text,
        // leaves it visible.
        if (!Intrinsics.areEqual(item.getDurationText(), "0.00")) {
            itemBinding.duration.setVisibility(View.VISIBLE);
        } else {
            itemBinding.duration.setVisibility(View.GONE);
        }
        // The highlighted background needs both a matching id and the favorite flag. A matching id
        // in a playlist that is not the favorite one gets the plain background.
        if (Intrinsics.areEqual(item.getId(), this.adapter.currentPlayingMediaItemId) && this.adapter.isCurrentPlayListFavorite) {
            itemBinding.container.setBackground(ContextCompat.getDrawable(this.adapter.context, 2131231275));
        } else {
            itemBinding.container.setBackground(ContextCompat.getDrawable(this.adapter.context, 2131231274));
        }
        // The icon compares whole items with equals, not ids. The icon's listener, set below with
        // kind 1, goes to onItemLongClickListener.
        if (Intrinsics.areEqual(this.adapter.currentPlayingItem, item)) {
            itemBinding.favorite.setImageDrawable(ContextCompat.getDrawable(this.adapter.context, 2131231111));
        } else {
            itemBinding.favorite.setImageDrawable(ContextCompat.getDrawable(this.adapter.context, 2131231110));
        }
        itemBinding.favorite.setOnClickListener(new PlayedItemClickListener(this.adapter, item, 1));
    }
}
