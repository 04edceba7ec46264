/*
 * Holds the views of one video row so an adapter can fill them without looking each one up again;
 * getRoot gives the row's top RelativeLayout, as ViewBinding requires.
 */
package itembindings;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_video, one row of VideoAdapter.
 */
public final class VideoBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView playIcon;
    public final ImageView thumbnail;
    public final TextView title;
    public final TextView duration;
    public final TextView views;

    /**
     * Only stores the views it is given; it never inflates or looks them up itself.
     */
    public VideoBinding(RelativeLayout root, ImageView playIcon, ImageView thumbnail, TextView title, TextView duration, TextView views) {
        this.root = root;
        this.playIcon = playIcon;
        this.thumbnail = thumbnail;
        this.title = title;
        this.duration = duration;
        this.views = views;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
