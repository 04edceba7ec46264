package androidx.constraintlayout.core.state;

import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.lorretro.tubemusic.MainActivity;
import com.lorretro.tubemusic.R;

import app.ui.CounterItem;

/**
 * The app's drawer listener (not ConstraintLayout's). Kind 23: a drawer item picks how many songs
 * may play in a row ("Stop after N"), which MainActivity keeps in totalPlayableSongCountInARow.
 * Kind 14 runs a task runner's work on the executor that ripple.a_2 case 12 hands it to.
 */
public final class a_2 implements NavigationView.OnNavigationItemSelectedListener, Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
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
        for (CounterItem option : activity.getAutoPlayOptions()) {
            if (option.getLabel().contentEquals(item.getTitle())) {
                activity.totalPlayableSongCount = option.getSongCount();
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                        .putInt("totalPlayableSongCountInARow", option.getSongCount()).apply();
                item.setChecked(true);
            }
        }
        activity.<androidx.drawerlayout.widget.DrawerLayout>findViewById(R.id.drawerLayout).closeDrawer(GravityCompat.START);
        return true;
    }
}
