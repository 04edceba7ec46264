/*
 * Mirrors scrollAnimation with flipped signs: -initialIndex to 0 when fromIndex <= toIndex,
 * otherwise 0 to initialIndex. The animatable is then uncached and released.
 */
package lazylist.measure

internal suspend fun ReorderState.scrollAnimationReverse(index: Int) {
    var animatable = itemOffsets[index]
    if (animatable == null) {
        animatable = dragTarget?.prepareItem() ?: return
        itemOffsets[index] = animatable
    }

    if (fromIndex <= toIndex) {
        animatable.snapTo(-initialIndex)
        animatable.animateTo(0)
    } else {
        animatable.snapTo(0)
        animatable.animateTo(initialIndex)
    }

    itemOffsets.remove(index)
    dragTarget?.releaseItem(animatable)
}
