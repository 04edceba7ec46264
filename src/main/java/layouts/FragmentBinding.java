/*
 * Holds the views of the search screen so a fragment can reach them as fields. These are the
 * search box, the result list with its content and empty-state views, and two progress bars, one
 * named for paging. It only stores what the constructor receives and never looks views up itself.
 * getRoot returns root, as ViewBinding requires.
 */
package layouts;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_search, built by SearchFragment from the views it looks up (with the
 * layout tag 8 as the last argument). The root RelativeLayout is passed twice, as root and as
 * rootLayout.
 */
public final class FragmentBinding implements ViewBinding {
    public final RelativeLayout root;
    public final LinearLayout contentLayout;
    public final TextView emptyText;
    public final ProgressBar pagingProgressBar;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final RelativeLayout rootLayout;
    public final SearchView searchView;
    public final TextView statusText;
    public final int layoutTag;

    /**
     * No argument is checked, so a null passed here shows up only when that field is used.
     */
    public FragmentBinding(RelativeLayout root, LinearLayout contentLayout, TextView emptyText,
                           ProgressBar pagingProgressBar, ProgressBar progressBar, RecyclerView recyclerView,
                           RelativeLayout rootLayout, SearchView searchView, TextView statusText, int layoutTag) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.emptyText = emptyText;
        this.pagingProgressBar = pagingProgressBar;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.searchView = searchView;
        this.statusText = statusText;
        this.layoutTag = layoutTag;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
