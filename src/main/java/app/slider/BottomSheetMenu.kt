/*
 * Shows a bottom menu driven by one MenuState, with both layers keyed on state.visible. A
 * half-transparent black scrim fades in over the whole area while state.content slides up from
 * below. Tapping the scrim or pressing back sets visible to false, which runs both exit
 * animations.
 */
package app.slider

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Without a provider, reads fall back to a MenuState made by this factory, separate from any state
 * passed to BottomSheetMenu.
 */
val LocalMenuState: ProvidableCompositionLocal<MenuState> =
    staticCompositionLocalOf { MenuState() }

@Composable
fun BottomSheetMenu(
    state: MenuState,
    modifier: Modifier = Modifier,
) {
    AnimatedVisibility(
        visible = state.visible.value,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // This is composed only while the scrim layer is shown, so back presses are taken only
        // while the menu is up.
        BackHandler(
            onBack = { state.setVisible(false) },
        )

        Spacer(
            modifier = Modifier
                .pointerInput(Unit) { detectTapGestures(onTap = { state.setVisible(false) }) }
                .background(Color.Black.copy(alpha = 0.5f))
                .fillMaxSize(),
        )
    }

    AnimatedVisibility(
        visible = state.visible.value,
        modifier = modifier,
        enter = slideInVertically(initialOffsetY = { fullHeight -> fullHeight }),
        exit = slideOutVertically(targetOffsetY = { fullHeight -> fullHeight }),
    ) {
        state.content.value()
    }
}
