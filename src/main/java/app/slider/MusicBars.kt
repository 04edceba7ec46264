/*
 * Draws a row of three bars whose heights follow animated values. Each bar pairs an Animatable
 * with a fixed list of floats; LaunchAnimations receives the pairs once the composable enters
 * composition, and each Canvas draws from its bar's Animatable through BottomFillDraw with the
 * given color and height.
 */
package app.slider

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun MusicBars(
    barWidth: Dp = 4.dp,
    modifier: Modifier = Modifier,
    color: Color,
    height: Dp = 16.dp,
) {
    //@formatter:off
    val bars = remember {
        // remember keeps these three Animatables, each starting at 0, across recompositions, so
        // the effect and the canvases keep working on the same instances; each list holds 26
        // values between 0.1 and 1.
        listOf(
            Animatable(0f) to listOf(
                0.2f,0.8f,0.1f,0.1f,0.3f,0.1f,0.2f,0.8f,0.7f,0.2f,0.4f,0.9f,0.7f,0.6f,0.1f,0.3f,0.1f,0.4f,0.1f,0.8f,0.7f,0.9f,0.5f,0.6f,0.3f,0.1f
            ),
            Animatable(0f) to listOf(
                0.2f, 0.5f, 1f, 0.5f, 0.3f, 0.1f, 0.2f, 0.3f, 0.5f, 0.1f, 0.6f, 0.5f, 0.3f, 0.7f, 0.8f, 0.9f, 0.3f, 0.1f, 0.5f, 0.3f, 0.6f, 1f, 0.6f, 0.7f, 0.4f, 0.1f
            ),

            Animatable(0f) to listOf(
                0.6f, 0.5f, 1f, 0.6f, 0.5f, 1f, 0.6f, 0.5f, 1f, 0.5f, 0.6f, 0.7f, 0.2f, 0.3f, 0.1f, 0.5f, 0.4f, 0.6f, 0.7f, 0.1f, 0.4f, 0.3f, 0.1f, 0.4f, 0.3f, 0.7f
            ),
        )
    }
    //@formatter:on

    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once per entry into composition, and the scope passed in is
        // cancelled when MusicBars leaves it.
        LaunchAnimations(bars).launchIn(this)
    }

    // Bars are spaced 4.dp apart and bottom-aligned inside the caller's modifier.
    Row(
        modifier = modifier, horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Bottom
    ) {
        // Only the Animatable reaches the drawing; the float list is not read here.
        for ((element, _) in bars) {
            Canvas(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(barWidth), onDraw = BottomFillDraw(color, element, height)
            )
        }
    }
}
