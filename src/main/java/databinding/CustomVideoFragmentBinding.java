/*
 * Groups the views of one screen so they can be passed around as one object instead of being
 * looked up again. The constructor stores each reference as given and checks none for null, and
 * getRoot returns the root passed in.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding of custom_video_fragment, built by CustomVideoFragment from the views it looks up:
 * the sort button, the first-load bar (loadingBar) and the paging bar (progressBar), the retry
 * button of the empty layout, the list and the header's image and title.
 */
public final class CustomVideoFragmentBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ImageButton imageButton;
    public final ProgressBar progressBar;
    public final ProgressBar loadingBar;
    public final Button filterButton;
    public final RecyclerView recyclerView;
    public final CircleImageView profileImage;
    public final TextView titleText;
    public final RelativeLayout emptyLayout;

    /**
     * Arguments are stored in the order received; the two ProgressBars sit next to each other, so
     * swapping progressBar and loadingBar compiles but exchanges the two bars.
     */
    public CustomVideoFragmentBinding(RelativeLayout rootView, ImageButton imageButton, ProgressBar progressBar,
                                      ProgressBar loadingBar, Button filterButton, RecyclerView recyclerView,
                                      CircleImageView profileImage, TextView titleText, RelativeLayout emptyLayout) {
        this.rootView = rootView;
        this.imageButton = imageButton;
        this.progressBar = progressBar;
        this.loadingBar = loadingBar;
        this.filterButton = filterButton;
        this.recyclerView = recyclerView;
        this.profileImage = profileImage;
        this.titleText = titleText;
        this.emptyLayout = emptyLayout;
    }

    /**
     * Returns RelativeLayout rather than View, a covariant override of ViewBinding.getRoot, so
     * callers get the layout type without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
