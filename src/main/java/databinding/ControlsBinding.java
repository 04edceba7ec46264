/*
 * Serves as one ViewBinding for three layouts and fills only the fields of the layout named by
 * layoutTag. The constructor takes the root plus six views by position and routes each position to
 * a field chosen by the tag. One argument can therefore land in different fields, or in two fields
 * at once, depending on the tag. Callers must read only the fields of the tag they built with.
 */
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
 * 8 = fragment_player_video (PlayerVideoFragment's list),
 * 10 = item_video_row (one row of VideoAdapter2).
 * Fields of another layout stay null. Some views are read under two names: loadingView is the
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

    // item_video_row (10)
    public final View avatar;
    public final View thumbnail;
    public final View moreButton;
    public final View title;
    public final View durationView;
    public final View metaView;

    /**
     * Views are matched by position, not by id, so the arguments must come in the order this
     * constructor expects for the tag; swapping two of them compiles and silently swaps two views.
     */
    public ControlsBinding(View root, View view1, View view2, View view3, View view4, View view5, View view6, int layoutTag) {
        this.layoutTag = layoutTag;
        this.root = root;
        // player_controls (9)
        this.highlightButton = layoutTag == 9 ? view1 : null;
        this.nextButton = layoutTag == 9 ? view2 : null;
        this.playPauseButton = layoutTag == 9 ? view3 : null;
        // In tag 8 this is the same object as shimmerLayout, so showing or hiding one does it to
        // the other.
        this.loadingView = layoutTag == 9 || layoutTag == 8 ? view4 : null;
        this.backButton = layoutTag == 9 ? view5 : null;
        // Tag 9 takes position five, which it shares with backButton; tag 8 takes position six,
        // which no other tag-8 field uses.
        this.imageView = layoutTag == 9 ? view5 : layoutTag == 8 ? view6 : null;
        this.webView = layoutTag == 9 ? view6 : null;
        // fragment_player_video (8); view1 is the root layout again
        this.retryButton = layoutTag == 8 ? (Button) view2 : null;
        this.recyclerView = layoutTag == 8 ? (RecyclerView) view3 : null;
        this.shimmerLayout = layoutTag == 8 ? (ShimmerFrameLayout) view4 : null;
        this.emptyStateLayout = layoutTag == 8 ? (RelativeLayout) view5 : null;
        this.emptyLayout = this.emptyStateLayout;
        // item_video_row (10)
        this.avatar = layoutTag == 10 ? view1 : null;
        this.thumbnail = layoutTag == 10 ? view2 : null;
        this.moreButton = layoutTag == 10 ? view3 : null;
        this.title = layoutTag == 10 ? view4 : null;
        this.durationView = layoutTag == 10 ? view5 : null;
        this.metaView = layoutTag == 10 ? view6 : null;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
