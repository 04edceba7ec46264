/*
 * Reads orientation from the composition's current configuration, so callers recompose when it
 * changes; square or undefined orientations count as not landscape.
 */
package player.ui

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration

object ComposeUtils {
    @Composable
    @ReadOnlyComposable
    fun isLandscape(): Boolean = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
}
