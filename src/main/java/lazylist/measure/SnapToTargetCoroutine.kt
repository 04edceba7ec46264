/*
 * Sets the shared drag offset to target at once, without animation.
 */
package lazylist.measure

internal suspend fun ReorderState.snapToTarget(target: Int) {
    offsetAnimatable.snapTo(target)
}
