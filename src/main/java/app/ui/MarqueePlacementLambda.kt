/*
 * A placement block for a custom layout. It places up to three children that were measured earlier
 * and stored in Refs, taking the secondary child's x from the pair it was stored with. Every child
 * is placed at y 0.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref

/**
 * 放置：内容按 [offsetState] 水平偏移，菜单按自带的 x 放置，图标放在原点；均贴顶。
 */
class MarqueePlacementLambda(
    private val contentRef: Ref.ObjectRef<Placeable>,
    private val secondaryRef: Ref.ObjectRef<Pair<Placeable, Int>?>,
    private val spareRef: Ref.ObjectRef<Placeable?>,
    private val offsetState: MutableState<Int>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        // contentRef must be set before placement runs. The secondary and spare refs may be null and are
        // then skipped.
        val content = contentRef.element

        // Only the content uses the shift. Later placements draw on top, so the spare covers the
        // secondary and the content.
        scope.run { content.place(offsetState.value, 0) }
        // The pair is split into the placeable and its precomputed x.
        secondaryRef.element?.let { (placeable, x) -> scope.run { placeable.place(x, 0) } }
        spareRef.element?.let { spare -> scope.run { spare.place(0, 0) } }
    }
}
