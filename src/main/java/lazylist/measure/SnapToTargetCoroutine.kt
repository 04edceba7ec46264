package lazylist.measure

/**
 * Jumps the offset to the target with no animation.
 */
internal suspend fun ReorderState.snapToTarget(target: Int) {
    val targetOffset = target
    offsetAnimatable.snapTo(targetOffset)
}
