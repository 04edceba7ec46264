/*
 * Lets Box content be passed as an object and run later with the Box's own scope.
 */
package app.slider

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

/**
 * Composable content of a Box, handed around as an object; invoke it with the box's scope.
 */
interface BoxContent {
    @Composable
    operator fun invoke(boxScope: BoxScope)
}
