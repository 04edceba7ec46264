/*
 * Reports the drag's fromIndex and toIndex to onDragEnd.
 */
package lazylist.measure

internal fun ReorderState.notifyRange() =
    onDragEnd.invoke(fromIndex, toIndex)
