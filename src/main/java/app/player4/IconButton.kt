/*
 * Draws a drawable resource as a clickable image tinted with a single colour and with no content
 * description. When no indication is passed, it falls back to an unbounded ripple. The caller's
 * modifier is chained after clickable, so anything it adds, such as padding, lies inside the click
 * area.
 */
package app.player4

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

@Composable
fun IconButton(
    onClick: () -> Unit,
    @DrawableRes resId: Int,
    tint: Color,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    indication: Indication? = null,
) {
    val painter = painterResource(resId)
    val filter = ColorFilter.tint(color = tint)
    val realIndication = indication ?: ripple(bounded = false)
    // Remembered so the same interaction source survives recomposition and ripple state is not
    // lost.
    val interactionSource = remember { MutableInteractionSource() }
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = realIndication,
                enabled = enabled,
                onClick = onClick,
            )
            .then(modifier),
        colorFilter = filter,
    )
}
