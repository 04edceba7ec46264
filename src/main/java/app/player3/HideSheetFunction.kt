/*
 * Hides the sheet when invoked, by setting the given menu state's visibility to false.
 */
package app.player3

import app.slider.MenuState

class HideSheetFunction(
    private val menuState: MenuState,
) : Function0<Unit> {
    override fun invoke() {
        menuState.setVisible(false)
    }
}
