package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Ref

/**
 * Measure policy for two text slots. The main text is measured without a width limit. If it fits,
 * the secondary text is measured with the given constraints and takes its place. Otherwise the
 * secondary text is only measured when the main text, a gap of two thirds of the width and the
 * extra width still leave room.
 */
class AdaptiveTextLayout(
  val layoutState: androidx.compose.runtime.MutableState<TextLayoutInfo?>,
  val contentLambda: @Composable (androidx.compose.ui.Modifier) -> Unit,
  val modifier: androidx.compose.ui.Modifier,
  val textSlotIndex: Int,
  val widthState: androidx.compose.runtime.MutableState<Int>,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {
  /**
   * Width is always maxWidth, and height comes from whichever placeable ends up in mainRef. The
   * secondary text in the overflow branch does not affect height.
   */
  override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
    // The main text is measured with unlimited width so it reports its natural width. Without
    // this, the fit test below would always pass.
    val unboundedConstraints = constraints.copy(maxWidth = Int.MAX_VALUE)
    val mainPlaceable =
      scope
        .subcompose(
          TextSlot.MainText,
        ) {
            ComposableWrapper(contentLambda, modifier, textSlotIndex, 1)()
        }
        .first()
        .measure(unboundedConstraints)
    val mainRef = Ref.ObjectRef<Placeable>()
    mainRef.element = mainPlaceable
    val spareRef = Ref.ObjectRef<Placeable?>()
    val secondaryRef = Ref.ObjectRef<Pair<Placeable, Int>?>()
    // When the main text fits, the secondary text replaces it in mainRef and layoutState is
    // cleared.
    if (mainRef.element.width <= constraints.maxWidth) {
      // The main text fits: the secondary text is measured and placed instead.
      mainRef.element =
        scope
          .subcompose(
            TextSlot.SecondaryText,
          ) {
              contentLambda(modifier.fillMaxWidth())
          }
          .first()
          .measure(constraints)
      layoutState.value = null
    } else {
      val maxWidth = constraints.maxWidth
      // Integer division rounds down. For example, maxWidth 300 gives a gap of 200, and maxWidth
      // 100 gives 66.
      val gap = maxWidth * 2 / 3
      // This records the main width plus the gap, alongside maxWidth.
      layoutState.value = TextLayoutInfo(gap + mainRef.element.width, constraints.maxWidth)
      val offset = mainRef.element.width + gap + widthState.value
      // Example: maxWidth 300, main width 320, gap 200 and extra width 0 give 300 - 520 = -220, so
      // the secondary text is not measured.
      val remaining = constraints.maxWidth - offset
      if (remaining > 0) {
        val secondaryPlaceable =
          scope
            .subcompose(
              TextSlot.SecondaryText,
            ) {
                ComposableWrapper(contentLambda, modifier, textSlotIndex, 0)()
            }
            .first()
            .measure(unboundedConstraints)
        // The offset travels with the placeable so the placement block can read both.
        secondaryRef.element = Pair(secondaryPlaceable, offset)
      }
    }
    // The refs are passed rather than their values, so placement reads whatever the branches above
    // stored.
    return scope.layout(
      constraints.maxWidth,
      mainRef.element.height,
      placementBlock = MarqueePlacementLambda(mainRef, secondaryRef, spareRef, widthState),
    )
  }
}
