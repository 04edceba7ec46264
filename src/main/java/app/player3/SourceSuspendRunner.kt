package app.player3

import app.slider.SwipeDraggableState

internal class SourceSuspendRunner(private val source: SwipeDraggableState) {

    /**
     * Only triggers the animated expand on the held state.
     */
    fun execute() {
        source.expandWithAnimation()
    }
}
