/*
 * Places a measured child shifted left and up by the given Dp offsets during layout.
 */
package app.ui

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp

class PlacementLambda(
    private val placeable: Placeable,
    private val scope: MeasureScope,
    private val offsetX: Dp,
    private val offsetY: Dp
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // Each offset is converted to pixels with the measure scope's density, truncated to Int,
        // then negated. For example, 8.6px becomes -8.
        val x = -with(scope) { offsetX.toPx() }.toInt()
        val y = -with(scope) { offsetY.toPx() }.toInt()
        with(placementScope) {
            // placeRelative mirrors the x shift in right-to-left layouts.
            placeable.placeRelative(x, y)
        }
    }
}
