/*
 * A composition local that lets composables below a provider read the app's PlayerHolder; outside
 * any provider they get null.
 */
package app.ui

import androidx.compose.runtime.staticCompositionLocalOf
import app.player2.PlayerHolder

/**
 * Defaults to null, so readers must handle a missing holder. Being static, providing a new value
 * recomposes the whole subtree below it.
 */
val LocalPlayerHolder = staticCompositionLocalOf<PlayerHolder?> {
    null
}
