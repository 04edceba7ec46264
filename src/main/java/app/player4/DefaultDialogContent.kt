/*
 * Draws a rounded dialog card holding a centered title and a row of two buttons, with colors, base
 * text style and horizontal alignment supplied by the caller. The first button calls onConfirm.
 * The second, marked primary, calls onDismiss and then onNeutral, in that order.
 */
package app.player4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.theme.TextStyleHolder
import player.ui.TextStyles

/**
 * The modifier order matters: the first 48dp padding sits outside the background, which leaves a
 * margin around the card, while the later padding insets the content inside the rounded
 * background.
 */
@Composable
fun DefaultDialogContent(
    modifier: Modifier,
    colors: ColorPalette,
    alignment: Alignment.Horizontal,
    textStyles: TextStyleHolder,
    title: String,
    message: String,
    onConfirm: () -> Unit,
    buttonText: String,
    onDismiss: () -> Unit,
    onNeutral: () -> Unit
) = Column(
    modifier = modifier
        .padding(48.dp)
        .background(colors.background1, RoundedCornerShape(8.dp))
        .padding(horizontal = 24.dp, vertical = 16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = alignment
) {
    // The title style starts from the caller's textStyle, gets Medium weight, and then has
    // centered alignment applied to that weighted result.
    val titleTextStyle = TextStyles.weighted(textStyles.textStyle, FontWeight.Medium)
        .let { TextStyles.withAlign(TextAlign.Center, it) }
    BasicText(
        text = title,
        modifier = Modifier.padding(16.dp),
        style = titleTextStyle
    )
    // The row fills the width and uses SpaceEvenly, so the two buttons get equal gaps before,
    // between and after them.
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        TextButton(text = message, onClick = onConfirm)
        // onDismiss runs before onNeutral, so any effect of dismissing is already in place when
        // the neutral callback runs.
        TextButton(
            text = buttonText,
            onClick = {
                onDismiss()
                onNeutral()
            },
            primary = true
        )
    }
}
