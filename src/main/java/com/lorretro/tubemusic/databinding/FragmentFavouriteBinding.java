/*
 * Holds typed handles to the views of fragment_favourite, each found by a lookup under the layout
 * root. inflate() builds the layout and hands it to bind(). bind() either returns a binding with
 * every field non-null or throws, naming the first view it could not find.
 */
package com.lorretro.tubemusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorretro.tubemusic.R;

/**
 * View binding of fragment_favourite (FavouriteFragment): the favourite videos list, its empty
 * text and the floating buttons (close player, reload, close, show player).
 */
public final class FragmentFavouriteBinding implements ViewBinding {
    /**
     * The layout's root, which getRoot() returns; bind() casts the given view to this type.
     */
    public final RelativeLayout rootView;
    public final FloatingActionButton closeForYouFav;
    public final FloatingActionButton closePlayerFab;
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    public final FloatingActionButton reloadFab;
    public final FloatingActionButton showPlayerFab;

    private FragmentFavouriteBinding(RelativeLayout rootView, FloatingActionButton closeForYouFav,
                                     FloatingActionButton closePlayerFab, TextView emptyText, RecyclerView recyclerView,
                                     FloatingActionButton reloadFab, FloatingActionButton showPlayerFab) {
        this.rootView = rootView;
        this.closeForYouFav = closeForYouFav;
        this.closePlayerFab = closePlayerFab;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.reloadFab = reloadFab;
        this.showPlayerFab = showPlayerFab;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentFavouriteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToParent is false applies the parent's layout params without
        // adding the view. The view is added below only when asked, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.fragment_favourite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFavouriteBinding bind(View rootView) {
        // id always holds the id being looked up, so after a failed lookup it names the missing
        // view for the message below.
        int id = R.id.closeForYouFav;
        // Lookups run in a fixed order and stop at the first miss; any views after it are never
        // searched.
        FloatingActionButton closeForYouFav = ViewBindings.findChildViewById(rootView, id);
        if (closeForYouFav != null) {
            id = R.id.closePlayerFab;
            FloatingActionButton closePlayerFab = ViewBindings.findChildViewById(rootView, id);
            if (closePlayerFab != null) {
                id = R.id.emptyText;
                TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                if (emptyText != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = R.id.reloadFab;
                        FloatingActionButton reloadFab = ViewBindings.findChildViewById(rootView, id);
                        if (reloadFab != null) {
                            id = R.id.showPlayerFab;
                            FloatingActionButton showPlayerFab = ViewBindings.findChildViewById(rootView, id);
                            if (showPlayerFab != null) {
                                // Every view was found; a root that is not a RelativeLayout fails
                                // here with ClassCastException.
                                return new FragmentFavouriteBinding((RelativeLayout) rootView, closeForYouFav,
                                        closePlayerFab, emptyText, recyclerView, reloadFab, showPlayerFab);
                            }
                        }
                    }
                }
            }
        }
        // Reached only on a miss. For example, a layout without reloadFab, where closeForYouFav
        // through recyclerView were all found, fails with the full resource name of
        // R.id.reloadFab.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
