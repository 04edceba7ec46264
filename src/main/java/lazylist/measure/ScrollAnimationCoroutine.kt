/*
 * Animates one item after a drop with its cached or newly prepared animatable, returning if there
 * is none. It goes from initialIndex to 0 when fromIndex >= toIndex, otherwise from 0 to
 * -initialIndex.
 */
package lazylist.measure

internal suspend fun ReorderState.scrollAnimation(index: Int) {
    var animatable = itemOffsets[index]
    if (animatable == null) {
        animatable = dragTarget?.prepareItem() ?: return
        itemOffsets[index] = animatable
    }

    if (fromIndex >= toIndex) {
        animatable.snapTo(initialIndex)
        animatable.animateTo(0)
    } else {
        animatable.snapTo(0)
        animatable.animateTo(-initialIndex)
    }

    itemOffsets.remove(index)
    dragTarget?.releaseItem(animatable)
}
