/*
 * Draws the mini player's single row from values fixed at construction: one media item's artwork,
 * title and artist, a progress line along the top, and two icon buttons whose actions are built
 * around the PlayerHolder. CollapsedPlayer in this package builds one on each composition and
 * calls it with its BoxScope. isPlaying chooses the first button's icon, and the same state object
 * is handed to that button's action. The progress line reads positionAndDuration at draw time, not
 * during composition.
 */
package app.player3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.player2.PlayerHolder
import app.player4.IconButton
import app.theme.ColorPalette
import app.ui.PlayerControlAction

/**
 * Draws one summary row for the given media item: artwork, title and artist, then like and close
 * buttons. It is invoked with the enclosing box's scope.
 */
class CollapsedPlayerContent(
    private val theme: ColorPalette,
    private val padding: PaddingValues,
    private val positionAndDuration: State<Pair<Long, Long>>,
    private val mediaItem: androidx.media3.common.MediaItem,
    private val shape: androidx.compose.ui.graphics.Shape,
    private val textStyles: app.theme.TextStyleHolder,
    private val isPlaying: androidx.compose.runtime.MutableState<Boolean>,
    private val controller: PlayerHolder,
) : app.slider.BoxContent {

    /**
     * drawBehind comes after padding, so the progress line's DrawScope is the padded area. The
     * line therefore spans the padded width and sits 1dp below the padded top, not the outer edge.
     * The row has six children and five 12dp gaps, 60dp in all. The text column gets what is left
     * after the 2dp spacers, the artwork and the button row.
     */
    @Composable
    override fun invoke(boxScope: androidx.compose.foundation.layout.BoxScope) {
        // Background is applied before padding, so it fills the whole area. The drawer is
        // remembered per positionAndDuration and theme, so it is rebuilt only when one of them
        // changes.
        androidx.compose.foundation.layout.Row(
            modifier = androidx.compose.ui.Modifier
                .background(theme.background1)
                .fillMaxSize()
                .padding(padding)
                .drawBehind(
                    remember(positionAndDuration, theme) { ProgressLineDrawer(1, theme, positionAndDuration) }
                ),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = androidx.compose.ui.Alignment.Top,
        ) {
            // spacedBy also puts 12dp after this spacer, so the artwork starts 2 + 12 = 14dp
            // inside the padding.
            androidx.compose.foundation.layout.Spacer(
                androidx.compose.ui.Modifier.width(2.dp)
            )
            // The height is SPACING_LARGE, the same as the text column and the button row. All
            // three share one height, so Alignment.Top on the outer row lines their tops up.
            androidx.compose.foundation.layout.Box(
                modifier = androidx.compose.ui.Modifier
                    .height(
                        app.theme.SpacingDimens.SPACING_LARGE.dp
                    ),
                contentAlignment = androidx.compose.ui.Alignment.Center,
            ) {
                // The artwork is requested at THUMBNAIL_SIZE in pixels for the current density,
                // but shown at 48dp. Crop fills the clipped shape without letterboxing.
                coil.compose.AsyncImage(
                    model = player.ui.ArtworkUris.sized(
                        mediaItem.mediaMetadata.artworkUri,
                        with(
                            androidx.compose.ui.platform.LocalDensity.current
                        ) {
                            // roundToPx rounds to the nearest whole pixel, so the requested size
                            // is an integer.
                            app.theme.ThumbnailDimens.THUMBNAIL_SIZE.dp.roundToPx()
                        },
                    ),
                    contentDescription = null,
                    contentScale = androidx.compose.ui.layout.ContentScale.Crop,
                    modifier = androidx.compose.ui.Modifier
                        .clip(shape)
                        .size(48.dp),
                )
            }

            // weight(1f) gives the text whatever width the fixed-size siblings leave, so long text
            // is ellipsized instead of pushing the buttons out.
            androidx.compose.foundation.layout.Column(
                modifier = androidx.compose.ui.Modifier
                    .height(
                        app.theme.SpacingDimens.SPACING_LARGE.dp
                    )
                    .weight(1f),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
                horizontalAlignment = androidx.compose.ui.Alignment.Start,
            ) {
                // A missing title shows as empty text rather than "null".
                androidx.compose.foundation.text.BasicText(
                    text = mediaItem.mediaMetadata.title?.toString().orEmpty(),
                    style = player.ui.TextStyles.weighted(
                        textStyles.textStyle, FontWeight.SemiBold
                    ),
                    overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
                    maxLines = 1,
                )

                // The secondary colour comes from LocalAppearance, not from theme, so it follows
                // the composition's appearance.
                androidx.compose.foundation.text.BasicText(
                    text = mediaItem.mediaMetadata.artist?.toString().orEmpty(),
                    style = player.ui.TextStyles.colored(
                        player.ui.TextStyles.weighted(
                            textStyles.textStyle, FontWeight.SemiBold
                        ),
                        app.theme.AppearanceLocal.LocalAppearance.current.colorPalette.textSecondary,
                    ),
                    overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            // This spacer sits between two spacedBy gaps, so the text ends 12 + 2 + 12 = 26dp
            // before the first button. On its left, the text has only the single 12dp gap after
            // the artwork.
            androidx.compose.foundation.layout.Spacer(
                androidx.compose.ui.Modifier.width(2.dp)
            )

            // The buttons get their own Row with 12dp between them. CenterVertically centres each
            // padded 20dp icon within the SPACING_LARGE height.
            androidx.compose.foundation.layout.Row(
                modifier = androidx.compose.ui.Modifier
                    .height(
                        app.theme.SpacingDimens.SPACING_LARGE.dp
                    ),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                // Reading isPlaying.value here makes the icon switch between filled and outline
                // whenever the state changes.
                IconButton(
                    onClick = PlayerControlAction(
                        controller,
                        isPlaying.let { @Suppress("UNCHECKED_CAST") (it as androidx.compose.runtime.MutableState<Any?>) },
                        2
                    ),
                    resId = if (isPlaying.value) com.lorretro.tubemusic.R.drawable.ic_heart_filled else com.lorretro.tubemusic.R.drawable.ic_heart,
                    tint = theme.text,
                    modifier = androidx.compose.ui.Modifier
                        .padding(horizontal = 4.dp, vertical = 8.dp)
                        .size(20.dp),
                )
                // PlayerClearAction gets kind 1 here. Player passes kind 0 to the same class for
                // the sheet's own callback.
                IconButton(
                    onClick = PlayerClearAction(
                        controller = controller,
                        kind = 1
                    ),
                    resId = com.lorretro.tubemusic.R.drawable.ic_close,
                    tint = theme.text,
                    modifier = androidx.compose.ui.Modifier
                        .padding(horizontal = 4.dp, vertical = 8.dp)
                        .size(20.dp),
                )
            }

            // This trailing spacer mirrors the leading one, so both ends get the same 14dp gap.
            androidx.compose.foundation.layout.Spacer(
                androidx.compose.ui.Modifier.width(2.dp)
            )
        }
    }
}
