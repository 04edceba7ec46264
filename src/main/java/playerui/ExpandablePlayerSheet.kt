/*
 * Draws the square thumbnail box of the expanded player from the holder's current item, layering
 * the artwork, the Lyrics composable and, when requested, a stats panel. Whether each overlay
 * shows is owned by the caller: it passes the flags in and gets flip requests back, and this code
 * keeps no flags of its own. The stats panel collects the song's Format into local state and
 * reruns FormatLoader whenever the id or that state changes.
 */
package playerui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import app.player.controls.FormatLoader
import app.player.controls.Lyrics
import app.player.controls.MediaStateCollector
import app.player2.PlayerHolder
import app.theme.LocalAppearance
import app.ui.LocalPlayerHolder
import app.ui.MusicDatabase
import coil.compose.AsyncImage
import com.lorretro.tubemusic.models.Format
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import player.ui.ArtworkUris

/**
 * The expanded player's thumbnail area: the artwork of the playing song, with its two overlays,
 * the lyrics (a tap shows or hides them) and stats for nerds (a long press).
 */
object ExpandablePlayerSheet {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun Content(
        isLyricsShown: Boolean,
        onLyricsShownChange: (Boolean) -> Unit,
        isStatsShown: Boolean,
        onStatsShownChange: (Boolean) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // With no player holder or no current item, nothing is drawn.
        val binder = LocalPlayerHolder.current ?: return
        val mediaItem = binder.player.currentMediaItem ?: return
        val appearance = LocalAppearance.current
        // A tap asks to flip the lyrics flag and a long press the stats flag; the new values
        // return as parameters on the next composition.
        Box(
            modifier = modifier
                .aspectRatio(1f)
                .clip(appearance.thumbnailShape)
                .background(appearance.colorPalette.background2)
                .combinedClickable(
                    onClick = { onLyricsShownChange(!isLyricsShown) },
                    onLongClick = { onStatsShownChange(!isStatsShown) },
                ),
        ) {
            // Asks for the artwork at the thumbnail size converted from dp to this screen's
            // pixels, which ArtworkUris appends for the hosts it knows.
            AsyncImage(
                model = ArtworkUris.sized(mediaItem.mediaMetadata.artworkUri, with(LocalDensity.current) { app.theme.ThumbnailDimens.THUMBNAIL_SIZE.dp.roundToPx() }),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
            // Lyrics are hidden while stats show, so the two overlays never appear together;
            // dismissing clears only the lyrics flag.
            Lyrics(
                mediaId = mediaItem.mediaId,
                isDisplayed = isLyricsShown && !isStatsShown,
                onDismiss = { onLyricsShownChange(false) },
                size = 16f,
                mediaMetadataProvider = { mediaItem.mediaMetadata },
                durationProvider = { binder.player.duration },
                ensureSongInserted = { MusicDatabase.DEFAULT_INSTANCE.playMediaItem(mediaItem) { it } },
            )
            // Drawn after Lyrics in the Box, so it lies on top of the other layers.
            if (isStatsShown) StatsForNerds(binder, mediaItem) { onStatsShownChange(false) }
        }
    }

    /** The stored format of the song; fetched (after 2 s) when none is stored yet. */
    @Composable
    private fun StatsForNerds(binder: PlayerHolder, mediaItem: MediaItem, onDismiss: () -> Unit) {
        // Keyed by media id, so a new song starts with an empty format.
        val format = remember(mediaItem.mediaId) { mutableStateOf<Format?>(null) }
        LaunchedEffect(mediaItem.mediaId) {
            // Runs MediaStateCollector on the IO dispatcher for as long as this id stays; it
            // writes into format, which restarts the next effect.
            withContext(Dispatchers.IO) { MediaStateCollector(mediaItem.mediaId, format)(this) }
        }
        // Restarts on every change of id or format value and passes the current value to
        // FormatLoader.
        LaunchedEffect(mediaItem.mediaId, format.value) {
            FormatLoader(format, binder, mediaItem.mediaId)(format.value)
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.6f))
                .semantics { contentDescription = "Stats for nerds" },
            contentAlignment = Alignment.Center,
        ) {
            val value = format.value
            Column(modifier = Modifier.padding(16.dp)) {
                Text("Id: ${mediaItem.mediaId}", color = Color.White)
                Text("Itag: ${value?.itag ?: "Unknown"}", color = Color.White)
                Text("Mime type: ${value?.mimeType ?: "Unknown"}", color = Color.White)
                Text("Bitrate: ${value?.bitrate?.let { "${it / 1000} kbps" } ?: "Unknown"}", color = Color.White)
                Text("Size: ${value?.contentLength?.let { android.text.format.Formatter.formatShortFileSize(androidx.compose.ui.platform.LocalContext.current, it) } ?: "Unknown"}", color = Color.White)
                // Two decimals in the default locale, so -7.5 shows as "-7.50 dB" or with a comma.
                Text("Loudness: ${value?.loudnessDb?.let { "%.2f dB".format(it) } ?: "Unknown"}", color = Color.White)
            }
        }
    }
}
