package app.player4

import androidx.media3.common.MediaItem
import com.lorretro.tubemusic.models.Playlist
import com.lorretro.tubemusic.models.SongPlaylistMap
import app.ui.MusicDatabase
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Variant 0 adds a media item to a playlist at a position;
 * any other variant builds one entry per element name of [second].
 */
class PlaylistAddAction : Function0<Any?> {
    /**
     * Set only by the constructors: 0 from the media-item constructor, 1 from the name
     * constructor.
     */
    val variant: Int
    val number: Int
    val first: Any?
    val second: Any?

    constructor(item: MediaItem, playlist: Playlist, position: Int) {
        this.variant = 0
        this.number = position
        this.first = item
        this.second = playlist
    }

    constructor(size: Int, serialName: String, source: SerialDescriptor) {
        this.variant = 1
        this.number = size
        this.first = serialName
        this.second = source
    }

    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        if (this.variant != 0) {
            val name = first as String
            val spec = second as SerialDescriptor
            // Reads element names 0 through number - 1; a number larger than the element count
            // throws an index error.
            val arr = Array(this.number) { i ->
                buildSerialDescriptor("${name}.${spec.getElementName(i)}", StructureKind.OBJECT, *emptyArray<SerialDescriptor>())
            }
            return arr
        }
        val db = MusicDatabase.DEFAULT_INSTANCE
        db.playMediaItem(first as MediaItem) { it }
        val id = (first!! as MediaItem).mediaId
        val playlist = second as Playlist
        // -1 means the playlist already exists, so its own id is used
        var playlistId: Long? = db.insertPlaylist(playlist)
        // When insert reports -1, no new row exists, so the playlist's own id is used.
        if (playlistId == -1L) playlistId = null
        if (playlistId == null) playlistId = playlist.id
        // The position is stored on the map row.
        val crossRef = SongPlaylistMap(id, playlistId, number)
        db.delegate.insertSongPlaylistMap(crossRef)
        return Unit
    }
}
