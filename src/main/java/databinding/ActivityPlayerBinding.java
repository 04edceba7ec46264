/*
 * Holds the player screen's parts in fields: eleven views plus controls, which is a nested
 * ControlsBinding rather than a view. The constructor stores each argument unchanged, with no
 * lookup or null check. getRoot returns root.
 */
package databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_player (the IFrame player screen), built by
 * IframePlayerWithFragmentWithKotlinActivity from the views it looks up.
 */
public final class ActivityPlayerBinding implements ViewBinding {
    public final RelativeLayout root;
    public final TextView upNextText;
    public final FrameLayout playerListFrame;
    public final TextView errorHintText;
    public final LinearLayout linearLayout;
    public final RelativeLayout playerRootLayout;
    /**
     * This is a binding of its own, so its views are reached through it and not directly from this
     * class.
     */
    public final ControlsBinding controls;
    public final ProgressBar progressBar;
    public final Button button;
    public final RelativeLayout relativeLayout;
    public final ImageView errorImage;
    public final TextView errorTitleText;

    /**
     * Arguments are positional. root, playerRootLayout and relativeLayout are all RelativeLayouts,
     * and upNextText, errorHintText and errorTitleText are all TextViews. Passing any two of the
     * same type in swapped order compiles but binds the wrong view.
     */
    public ActivityPlayerBinding(RelativeLayout root, TextView upNextText, FrameLayout playerListFrame,
                                 TextView errorHintText, LinearLayout linearLayout, RelativeLayout playerRootLayout,
                                 ControlsBinding controls, ProgressBar progressBar, Button button,
                                 RelativeLayout relativeLayout, ImageView errorImage, TextView errorTitleText) {
        this.root = root;
        this.upNextText = upNextText;
        this.playerListFrame = playerListFrame;
        this.errorHintText = errorHintText;
        this.linearLayout = linearLayout;
        this.playerRootLayout = playerRootLayout;
        this.controls = controls;
        this.progressBar = progressBar;
        this.button = button;
        this.relativeLayout = relativeLayout;
        this.errorImage = errorImage;
        this.errorTitleText = errorTitleText;
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the view passed as root, which is distinct from playerRootLayout unless the
        // caller passed the same view for both.
        return root;
    }
}
