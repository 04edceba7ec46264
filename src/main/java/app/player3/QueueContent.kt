/*
 * Draws a row pinned to the bottom end of the enclosing box that holds a chevron icon button
 * followed by a small spacer. Clicking the button runs a PlayerActionLambda built with action code
 * 1 and the menu state, controller and media item given to this class's constructor.
 */
package app.player3

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.player2.PlayerHolder
import app.player4.IconButton
import app.ui.PlayerActionLambda

/**
 * All four values are fixed when the instance is built, so the chevron always acts on this same
 * media item and controller until a new QueueContent is created.
 */
class QueueContent(
    private val theme: app.theme.ColorPalette,
    private val menuState: app.slider.MenuState,
    private val controller: PlayerHolder,
    private val mediaItem: androidx.media3.common.MediaItem,
) : app.slider.BoxContent {

    @Composable
    override fun invoke(boxScope: androidx.compose.foundation.layout.BoxScope) {
        androidx.compose.foundation.layout.Row(
            modifier = boxScope.run {
                // The call runs inside boxScope because align is a BoxScope extension on Modifier
                // and can only be reached from within that scope.
                androidx.compose.ui.Modifier
                    .align(androidx.compose.ui.Alignment.BottomEnd)
            }
                .padding(horizontal = 8.dp)
                .fillMaxHeight(),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.End,
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        ) {
            // The chevron passes the menu state, controller and current item to the action.
            IconButton(
                onClick = PlayerActionLambda(
                    action = 1,
                    sheetState = menuState,
                    controller = controller,
                    mediaItem = mediaItem,
                ),
                resId = com.lorretro.tubemusic.R.drawable.ic_chevron_down,
                tint = theme.text,
                modifier = androidx.compose.ui.Modifier
                    .semantics { contentDescription = "Menu" }
                    .padding(horizontal = 4.dp, vertical = 8.dp)
                    .size(20.dp),
            )
            // The spacer keeps the button off the row's end edge. The icon's 20 dp box ends 16 dp
            // from the box's end: 8 dp row padding, plus this 4 dp spacer, plus the button's own 4
            // dp horizontal padding.
            androidx.compose.foundation.layout.Spacer(
                androidx
                    .compose
                    .ui
                    .Modifier
                    .width(4.dp)
            )
        }
    }
}
