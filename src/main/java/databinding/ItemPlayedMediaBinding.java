/*
 * Bundles the views of one list row, so an adapter looks them up once per row and then reuses the
 * references. Every field is final and set only in the constructor; nothing here reads or changes
 * the views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_played_media (a liked-songs row), built by PlayedItemAdapter from the views
 * it looks up. The root is also the row's container, whose background marks the playing item.
 */
public final class ItemPlayedMediaBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageView thumbnail;
    public final RelativeLayout container;
    public final ImageView favorite;
    public final RelativeLayout thumbnailFrame;
    public final TextView title;
    public final TextView artist;
    public final RelativeLayout textFrame;
    public final TextView duration;

    /**
     * Each argument goes to the field of the same name without checks; rootView and container are
     * separate parameters, so a caller may pass one view for both.
     */
    public ItemPlayedMediaBinding(RelativeLayout rootView, ImageView thumbnail, RelativeLayout container,
                                  ImageView favorite, RelativeLayout thumbnailFrame, TextView title,
                                  TextView artist, RelativeLayout textFrame, TextView duration) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.container = container;
        this.favorite = favorite;
        this.thumbnailFrame = thumbnailFrame;
        this.title = title;
        this.artist = artist;
        this.textFrame = textFrame;
        this.duration = duration;
    }

    /**
     * Narrows the return type to RelativeLayout, so callers skip the cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
