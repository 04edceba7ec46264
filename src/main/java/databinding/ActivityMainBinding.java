/*
 * Holds the main screen's views in fields. Nine of them come from the constructor. The other seven
 * are aliases: one is looked up under the drawer, and six reuse constructor arguments. getRoot
 * returns the DrawerLayout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorretro.tubemusic.R;
import com.lorretro.tubemusic.ui.webview.NestedWebView;

/**
 * View binding of activity_main, built by MainActivity from the views it looks up. The helpers
 * read some of these views under other names: those names are the same views.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final DrawerLayout rootView;
    public final TextView titleTextView;
    public final FloatingActionButton musicFab;
    public final ComposeView playerComposeView;
    public final RelativeLayout relativeLayout;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final TextView toolbarTextView;
    public final NestedWebView webView;

    /**
     * Of these aliases, only contentLayout is a separate lookup. The rest point at views already
     * held above.
     */
    public final LinearLayout contentLayout;
    public final TextView updateMessageText;
    public final RelativeLayout errorLayout;
    public final RelativeLayout loadingView;
    public final ProgressBar loadingLayout;
    public final ComposeView playerBar;
    public final ComposeView miniPlayerView;

    /**
     * Arguments are positional, and several share a type (two TextViews, and the
     * RelativeLayout/ProgressBar pair). Swapping two of the same type compiles but binds the wrong
     * view.
     */
    public ActivityMainBinding(DrawerLayout rootView, TextView titleTextView, FloatingActionButton musicFab,
                               ComposeView playerComposeView, RelativeLayout relativeLayout, ProgressBar progressBar,
                               Toolbar toolbar, TextView toolbarTextView, NestedWebView webView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.musicFab = musicFab;
        this.playerComposeView = playerComposeView;
        this.relativeLayout = relativeLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.toolbarTextView = toolbarTextView;
        this.webView = webView;
        // The lookup runs once, at construction. It is null if the drawer holds no view with this
        // id at that moment.
        this.contentLayout = rootView.findViewById(R.id.contentLayout);
        // updateMessageText and titleTextView are one TextView, so text set through either shows
        // in both.
        this.updateMessageText = titleTextView;
        // errorLayout and loadingView are the same RelativeLayout. Hiding the error layout
        // therefore also hides the loading view, and showing one shows the other.
        this.errorLayout = relativeLayout;
        this.loadingView = relativeLayout;
        // loadingLayout is progressBar itself.
        this.loadingLayout = progressBar;
        // playerBar, miniPlayerView and playerComposeView are one ComposeView. Setting content
        // through any of them replaces what the others show.
        this.playerBar = playerComposeView;
        this.miniPlayerView = playerComposeView;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }
}
