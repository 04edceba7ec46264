package app.ui;

import androidx.media3.common.MediaItem;

import com.lorretro.tubemusic.models.Album;
import com.lorretro.tubemusic.models.Event;
import com.lorretro.tubemusic.models.Format;
import com.lorretro.tubemusic.models.Info;
import com.lorretro.tubemusic.models.Lyrics;
import com.lorretro.tubemusic.models.Playlist;
import com.lorretro.tubemusic.models.Song;
import com.lorretro.tubemusic.models.SongAlbumMap;
import com.lorretro.tubemusic.models.SongPlaylistMap;

import app.flow.collect.QueryStream;
import app.function.OneArgFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for songs, albums, playlists, lyrics, formats, events and infos. Most reads return a
 * QueryStream, but getAllPlaylists and getSongsInPlaylist return a List.
 */
public interface MusicDatabase {
    /**
     * This constant points at the forwarding singleton. Touching it loads MusicDatabaseDelegate,
     * which reads the initializer's database.
     */
    MusicDatabaseDelegate DEFAULT_INSTANCE = MusicDatabaseDelegate.INSTANCE;

    long insertSongPlaylistMap(SongPlaylistMap songPlaylistMap);

    int deletePlaylistSong(String songId, String playlistId);

    int updateSongIndex(String songId, Long index);

    QueryStream getAllSongs();

    QueryStream getAllAlbums();

    void replaceQueue(ArrayList items, ArrayList songPlaylistMaps);

    void playMediaItem(MediaItem mediaItem, OneArgFunction block);

    List getAllPlaylists();

    QueryStream getAllLyrics();

    void insertEvent(Event event);

    long insertPlaylist(Playlist playlist);

    List getSongsInPlaylist(String playlistId);

    QueryStream getAllFormats();

    void insertFormat(Format format);

    QueryStream getAllInfos();

    void insertLyrics(Lyrics lyrics);

    QueryStream getSongLyrics(String songId);

    void clearAll();

    long insertSong(Song song);

    QueryStream getAllSongsFlow();

    QueryStream getAlbumSongs(String albumId);

    void updateSongUrl(long id, String url);

    QueryStream getSongById(String songId);

    /**
     * Here playlists are keyed by a long id, but deletePlaylistSong and getSongsInPlaylist take a
     * String.
     */
    QueryStream getPlaylistById(long playlistId);

    Info getInfo(String songId);

    QueryStream getFormats(String songId);

    QueryStream getEvents(String songId);

    void updatePlaylistOrder(List queuedMediaItems);

    void insertAlbumSong(Album album, SongAlbumMap albumSongs);
}
