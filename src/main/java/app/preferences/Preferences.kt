/*
 * Exposes one boolean settings entry as Compose state. The value is loaded once into a mutable
 * state, and every assignment through the returned object also writes it to the settings file.
 * Reads only touch the in-memory state.
 */
package app.preferences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.edit
import app.prefs.PreferencesProvider

/**
 * A boolean setting as Compose state: read once from the settings file, written back on every
 * change.
 */
@Composable
fun rememberPreference(key: String, defaultValue: Boolean): MutableState<Boolean> {
    val context = LocalContext.current
    // remember has no keys, so the settings file is read only on the first composition at this
    // call site; a later key or defaultValue passed here does not reload it.
    return remember {
        val preferences = PreferencesProvider.getPreferences(context)
        // defaultValue applies only when the file has no entry under key.
        val state = mutableStateOf(preferences.getBoolean(key, defaultValue))
        // Delegation to state supplies everything except value, whose setter below is the one
        // place the write-back happens.
        object : MutableState<Boolean> by state {
            override var value: Boolean
                get() = state.value
                set(value) {
                    state.value = value
                    // The write follows the state change and goes through the KTX edit helper,
                    // which applies asynchronously by default.
                    preferences.edit { putBoolean(key, value) }
                }
        }
    }
}
