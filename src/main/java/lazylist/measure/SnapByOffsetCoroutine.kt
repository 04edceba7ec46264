/*
 * Moves the offset by -snapBy without animating: 120 and 50 give 70.
 */
package lazylist.measure

internal suspend fun ReorderState.snapByOffset(snapBy: Int) {
    val targetOffset = offsetAnimatable.value - snapBy
    offsetAnimatable.snapTo(targetOffset)
}
