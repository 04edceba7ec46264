/*
 * Forwards every MusicDatabase call unchanged to the DAO obtained from DatabaseInitializer, so
 * callers can use the shared INSTANCE without reaching the initializer. It adds no caching,
 * threading or error handling. Return values, Flows and exceptions all come straight from the
 * delegate.
 */
package app.ui;

import androidx.media3.common.MediaItem;

import com.lorretro.tubemusic.DatabaseInitializer;
import com.lorretro.tubemusic.models.Album;
import com.lorretro.tubemusic.models.Artist;
import com.lorretro.tubemusic.models.Event;
import com.lorretro.tubemusic.models.Format;
import com.lorretro.tubemusic.models.Info;
import com.lorretro.tubemusic.models.Lyrics;
import com.lorretro.tubemusic.models.Playlist;
import com.lorretro.tubemusic.models.Song;
import com.lorretro.tubemusic.models.SongAlbumMap;
import com.lorretro.tubemusic.models.SongArtistMap;
import com.lorretro.tubemusic.models.SongPlaylistMap;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class MusicDatabaseDelegate implements MusicDatabase {

    /**
     * Created when this class is initialized, which happens at the latest when
     * MusicDatabase.DEFAULT_INSTANCE is first read.
     */
    public static final MusicDatabaseDelegate INSTANCE = new MusicDatabaseDelegate();

    /**
     * Fixed at construction. If getDatabase returned null, every forwarded call would throw
     * NullPointerException.
     */
    public final MusicDatabase delegate;

    /**
     * The constructor is public, and each new instance calls getDatabase again.
     */
    public MusicDatabaseDelegate() {
        DatabaseInitializer initializer = DatabaseInitializer.Instance;
        this.delegate = initializer.getDatabase();
    }

    @Override
    public long insertSongPlaylistMap(SongPlaylistMap songPlaylistMap) {
        // Returns the rowId of the inserted row, or of the row that replaced an existing one.
        return this.delegate.insertSongPlaylistMap(songPlaylistMap);
    }

    @Override
    public int deletePlaylistSong(String songId, String playlistId) {
        return this.delegate.deletePlaylistSong(songId, playlistId);
    }

    @Override
    public int updateSongIndex(String songId, Long index) {
        // The index is a boxed Long, so a null index is bound as SQL NULL and clears that song's
        // position.
        return this.delegate.updateSongIndex(songId, index);
    }

    @Override
    public Flow<List<Song>> getAllSongs() {
        // The Flow is returned without being collected; the query runs only when a caller collects
        // it.
        return this.delegate.getAllSongs();
    }

    @Override
    public void replaceQueue(ArrayList items, ArrayList songPlaylistMaps) {
        // Both lists are passed on untyped, and no element types are checked here.
        this.delegate.replaceQueue(items, songPlaylistMaps);
    }

    @Override
    public Flow<List<Album>> getAllAlbums() {
        return this.delegate.getAllAlbums();
    }

    @Override
    public void playMediaItem(final MediaItem mediaItem, final Function1<Song, Song> block) {
        // The block is handed on untouched; whether and when it runs is up to the delegate.
        this.delegate.playMediaItem(mediaItem, block);
    }

    @Override
    public List getAllPlaylists() {
        // A synchronous read that returns a raw List and blocks the calling thread.
        return this.delegate.getAllPlaylists();
    }

    @Override
    public Flow<List<Lyrics>> getAllLyrics() {
        return this.delegate.getAllLyrics();
    }

    @Override
    public void insertEvent(Event event) {
        this.delegate.insertEvent(event);
    }

    @Override
    public long insertPlaylist(Playlist playlist) {
        // Returns -1 when the playlist already exists, because the DAO ignores the conflict.
        return this.delegate.insertPlaylist(playlist);
    }

    @Override
    public List getSongsInPlaylist(String playlistId) {
        return this.delegate.getSongsInPlaylist(playlistId);
    }

    @Override
    public Flow<List<Format>> getAllFormats() {
        return this.delegate.getAllFormats();
    }

    @Override
    public void insertFormat(Format format) {
        this.delegate.insertFormat(format);
    }

    @Override
    public Flow<List<Info>> getAllInfos() {
        return this.delegate.getAllInfos();
    }

    @Override
    public void insertLyrics(Lyrics lyrics) {
        this.delegate.insertLyrics(lyrics);
    }

    @Override
    public Flow<Lyrics> getSongLyrics(String songId) {
        return this.delegate.getSongLyrics(songId);
    }

    @Override
    public void clearAll() {
        // What gets cleared is decided entirely by the delegate.
        this.delegate.clearAll();
    }

    @Override
    public long insertSong(Song song) {
        // Returns -1 when the song already exists, and the stored row stays as it was.
        return this.delegate.insertSong(song);
    }

    @Override
    public Flow<List<Song>> getAllSongsFlow() {
        return this.delegate.getAllSongsFlow();
    }

    @Override
    public Flow<List<Song>> getAlbumSongs(String albumId) {
        return this.delegate.getAlbumSongs(albumId);
    }

    @Override
    public void updateSongUrl(long id, String url) {
        // The id is a ROWID, not the song's string id.
        this.delegate.updateSongUrl(id, url);
    }

    @Override
    public Flow<Song> getSongById(String id) {
        return this.delegate.getSongById(id);
    }

    @Override
    public Flow<Playlist> getPlaylistById(long id) {
        return this.delegate.getPlaylistById(id);
    }

    @Override
    public Info getInfo(String songId) {
        // Returns null when no Info row has that id.
        return this.delegate.getInfo(songId);
    }

    @Override
    public Flow<Format> getFormats(String songId) {
        return this.delegate.getFormats(songId);
    }

    @Override
    public Flow<List<Event>> getEvents(String songId) {
        return this.delegate.getEvents(songId);
    }

    @Override
    public void updatePlaylistOrder(List queuedMediaItems) {
        // The untyped list goes to the delegate's transaction as it is.
        this.delegate.updatePlaylistOrder(queuedMediaItems);
    }

    @Override
    public void insertAlbumSong(Album album, SongAlbumMap albumSongs) {
        this.delegate.insertAlbumSong(album, albumSongs);
    }

    @Override
    public void insertArtists(List<Artist> artists, List<SongArtistMap> songArtistMaps) {
        this.delegate.insertArtists(artists, songArtistMaps);
    }
}
