/*
 * Releases what a composable effect set up when it leaves composition. It cancels the job held in
 * the shared reference, removes the listener from the activity's player and unregisters the
 * preferences listener. activityType chooses the class the activity is cast to in order to reach
 * its player, so it must match the activity's real class or the cast throws.
 */
package app.ui

import android.content.SharedPreferences
import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult
import com.lorretro.tubemusic.MainActivity
import com.lorretro.tubemusic.MainOldActivity
import com.lorretro.tubemusic.ui.WebAndPlayerComposeActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class PreferenceListenerDisposer(
    private val job: Ref.ObjectRef<Job?>,
    private val activity: ComponentActivity,
    private val preferences: SharedPreferences,
    private val preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener,
    private val activityType: Int
) : DisposableEffectResult {
    override fun dispose() {
        when (activityType) {
            0 -> {
                // The safe call skips cancelling when no job was stored in the reference.
                job.element?.cancel(null)
                (activity as MainActivity).getPlayer()?.setListener(null)
                preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
            }
            1 -> {
                job.element?.cancel(null)
                (activity as MainOldActivity).playerState.value?.setListener(null)
                preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
            }
            else -> {
                job.element?.cancel(null)
                (activity as WebAndPlayerComposeActivity).playerState.value?.setListener(null)
                preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener)
            }
        }
    }
}
