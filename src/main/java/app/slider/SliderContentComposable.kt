/*
 * Forwards every argument, unchanged and in the same order, to SwipeDraggableSheet.bottomSheet and
 * returns what that call returns.
 */
package app.slider

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun SliderContentComposable(
    playerState: SwipeDraggableState,
    modifier: Modifier,
    onMovingChange: () -> Unit,
    collapsedContent: @Composable BoxScope.() -> Unit,
    expandedContent: @Composable BoxScope.() -> Unit,
) = SwipeDraggableSheet.bottomSheet(playerState, modifier, onMovingChange, collapsedContent, expandedContent)
