/*
 * Measures the child with the incoming constraints unchanged, then reports a layout smaller by
 * twice each inset. It leaves placement to PlacementLambda, which gets the placeable, the scope
 * and the single insets as Dp.
 */
package app.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 * 裁切测量：宽度减去两倍水平内缩，高度减去两倍垂直内缩（单位 dp）。
 */
class DropdownInsetMeasure(
    private val horizontalInset: Float,
    private val verticalInset: Float
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {

    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        // Density comes from MeasureScope, hence scope.run; e.g. inset 4 at density 2 removes
        // 16px, so a 200px child reports 184, and toInt truncates fractions.
        val width = placeable.width - scope.run { Dp(horizontalInset * 2).toPx() }.toInt()
        val height = placeable.height - scope.run { Dp(verticalInset * 2).toPx() }.toInt()
        return scope.layout(
            width,
            height,
            placementBlock = PlacementLambda(placeable, scope, Dp(horizontalInset), Dp(verticalInset))
        )
    }
}
