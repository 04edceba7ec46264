package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * One binding class for two layouts, told apart by layoutTag (the code builds it with the tag as
 * the last argument):
 * 9 = player_controls (the IFrame player's WebView and its buttons),
 * 8 = fragment_player_video (PlayerVideoFragment's list).
 * Fields of the other layout stay null. Some views are read under two names: loadingView is the
 * previous button in 9 and the shimmer in 8; backButton and imageView are the repeat button;
 * emptyLayout and emptyStateLayout are the same view.
 */
public final class ControlsBinding implements ViewBinding {
    public final int layoutTag;
    public final View root;

    // player_controls (9)
    public final View highlightButton;
    public final View nextButton;
    public final View playPauseButton;
    public final View loadingView;
    public final View backButton;
    public final View imageView;
    public final View webView;

    // fragment_player_video (8)
    public final Button retryButton;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;
    public final RelativeLayout emptyStateLayout;
    public final RelativeLayout emptyLayout;

    public ControlsBinding(View root, View view1, View view2, View view3, View view4, View view5, View view6, int layoutTag) {
        this.layoutTag = layoutTag;
        this.root = root;
        if (layoutTag == 9) {
            this.highlightButton = view1;
            this.nextButton = view2;
            this.playPauseButton = view3;
            this.loadingView = view4;
            this.backButton = view5;
            this.imageView = view5;
            this.webView = view6;
            this.retryButton = null;
            this.recyclerView = null;
            this.shimmerLayout = null;
            this.emptyStateLayout = null;
            this.emptyLayout = null;
        } else {
            // view1 is the root layout again
            this.retryButton = (Button) view2;
            this.recyclerView = (RecyclerView) view3;
            this.shimmerLayout = (ShimmerFrameLayout) view4;
            this.loadingView = view4;
            this.emptyStateLayout = (RelativeLayout) view5;
            this.emptyLayout = (RelativeLayout) view5;
            this.imageView = view6;
            this.highlightButton = null;
            this.nextButton = null;
            this.playPauseButton = null;
            this.backButton = null;
            this.webView = null;
        }
    }

    @Override
    public View getRoot() {
        return root;
    }
}
