/*
 * Renders the menu as one column that switches between two views, chosen by whether playlists is
 * null: the main entries, or a name field followed by one entry per stored playlist. The list is
 * loaded from MusicDatabase on the IO dispatcher, and each playlist is paired with its current
 * song count. That count becomes the second argument to the CompositeHandler, which is built once
 * per mediaItem. Every entry that completes an action then calls onClose.
 */
package menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import app.player4.CompositeHandler
import app.theme.LocalAppearance
import app.ui.MusicDatabase
import com.lorretro.tubemusic.models.Playlist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The menu of a media item: play it (onMediaItemAction), add it to a playlist, open the equalizer.
 * "Add to playlist" lists the user's playlists and a field for a new one; a choice adds the song
 * at the end of that playlist (CompositeHandler 0) and closes the menu.
 */
@Composable
fun MediaItemMenu(
    onClose: () -> Unit,
    mediaItem: MediaItem,
    onGoToEqualizer: () -> Unit,
    onMediaItemAction: () -> Unit,
) {
    val appearance = LocalAppearance.current
    val style = appearance.typography.textStyle
    val coroutineScope = rememberCoroutineScope()
    // Null while the main entries show; else each playlist with its song count.
    var playlists by remember { mutableStateOf<List<Pair<Playlist, Int>>?>(null) }
    var newName by remember { mutableStateOf("") }
    // Keyed on mediaItem, so recompositions reuse one handler and a different item gets its own.
    val addToPlaylist = remember(mediaItem) { CompositeHandler(mediaItem, 0) }
    // Shared row modifier: full-width clickable with padding, with the label repeated as the
    // content description so accessibility services read the visible text.
    val entry = { text: String, onClick: () -> Unit ->
        Modifier.clickable(onClick = onClick).fillMaxWidth().padding(horizontal = 24.dp, vertical = 14.dp)
            .semantics { contentDescription = text }
    }

    Column(modifier = Modifier.background(appearance.colorPalette.background1).fillMaxWidth().padding(vertical = 8.dp)) {
        val list = playlists
        if (list == null) {
            BasicText("Play", entry("Play") { onMediaItemAction(); onClose() }, style)
            BasicText("Add to playlist", entry("Add to playlist") {
                coroutineScope.launch {
                    // Setting the state from the coroutine recomposes into the playlist view;
                    // until the query returns, the main entries stay on screen.
                    playlists = withContext(Dispatchers.IO) {
                        val db = MusicDatabase.DEFAULT_INSTANCE
                        // Each playlist needs a second query, and its count is the size of the
                        // returned song list.
                        db.getAllPlaylists().map { it as Playlist }.map { it to db.getSongsInPlaylist(it.id.toString()).size }
                    }
                }
            }, style)
            BasicText("Equalizer", entry("Equalizer") { onGoToEqualizer(); onClose() }, style)
        } else {
            BasicTextField(newName, { newName = it }, Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 14.dp)
                .semantics { contentDescription = "Playlist name" }, textStyle = style)
            BasicText("New playlist", entry("New playlist") {
                // A blank name does nothing and leaves the menu open; a name like "  Mix " is
                // stored as "Mix", and a new playlist passes count 0.
                if (newName.isNotBlank()) {
                    addToPlaylist(Playlist(name = newName.trim()), 0)
                    onClose()
                }
            }, style)
            for ((playlist, count) in list) {
                BasicText(playlist.name, entry(playlist.name) { addToPlaylist(playlist, count); onClose() }, style)
            }
        }
    }
}
