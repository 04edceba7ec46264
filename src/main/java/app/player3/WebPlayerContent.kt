/*
 * Composes the root of the web-and-player screen. An Appearance kept in saveable state, and
 * refreshed by PaletteEffect when the activity's appearance key or dark mode changes, supplies the
 * ripple theme and the full-size background. That state is handed, together with a fixed shimmer
 * theme, the activity and showControls, to WebPlayerBoxContent. readState statically returns the
 * state's current value.
 */
package app.player3

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.Appearance
import app.ui.PaletteEffect
import app.ui.ThemeStateLambda
import com.lorretro.tubemusic.ui.WebAndPlayerComposeActivity
import com.valentinilk.shimmer.defaultShimmerTheme

internal class WebPlayerContent(
    private val activity: WebAndPlayerComposeActivity,
    private val showControls: Boolean,
) {

    @Composable
    operator fun invoke() {
        val coroutineScope = rememberCoroutineScope()
        val isDark    = isSystemInDarkTheme()
        // Keyed on isDark, so a dark-mode switch drops the saved Appearance and reruns
        // ThemeStateLambda, while Appearance.saver lets the value survive activity recreation.
        val state     = rememberSaveable(
            isDark,
            stateSaver = Appearance.saver,
            init       = ThemeStateLambda(activity, isDark, 2)
        )

        // observe for theme changes
        DisposableEffect(
            WebAndPlayerComposeActivity.appearanceKey(activity),
            isDark,
            PaletteEffect(activity, isDark, coroutineScope, state, 2)
        )

        // Rebuilt only when the accent color or the palette's darkness changes, not on other
        // palette edits.
        val playerRippleTheme    = remember(state.value.colorPalette.accent, state.value.colorPalette.isDark) { PlayerRippleTheme(state) }
        // Created once and kept across recompositions: an 800 ms linear sweep after a 250 ms delay
        // that restarts forever, with a half-alpha white band between quarter-alpha edges.
        val onOverlayShimmerTheme = remember {
            defaultShimmerTheme.copy(
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = 800,
                        delayMillis = 250,
                        easing = LinearEasing,
                    ),
                    repeatMode = RepeatMode.Restart,
                ),
                shaderColors = listOf(
                    Color.Unspecified.copy(alpha = 0.25f),
                    Color.White.copy(alpha = 0.50f),
                    Color.Unspecified.copy(alpha = 0.25f)
                )
            )
        }

        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .background(state.value.colorPalette.background0)
        ) {
            // A new content object is built on each recomposition and invoked at once with the
            // BoxWithConstraints scope, which gives it the box's constraints.
            WebPlayerBoxContent(
                playerRippleTheme,
                onOverlayShimmerTheme,
                activity,
                state,
                showControls
            )(this)
        }
    }

    companion object {
        @JvmStatic
        fun readState(state: MutableState<Appearance>): Appearance {
            return state.value
        }
    }
}
