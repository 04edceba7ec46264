/*
 * Builds the web player screen inside a BoxWithConstraints. The DEPRECATION_ERROR suppression
 * covers the use of LocalRippleTheme. The page is always shown, and the sheet and the menu are
 * added only when showControls is set.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.player3

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.slider.SwipeDraggableSheet
import app.slider.MenuState
import app.slider.LocalMenuState
import app.theme.Appearance
import app.theme.LocalAppearance
import app.ui.LocalPlayerHolder
import com.lorretro.tubemusic.ui.WebAndPlayerComposeActivity
import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.ShimmerTheme

/**
 * The web player's screen in its BoxWithConstraints: the page (WebContent) with, when showControls,
 * the player sheet (peeking 64dp above the system bar, open to the full height) and the menu over
 * it, both at the bottom. The theme, ripple, shimmer, the bound player and the menu state are
 * provided to all of it.
 */
internal class WebPlayerBoxContent(
    private val rippleTheme: PlayerRippleTheme,
    private val shimmerTheme: ShimmerTheme,
    private val activity: WebAndPlayerComposeActivity,
    private val state: MutableState<Appearance>,
    private val showControls: Boolean,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val density = LocalDensity.current
        // The bottom inset comes in pixels and is converted to dp. For example, a 48dp system bar
        // gives a peek of 64 + 48 = 112dp.
        val bottom = with(density) { WindowInsets.systemBars.getBottom(density).toDp() }
        val layoutState = SwipeDraggableSheet.create(minOffset = 64.dp + bottom, maxOffset = scope.maxHeight.value)
        // The MenuState is remembered, so every recomposition provides the same instance to the
        // menu wrapper and to the player.
        val menuState = remember { MenuState() }
        CompositionLocalProvider(
            LocalAppearance provides state.value,
            LocalRippleTheme provides rippleTheme,
            LocalShimmerTheme provides shimmerTheme,
            LocalPlayerHolder provides activity.playerState.value,
            LocalMenuState provides menuState,
        ) {
            // The page is emitted first, so the sheet and menu emitted after it are drawn above
            // it.
            WebContent(activity.mUrl)
            if (showControls) {
                val bottomCenter = with(scope) { Modifier.align(Alignment.BottomCenter) }
                // The sheet and the menu share the bottom-centre modifier. The menu wrapper comes
                // second, so it draws over the sheet.
                ComposeContentWrapper(layoutState, bottomCenter, 0)()
                ComposeContentWrapper(menuState, bottomCenter, 3)()
            }
        }
    }
}
