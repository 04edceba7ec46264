/*
 * Everything is read from LocalAppearance during composition, so the button follows the current
 * palette and typography. The caller's modifier comes first in the chain, ahead of the clip and
 * click handling.
 */
package app.player4

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.LocalAppearance
import player.ui.TextStyles

/**
 * A dialog button: its text on a rounded background, filled with the accent color when primary.
 */
@Composable
fun TextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    primary: Boolean = false,
) {
    val appearance = LocalAppearance.current
    val colorPalette = appearance.colorPalette
    val textColor = if (primary) colorPalette.onAccent else colorPalette.text
    // Order matters here. clip comes before background and clickable, so the fill and the press
    // ripple both stay inside the 36dp corners. padding comes last, so the 16dp by 8dp inset is
    // part of the clickable area.
    BasicText(
        text = text,
        style = TextStyles.colored(TextStyles.weighted(appearance.typography.textStyle, FontWeight.Medium), textColor),
        modifier = modifier
            .clip(RoundedCornerShape(36.dp))
            .background(if (primary) colorPalette.accent else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    )
}
