/*
 * Expands the given sheet state from within a coroutine.
 */
package app.ui

import app.slider.SwipeDraggableState

suspend fun sheetResetCoroutine(sheetState: SwipeDraggableState) {
    sheetState.expand()
}
