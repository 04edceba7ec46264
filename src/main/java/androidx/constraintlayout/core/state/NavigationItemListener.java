/*
 * Serves two roles from one class. As a drawer listener it switches between list screens and the
 * page and sets the auto-play count. As a Runnable it runs a task runner's work. target is cast to
 * MainActivity or TaskRunner depending on the method called, so an instance built for one role
 * throws ClassCastException if used in the other. Every selection closes the drawer and is
 * reported as handled.
 */
package androidx.constraintlayout.core.state;

import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.lorretro.tubemusic.MainActivity;
import com.lorretro.tubemusic.R;
import com.lorretro.tubemusic.ui.fragments.HomeFragment;

import app.ui.CounterItem;

/**
 * The app's drawer listener (not ConstraintLayout's). Kind 23: a drawer item picks how many songs
 * may play in a row ("Stop after N"), which MainActivity keeps in totalPlayableSongCountInARow;
 * the list_screens items open a list screen of main_nav_graph over the page, "YouTube" the page.
 * Kind 14 runs a task runner's work on the executor that DeferredAction case 12 hands it to.
 */
public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener, Runnable {
    /**
     * Cast on use to the type the called method needs.
     */
    public final Object target;
    public final int kind;

    public NavigationItemListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((work.TaskRunner) target).work.run();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = (MainActivity) target;
        if (item.getGroupId() == R.id.list_screens) {
            // Every list_screens item except the page item shows the nav host.
            boolean toList = item.getItemId() != R.id.youtube_page;
            NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
            if (item.getItemId() == R.id.homeFragment) {
                // Home loads its first page when the activity asks (refreshIfEmpty): at once when it
                // is the shown screen, else when its view is made.
                activity.setReloadHomePending(true);
                Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
                if (shown instanceof HomeFragment && shown.getView() != null) ((HomeFragment) shown).refreshIfEmpty();
            }
            if (toList) {
                // Only list items navigate; choosing the page hides the nav host and leaves its
                // back stack unchanged.
                NavigationUI.onNavDestinationSelected(item, host.getNavController());
            }
            activity.findViewById(R.id.navHostFragment).setVisibility(toList ? View.VISIBLE : View.GONE);
            // Back leaves a list screen for home (the nav host), and home or the page for the page.
            activity.setExitAllowed(toList && item.getItemId() != R.id.homeFragment);
            item.setChecked(true);
        }
        // Checked for every item, not only auto-play ones. A title that matches an option label
        // sets the count both on the activity and in default shared preferences, so the choice
        // outlives the process. If labels repeat, the last match wins.
        for (CounterItem option : activity.getAutoPlayOptions()) {
            if (option.getLabel().contentEquals(item.getTitle())) {
                activity.totalPlayableSongCount = option.getSongCount();
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putInt("totalPlayableSongCountInARow", option.getSongCount()).apply();
                item.setChecked(true);
            }
        }
        // Closes the drawer whether or not anything matched; returning true shows the item as
        // selected.
        activity.<androidx.drawerlayout.widget.DrawerLayout>findViewById(R.id.drawerLayout).closeDrawer(GravityCompat.START);
        return true;
    }
}
