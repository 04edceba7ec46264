/*
 * Keeps the bound player holder as Compose state for the older activity and forwards its system
 * bar styling to MainActivity's.
 */
package com.lorretro.tubemusic

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.player2.PlayerHolder

/**
 * The older player host that the app's helpers name; it keeps the bound PlayerService's holder.
 */
class MainOldActivity : AppCompatActivity() {
    /**
     * Null until a holder is set; composables that read it recompose when it changes.
     */
    @JvmField
    val playerState: MutableState<PlayerHolder?> = mutableStateOf(null)

    companion object {
        // The system bars follow the palette, as on MainActivity.
        @JvmStatic
        fun applySystemBarStyle(activity: MainOldActivity, isDark: Boolean) = MainActivity.applySystemBarStyle(activity, isDark)
    }
}
