/*
 * Shows synced lyrics over the artwork. Lyrics are loaded whenever mediaId changes and parsed from
 * LRC into (start ms, text) pairs. An IndexTracker is then polled every 100 ms against the player
 * position to pick the current line. The view shows a placeholder while loading, a message when
 * there are no lyrics, and otherwise up to five lines around the current one.
 */
package app.player.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.MediaMetadata
import app.ui.LocalPlayerHolder
import kotlinx.coroutines.delay
import lyrics.syncedLyrics
import player.ui.FadingEdgeDrawer
import player.ui.IndexTracker

/**
 * The lyrics overlay on the artwork: the song's synced lyrics (cached, else fetched), the line that
 * is playing now in the middle with its neighbours faded towards the edges; a tap dismisses it.
 */
@Composable
fun LyricsContent(
    mediaId: String,
    mediaMetadataProvider: () -> MediaMetadata,
    durationProvider: () -> Long,
    ensureSongInserted: () -> Unit,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    size: Float,
) {
    // With no player, the tracker reads a position of 0.
    val player = LocalPlayerHolder.current?.player
    // null while loading, empty when there are none.
    var lines by remember(mediaId) { mutableStateOf<List<Pair<Long, String>>?>(null) }
    // Keyed on mediaId, so a new song cancels any fetch still running and starts another. A failed
    // fetch and a null text both end as an empty list.
    LaunchedEffect(mediaId) {
        val text = runCatching { syncedLyrics(mediaId, mediaMetadataProvider(), durationProvider(), ensureSongInserted) }.getOrNull()
        lines = text?.let(::parseLrc).orEmpty()
    }
    // The tracker is rebuilt whenever the parsed lines change, and stays null while loading.
    val tracker = remember(lines) { lines?.let { IndexTracker(it) { player?.currentPosition ?: 0L } } }
    // The loop never ends by itself. It stops when tracker changes or the overlay leaves the
    // composition, which cancels the effect. While tracker is null the loop body never runs.
    LaunchedEffect(tracker) {
        while (tracker != null) {
            tracker.indexState.value = tracker.findCurrentIndex()
            delay(100)
        }
    }
    // An alpha just below 1 makes the graphics layer render offscreen, so drawing done in
    // drawWithContent applies to this layer as a whole.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f))
            .clickable(onClick = onDismiss)
            .graphicsLayer(alpha = 0.99f)
            .drawWithContent { FadingEdgeDrawer(this) },
        contentAlignment = Alignment.Center,
    ) {
        // A local copy, because the delegated var cannot be smart-cast.
        val current = lines
        when {
            current == null -> Text("…", color = Color.White)
            current.isEmpty() -> Text("No lyrics", color = Color.White)
            else -> {
                val index = tracker?.getIndex() ?: 0
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    for (i in (index - 2).coerceAtLeast(0)..(index + 2).coerceAtMost(current.lastIndex)) {
                        Text(
                            current[i].second,
                            color = if (i == index) Color.White else Color.White.copy(alpha = 0.5f),
                            fontWeight = if (i == index) FontWeight.Bold else FontWeight.Normal,
                            fontSize = size.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                        )
                    }
                }
            }
        }
    }
}

/** LRC lines `[mm:ss.xx]text` as (start in ms, text), in order of their start. */
private val lrcLine = Regex("""^\[(\d+):(\d+)(?:[.:](\d+))?](.*)$""")

/**
 * Lines that do not match, such as [ti:...] tags, are skipped. sortedBy is stable, so lines with
 * equal times keep their order in the file.
 */
internal fun parseLrc(text: String): List<Pair<Long, String>> =
    text.lines().mapNotNull { line ->
        val match = lrcLine.find(line.trim()) ?: return@mapNotNull null
        val (min, sec, frac, words) = match.destructured
        // The fraction is read as milliseconds from its first three digits. "5" becomes 500, "05"
        // becomes 50 and "1234" becomes 123, so "[01:02.5]Hi" starts at 60000 + 2000 + 500 =
        // 62500.
        val fraction = if (frac.isEmpty()) 0L else frac.padEnd(3, '0').take(3).toLong()
        (min.toLong() * 60_000 + sec.toLong() * 1000 + fraction) to words.trim()
    }.sortedBy { it.first }
