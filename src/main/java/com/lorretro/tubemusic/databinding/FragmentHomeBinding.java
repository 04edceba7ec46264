/*
 * Holds typed handles to the views of fragment_home, looked up once under the root view. inflate()
 * turns the layout into views and passes them to bind(). bind() checks each required child in turn
 * and returns a binding only when all six are present; otherwise it throws.
 */
package com.lorretro.tubemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorretro.tubemusic.R;

/**
 * View binding of fragment_home (HomeFragment): the pull-to-refresh grid, its first-load shimmer,
 * the paging progress bar and the empty layout with its retry button.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot(); bind() assumes it is a RelativeLayout.
     */
    public final RelativeLayout rootView;
    public final RelativeLayout emptyLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Button retryButton;
    public final ShimmerFrameLayout shimmerLayout;
    public final SwipeRefreshLayout swipeRefresh;

    private FragmentHomeBinding(RelativeLayout rootView, RelativeLayout emptyLayout, ProgressBar progressBar,
                                RecyclerView recyclerView, Button retryButton, ShimmerFrameLayout shimmerLayout,
                                SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.retryButton = retryButton;
        this.shimmerLayout = shimmerLayout;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent without being attached, so the parent's layout
        // params still apply. addView follows only when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeBinding bind(View rootView) {
        // id is updated before each lookup, so the exception below can name whichever view was
        // missing.
        int id = R.id.emptyLayout;
        // findChildViewById searches under rootView. A null result ends the chain and skips the
        // remaining lookups.
        RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
        if (emptyLayout != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.retryButton;
                    Button retryButton = ViewBindings.findChildViewById(rootView, id);
                    if (retryButton != null) {
                        id = R.id.shimmerLayout;
                        ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
                        if (shimmerLayout != null) {
                            id = R.id.swipeRefresh;
                            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
                            if (swipeRefresh != null) {
                                // All six views were found; the cast throws ClassCastException if
                                // the root is some other view type.
                                return new FragmentHomeBinding((RelativeLayout) rootView, emptyLayout, progressBar,
                                        recyclerView, retryButton, shimmerLayout, swipeRefresh);
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. For example, with emptyLayout and progressBar
        // present but no recyclerView, the message carries the resource name of R.id.recyclerView.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
