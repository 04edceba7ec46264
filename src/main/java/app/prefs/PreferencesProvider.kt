/*
 * Opens the private shared-preferences file named "preferences", so every caller in the app reads
 * and writes the same file.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings file (theme, font and player options).
 */
object PreferencesProvider {
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("preferences", Context.MODE_PRIVATE)
}
