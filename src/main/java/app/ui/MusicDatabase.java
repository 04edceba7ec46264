/*
 * Room DAO contract for the music library. Annotated methods get their SQL from their annotations.
 * The @Transaction methods and clearAll carry no query, so their work is not defined here.
 * Conflict handling varies by table: REPLACE overwrites playlist mappings, formats and lyrics,
 * IGNORE keeps existing songs and playlists, and insertEvent uses Room's default, which aborts on
 * a conflict.
 */
package app.ui;

import androidx.media3.common.MediaItem;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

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

/**
 * Data access for songs, albums, playlists, lyrics, formats, events and infos. Most reads return a
 * Flow, but getAllPlaylists and getSongsInPlaylist return a List.
 */
@Dao
public interface MusicDatabase {
    /**
     * Reading this interface constant initializes MusicDatabaseDelegate, which fetches its
     * delegate from DatabaseInitializer.
     */
    MusicDatabaseDelegate DEFAULT_INSTANCE = MusicDatabaseDelegate.INSTANCE;

    /**
     * With REPLACE, a conflicting row is deleted and the new one inserted; the returned value is
     * the new rowId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSongPlaylistMap(SongPlaylistMap songPlaylistMap);

    /**
     * Returns the number of rows deleted, which is 0 if the song was not in that playlist.
     */
    @Query("DELETE FROM SongPlaylistMap WHERE songId = :songId AND playlistId = :playlistId")
    int deletePlaylistSong(String songId, String playlistId);

    /**
     * The filter is songId alone, so the song gets the same position in every playlist that holds
     * it.
     */
    @Query("UPDATE SongPlaylistMap SET position = :index WHERE songId = :songId")
    int updateSongIndex(String songId, Long index);

    /**
     * Rows with the highest ROWID come first; getAllSongsFlow runs the same query.
     */
    @Query("SELECT * FROM Song ORDER BY ROWID DESC")
    Flow<List<Song>> getAllSongs();

    @Query("SELECT * FROM Album")
    Flow<List<Album>> getAllAlbums();

    @Transaction
    void replaceQueue(ArrayList items, ArrayList songPlaylistMaps);

    @Transaction
    void playMediaItem(MediaItem mediaItem, Function1<Song, Song> block);

    @Query("SELECT * FROM Playlist")
    List getAllPlaylists();

    @Query("SELECT * FROM Lyrics")
    Flow<List<Lyrics>> getAllLyrics();

    @Insert
    void insertEvent(Event event);

    /**
     * With IGNORE, Room returns -1 when the insert was skipped because the row already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertPlaylist(Playlist playlist);

    /**
     * Songs come back in mapping position order, and a song mapped twice to one playlist appears
     * twice.
     */
    @Query("SELECT Song.* FROM SongPlaylistMap INNER JOIN Song ON Song.id = SongPlaylistMap.songId WHERE playlistId = :playlistId ORDER BY position")
    List getSongsInPlaylist(String playlistId);

    @Query("SELECT * FROM Format")
    Flow<List<Format>> getAllFormats();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFormat(Format format);

    @Query("SELECT * FROM Info")
    Flow<List<Info>> getAllInfos();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLyrics(Lyrics lyrics);

    /**
     * A single-object query emits the first matching row, or null when none matches.
     */
    @Query("SELECT * FROM Lyrics WHERE songId = :songId")
    Flow<Lyrics> getSongLyrics(String songId);

    void clearAll();

    /**
     * Returns -1 when a song with the same key already exists, and the stored row is kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    long insertSong(Song song);

    @Query("SELECT * FROM Song ORDER BY ROWID DESC")
    Flow<List<Song>> getAllSongsFlow();

    @Query("SELECT Song.* FROM SongAlbumMap INNER JOIN Song ON Song.id = SongAlbumMap.songId WHERE albumId = :albumId ORDER BY position")
    Flow<List<Song>> getAlbumSongs(String albumId);

    /**
     * The row is chosen by ROWID, not by the song's string id.
     */
    @Query("UPDATE Song SET streamUrl = :url WHERE ROWID = :id")
    void updateSongUrl(long id, String url);

    @Query("SELECT * FROM Song WHERE id = :songId")
    Flow<Song> getSongById(String songId);

    @Query("SELECT * FROM Playlist WHERE id = :playlistId")
    Flow<Playlist> getPlaylistById(long playlistId);

    /**
     * A blocking one-shot read that returns null when no row matches.
     */
    @Query("SELECT * FROM Info WHERE id = :songId")
    Info getInfo(String songId);

    @Query("SELECT * FROM Format WHERE songId = :songId")
    Flow<Format> getFormats(String songId);

    /**
     * The newest events come first, by timestamp.
     */
    @Query("SELECT * FROM Event WHERE songId = :songId ORDER BY timestamp DESC")
    Flow<List<Event>> getEvents(String songId);

    @Transaction
    void updatePlaylistOrder(List queuedMediaItems);

    @Transaction
    void insertAlbumSong(Album album, SongAlbumMap albumSongs);

    @Transaction
    void insertArtists(List<Artist> artists, List<SongArtistMap> songArtistMaps);
}
