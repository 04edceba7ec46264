/*
 * Holds a sheet state so an effect runner can expand it later.
 */
package app.player3

import app.slider.SwipeDraggableState

internal class ExpandSheetRunner(private val sheetState: SwipeDraggableState) {

    /**
     * Only triggers the animated expand on the held state.
     */
    fun execute() {
        sheetState.expandWithAnimation()
    }
}
