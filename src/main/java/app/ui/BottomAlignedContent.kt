/*
 * Places the bottom sheet menu at the bottom centre of an enclosing BoxWithConstraints, using the
 * menu state read from LocalMenuState each time it composes.
 */
package app.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.slider.MenuState
import app.slider.LocalMenuState
import app.slider.BottomSheetMenu

class BottomAlignedContent(
    private val scope: BoxWithConstraintsScope
) {

    @Composable
    operator fun invoke() {
        val menuState: MenuState = LocalMenuState.current

        BottomSheetMenu(
            menuState,
            with(scope) { Modifier.align(Alignment.BottomCenter) }
        )
    }
}
