package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings store (keys such as "coilDiskCacheMaxSize" and "colorPaletteName").
 */
public final class PreferencesProvider {
    private PreferencesProvider() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
