/*
 * Implements MusicDatabase by hand on one RoomDatabase. Each entity gets an insertion adapter
 * built once in the constructor. Single writes go through insertAndReturnId or update, each of
 * which wraps one statement in its own transaction. Reads map cursor rows through a Row per
 * entity. Multi-step writes such as replaceQueue and playMediaItem run inside runInTransaction, so
 * the helpers' transactions nest within them and a failure anywhere rolls back the whole step.
 * Flows come from listFlow and oneFlow, which hand the same query to CoroutinesRoom.createFlow
 * together with the tables it reads.
 */
package app.ui;

import android.database.Cursor;
import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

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

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

/**
 * The MusicDatabase DAO over the tables of DatabaseInitializer, written the way Room's generated
 * DAOs are: insertion adapters for the inserts, RoomSQLiteQuery for the reads, and flows that run
 * their query again whenever one of the tables read changes.
 */
public final class MusicDatabase_Impl implements MusicDatabase {
    /**
     * Every adapter, query and transaction in this class goes through this one database.
     */
    private final RoomDatabase __db;
    /**
     * Each adapter pairs one INSERT statement with a bind method, and the conflict clause in its
     * SQL decides what happens to a duplicate key.
     */
    private final EntityInsertionAdapter<Song> __insertSong;
    private final EntityInsertionAdapter<Album> __insertAlbum;
    private final EntityInsertionAdapter<Artist> __insertArtist;
    private final EntityInsertionAdapter<SongAlbumMap> __insertSongAlbumMap;
    private final EntityInsertionAdapter<SongArtistMap> __insertSongArtistMap;
    private final EntityInsertionAdapter<Playlist> __insertPlaylist;
    private final EntityInsertionAdapter<SongPlaylistMap> __insertSongPlaylistMap;
    private final EntityInsertionAdapter<Format> __insertFormat;
    private final EntityInsertionAdapter<Event> __insertEvent;
    private final EntityInsertionAdapter<Lyrics> __insertLyrics;

    public MusicDatabase_Impl(RoomDatabase __db) {
        this.__db = __db;
        // OR IGNORE leaves a song whose id already exists untouched, and the insert then reports
        // -1; playMediaItem relies on that to tell a new song from a known one.
        this.__insertSong = new EntityInsertionAdapter<Song>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `Song` (`id`,`title`,`artistsText`,`durationText`,`thumbnailUrl`,`streamUrl`,`durationSeconds`,`likedAt`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Song song) {
                bindString(stmt, 1, song.getId());
                bindString(stmt, 2, song.getTitle());
                bindString(stmt, 3, song.getArtistsText());
                bindString(stmt, 4, song.getDurationText());
                bindString(stmt, 5, song.getThumbnailUrl());
                bindString(stmt, 6, song.getStreamUrl());
                // Bind indexes start at 1 and follow the column list in createQuery; a null count
                // or time is stored as SQL NULL through the helper.
                bindLong(stmt, 7, song.getDurationSeconds());
                bindLong(stmt, 8, song.getLikedAt());
            }
        };
        this.__insertAlbum = new EntityInsertionAdapter<Album>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `Album` (`id`,`title`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Album album) {
                bindString(stmt, 1, album.getId());
                bindString(stmt, 2, album.getTitle());
            }
        };
        this.__insertArtist = new EntityInsertionAdapter<Artist>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `Artist` (`id`,`name`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Artist artist) {
                bindString(stmt, 1, artist.getId());
                bindString(stmt, 2, artist.getName());
            }
        };
        // OR REPLACE removes a row that conflicts on a key and writes this one in its place,
        // unlike the Song and Album inserts, which keep the stored row.
        this.__insertSongAlbumMap = new EntityInsertionAdapter<SongAlbumMap>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `SongAlbumMap` (`songId`,`albumId`,`position`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, SongAlbumMap map) {
                bindString(stmt, 1, map.getSongId());
                bindString(stmt, 2, map.getAlbumId());
                // A null position stays NULL; any other value is widened with longValue.
                bindLong(stmt, 3, map.getPosition() == null ? null : map.getPosition().longValue());
            }
        };
        this.__insertSongArtistMap = new EntityInsertionAdapter<SongArtistMap>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `SongArtistMap` (`songId`,`artistId`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, SongArtistMap map) {
                bindString(stmt, 1, map.getSongId());
                bindString(stmt, 2, map.getArtistId());
            }
        };
        // nullif turns a bound 0 into NULL, the form Room uses for generated keys, so a playlist
        // with id 0 gets its id from the table.
        this.__insertPlaylist = new EntityInsertionAdapter<Playlist>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `Playlist` (`id`,`name`) VALUES (nullif(?, 0),?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Playlist playlist) {
                stmt.bindLong(1, playlist.getId());
                bindString(stmt, 2, playlist.getName());
            }
        };
        this.__insertSongPlaylistMap = new EntityInsertionAdapter<SongPlaylistMap>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `SongPlaylistMap` (`songId`,`playlistId`,`position`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, SongPlaylistMap map) {
                bindString(stmt, 1, map.getSongId());
                stmt.bindLong(2, map.getPlaylistId());
                stmt.bindLong(3, map.getPosition());
            }
        };
        this.__insertFormat = new EntityInsertionAdapter<Format>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `Format` (`songId`,`itag`,`mimeType`,`bitrate`,`contentLength`,`lastModified`,`loudnessDb`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Format format) {
                bindString(stmt, 1, format.getSongId());
                // itag is nullable and widened to long only when it is present.
                bindLong(stmt, 2, format.getItag() == null ? null : format.getItag().longValue());
                bindString(stmt, 3, format.getMimeType());
                bindLong(stmt, 4, format.getBitrate());
                bindLong(stmt, 5, format.getContentLength());
                bindLong(stmt, 6, format.getLastModified());
                // loudnessDb is bound as a double, and FORMAT reads it back as a float.
                if (format.getLoudnessDb() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, format.getLoudnessDb());
                }
            }
        };
        // OR ABORT makes a conflicting event throw. The transaction in insertAndReturnId then ends
        // without its success mark, so nothing is kept. An id of 0 becomes NULL, as it does for
        // Playlist.
        this.__insertEvent = new EntityInsertionAdapter<Event>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `Event` (`id`,`songId`,`timestamp`,`playTime`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Event event) {
                stmt.bindLong(1, event.getId());
                bindString(stmt, 2, event.getSongId());
                stmt.bindLong(3, event.getTimestamp());
                stmt.bindLong(4, event.getPlayTime());
            }
        };
        this.__insertLyrics = new EntityInsertionAdapter<Lyrics>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `Lyrics` (`songId`,`fixed`,`synced`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Lyrics lyrics) {
                bindString(stmt, 1, lyrics.getSongId());
                bindString(stmt, 2, lyrics.getFixed());
                bindString(stmt, 3, lyrics.getSynced());
            }
        };
    }

    /**
     * Shared null handling for the adapters: a null value becomes bindNull at the same index
     * instead of a typed bind.
     */
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Takes a boxed Long so that nullable counts and times can pass straight through.
     */
    private static void bindLong(SupportSQLiteStatement stmt, int index, Long value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindLong(index, value);
        }
    }

    // ---- writes

    @Override
    public long insertSong(Song song) {
        // Returns the new row id, or -1 when OR IGNORE skipped the row because its id was already
        // stored.
        return insertAndReturnId(__insertSong, song);
    }

    @Override
    public long insertPlaylist(Playlist playlist) {
        // When the playlist's id is 0, the returned row id is the one SQLite chose, because nullif
        // turned the 0 into NULL.
        return insertAndReturnId(__insertPlaylist, playlist);
    }

    @Override
    public long insertSongPlaylistMap(SongPlaylistMap songPlaylistMap) {
        return insertAndReturnId(__insertSongPlaylistMap, songPlaylistMap);
    }

    @Override
    public void insertEvent(Event event) {
        // The row id is dropped, so callers learn of a failure only through an exception.
        insert(__insertEvent, event);
    }

    @Override
    public void insertFormat(Format format) {
        insert(__insertFormat, format);
    }

    @Override
    public void insertLyrics(Lyrics lyrics) {
        insert(__insertLyrics, lyrics);
    }

    private <T> void insert(EntityInsertionAdapter<T> adapter, T entity) {
        insertAndReturnId(adapter, entity);
    }

    /**
     * Opens a transaction around one adapter insert. Only an insert that returns normally marks it
     * successful, and finally always ends it, so an exception rolls the row back and reaches the
     * caller.
     */
    private <T> long insertAndReturnId(EntityInsertionAdapter<T> adapter, T entity) {
        // This is Room's guard against running a blocking write inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long id = adapter.insertAndReturnId(entity);
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs one UPDATE or DELETE and returns the number of rows it changed. Arguments bind in order
     * from index 1: null as NULL, any Number through longValue (so 2.7 would bind as 2), and
     * anything else as its toString text.
     */
    private int update(String sql, Object... args) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = __db.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                stmt.bindNull(i + 1);
            } else if (args[i] instanceof Number) {
                stmt.bindLong(i + 1, ((Number) args[i]).longValue());
            } else {
                stmt.bindString(i + 1, args[i].toString());
            }
        }
        // The statement is compiled before the transaction opens; only its execution and the
        // success mark happen inside it.
        __db.beginTransaction();
        try {
            int rows = stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return rows;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deletePlaylistSong(String songId, String playlistId) {
        // Removes only this song's rows in this one playlist, and returns 0 when the pair is
        // absent.
        return update("DELETE FROM SongPlaylistMap WHERE songId = ? AND playlistId = ?", songId, playlistId);
    }

    @Override
    public int updateSongIndex(String songId, Long index) {
        // Matches on songId alone, so the song gets this position in every playlist that holds it;
        // a null index stores NULL.
        return update("UPDATE SongPlaylistMap SET position = ? WHERE songId = ?", index, songId);
    }

    @Override
    public void updateSongUrl(long id, String url) {
        // Matches the implicit ROWID, not the text id column, and the count of changed rows is
        // discarded.
        update("UPDATE Song SET streamUrl = ? WHERE ROWID = ?", url, id);
    }

    /**
     * The persistent queue: the songs are added when new, and the playlists the maps name get
     * exactly these maps (their songs and positions) in place of the ones they had.
     */
    @Override
    public void replaceQueue(ArrayList items, ArrayList songPlaylistMaps) {
        // Everything runs in one transaction, with the helpers' own transactions nested inside it,
        // so a failure part-way, such as a cast error, leaves the old queue in place.
        __db.runInTransaction(() -> {
            for (Object item : items) {
                // Because of OR IGNORE, a song that is already stored keeps its stored fields;
                // they are not refreshed from the item.
                __insertSong.insert((Song) item);
            }
            // The ids are collected first so that each playlist is cleared once, before any of its
            // new maps are inserted. Example: maps for playlists 1, 1 and 2 give the set {1, 2},
            // then two deletes, then three inserts.
            Set<Long> playlistIds = new LinkedHashSet<>();
            for (Object map : songPlaylistMaps) {
                playlistIds.add(((SongPlaylistMap) map).getPlaylistId());
            }
            // Playlists that no map names keep their rows, and an empty list of maps deletes
            // nothing.
            for (Long playlistId : playlistIds) {
                update("DELETE FROM SongPlaylistMap WHERE playlistId = ?", playlistId);
            }
            for (Object map : songPlaylistMaps) {
                __insertSongPlaylistMap.insert((SongPlaylistMap) map);
            }
        });
    }

    /** Stores the positions of the given SongPlaylistMap rows. */
    @Override
    public void updatePlaylistOrder(List queuedMediaItems) {
        // Each map updates only the row with its own song and playlist; a map with no such row
        // changes nothing and raises no error.
        __db.runInTransaction(() -> {
            for (Object item : queuedMediaItems) {
                SongPlaylistMap map = (SongPlaylistMap) item;
                update("UPDATE SongPlaylistMap SET position = ? WHERE songId = ? AND playlistId = ?",
                        map.getPosition(), map.getSongId(), map.getPlaylistId());
            }
        });
    }

    /**
     * Stores a media item's song (block may change it first, e.g. to like it) and, for a song new
     * to the database, its album and artists from the item's extras.
     */
    @Override
    public void playMediaItem(MediaItem mediaItem, Function1<Song, Song> block) {
        __db.runInTransaction(() -> {
            // extras may be null. The duration text is then null, and the early return below skips
            // album and artists.
            Bundle extras = mediaItem.mediaMetadata.extras;
            // block gets the song built from the metadata. Its result is what gets stored, and its
            // id is the one the album and artist maps use. streamUrl, durationSeconds and likedAt
            // start as null.
            Song song = block.invoke(new Song(
                    mediaItem.mediaId,
                    String.valueOf(mediaItem.mediaMetadata.title),
                    mediaItem.mediaMetadata.artist == null ? null : mediaItem.mediaMetadata.artist.toString(),
                    extras == null ? null : extras.getString("durationText"),
                    mediaItem.mediaMetadata.artworkUri == null ? null : mediaItem.mediaMetadata.artworkUri.toString(),
                    null, null, null));
            // An existing song is kept as it is, without its album and artists written again.
            if (insertSong(song) == -1L || extras == null) {
                return;
            }
            // When albumId is missing, no album is written; when present, the album map is written
            // with a null position.
            String albumId = extras.getString("albumId");
            if (albumId != null) {
                CharSequence albumTitle = mediaItem.mediaMetadata.albumTitle;
                insertAlbumSong(new Album(albumId, albumTitle == null ? null : albumTitle.toString()),
                        new SongAlbumMap(song.getId(), albumId, null));
            }
            ArrayList<String> artistNames = extras.getStringArrayList("artistNames");
            ArrayList<String> artistIds = extras.getStringArrayList("artistIds");
            // Names and ids are paired by index, so both lists must be present and the same size.
            // For example, two names with one id store no artists at all.
            if (artistNames != null && artistIds != null && artistNames.size() == artistIds.size()) {
                List<Artist> artists = new ArrayList<>();
                List<SongArtistMap> maps = new ArrayList<>();
                for (int i = 0; i < artistIds.size(); i++) {
                    artists.add(new Artist(artistIds.get(i), artistNames.get(i)));
                    maps.add(new SongArtistMap(song.getId(), artistIds.get(i)));
                }
                // insertAlbumSong and insertArtists open their own transactions, which nest inside
                // this one.
                insertArtists(artists, maps);
            }
        });
    }

    @Override
    public void insertAlbumSong(Album album, SongAlbumMap albumSongs) {
        __db.runInTransaction(() -> {
            // The album goes in first under OR IGNORE and the map after it under OR REPLACE; the
            // shared transaction keeps both or neither.
            __insertAlbum.insert(album);
            __insertSongAlbumMap.insert(albumSongs);
        });
    }

    @Override
    public void insertArtists(List<Artist> artists, List<SongArtistMap> songArtistMaps) {
        __db.runInTransaction(() -> {
            // Batch inserts with one row per list element; an artist or song-artist pair that is
            // already stored is ignored.
            __insertArtist.insert(artists);
            __insertSongArtistMap.insert(songArtistMaps);
        });
    }

    @Override
    public void clearAll() {
        // Room empties every table of the database in this one call, not only the tables this
        // class writes.
        __db.clearAllTables();
    }

    // ---- reads

    private interface Row<T> {
        /**
         * Maps the cursor's current row to one object. It must not move the cursor, because
         * queryList does that.
         */
        T read(Cursor cursor);
    }

    /**
     * Binds args the same way update does, runs the query on the calling thread, and maps every
     * row in order. finally closes the cursor and releases the pooled query, even when a mapper
     * throws.
     */
    private <T> List<T> queryList(Row<T> row, String sql, Object... args) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                query.bindNull(i + 1);
            } else if (args[i] instanceof Number) {
                query.bindLong(i + 1, ((Number) args[i]).longValue());
            } else {
                query.bindString(i + 1, args[i].toString());
            }
        }
        // false and null mean the cursor is not copied and no cancellation signal is used.
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            // getCount sizes the list up front; an empty result gives an empty list, never null.
            List<T> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(row.read(cursor));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private <T> T queryOne(Row<T> row, String sql, Object... args) {
        List<T> rows = queryList(row, sql, args);
        // Only the first row is used; with no row the result is null, and oneFlow emits that null
        // as it is.
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * The callable captures sql and args, so every rerun repeats the same query. tables must name
     * every table the SQL reads, or a change to a table left out will not rerun it.
     */
    private <T> Flow<List<T>> listFlow(String[] tables, Row<T> row, String sql, Object... args) {
        Callable<List<T>> callable = () -> queryList(row, sql, args);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    private <T> Flow<T> oneFlow(String[] tables, Row<T> row, String sql, Object... args) {
        Callable<T> callable = () -> queryOne(row, sql, args);
        return CoroutinesRoom.createFlow(__db, false, tables, callable);
    }

    /**
     * getColumnIndexOrThrow throws when the column is absent, so every mapper needs its columns in
     * the result; SELECT * and Song.* supply them.
     */
    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * The value is boxed so that a NULL column comes back as null instead of 0.
     */
    private static Long longOrNull(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    /**
     * Columns are found by name, not by position, so the column order of the table does not
     * matter.
     */
    private static final Row<Song> SONG = c -> new Song(string(c, "id"), string(c, "title"), string(c, "artistsText"),
            string(c, "durationText"), string(c, "thumbnailUrl"), string(c, "streamUrl"), longOrNull(c, "durationSeconds"),
            longOrNull(c, "likedAt"));
    private static final Row<Album> ALBUM = c -> new Album(string(c, "id"), string(c, "title"));
    private static final Row<Playlist> PLAYLIST = c -> new Playlist(longOrNull(c, "id"), string(c, "name"));
    private static final Row<Lyrics> LYRICS = c -> new Lyrics(string(c, "songId"), string(c, "fixed"), string(c, "synced"));
    private static final Row<Info> INFO = c -> new Info(string(c, "id"), string(c, "name"));
    private static final Row<Event> EVENT = c -> new Event(longOrNull(c, "id"), string(c, "songId"),
            longOrNull(c, "timestamp"), longOrNull(c, "playTime"));
    /**
     * itag is narrowed to int and loudnessDb is read as a float, the reverse of how the Format
     * insert widened them.
     */
    private static final Row<Format> FORMAT = c -> {
        Long itag = longOrNull(c, "itag");
        int loudness = c.getColumnIndexOrThrow("loudnessDb");
        return new Format(string(c, "songId"), itag == null ? null : itag.intValue(), string(c, "mimeType"),
                longOrNull(c, "bitrate"), longOrNull(c, "contentLength"), longOrNull(c, "lastModified"),
                c.isNull(loudness) ? null : c.getFloat(loudness));
    };

    /**
     * Shared by the flows that read only Song; the array is passed to Room as it is.
     */
    private static final String[] SONG_TABLE = {"Song"};

    @Override
    public Flow<List<Song>> getAllSongs() {
        // Sorted with the largest ROWID first.
        return listFlow(SONG_TABLE, SONG, "SELECT * FROM Song ORDER BY ROWID DESC");
    }

    @Override
    public Flow<List<Song>> getAllSongsFlow() {
        // Same query and table as getAllSongs, so both flows emit the same lists.
        return listFlow(SONG_TABLE, SONG, "SELECT * FROM Song ORDER BY ROWID DESC");
    }

    @Override
    public Flow<Song> getSongById(String songId) {
        // Emits null while no song has this id, and again if the song is later removed.
        return oneFlow(SONG_TABLE, SONG, "SELECT * FROM Song WHERE id = ?", songId);
    }

    @Override
    public Flow<List<Album>> getAllAlbums() {
        return listFlow(new String[]{"Album"}, ALBUM, "SELECT * FROM Album");
    }

    @Override
    public Flow<List<Song>> getAlbumSongs(String albumId) {
        // Both tables are listed, so the flow reruns when either the album map or a song row
        // changes; songs come in the order of their album position.
        return listFlow(new String[]{"SongAlbumMap", "Song"}, SONG,
                "SELECT Song.* FROM SongAlbumMap INNER JOIN Song ON Song.id = SongAlbumMap.songId WHERE albumId = ? ORDER BY position",
                albumId);
    }

    @Override
    public List getAllPlaylists() {
        // Runs once on the calling thread and returns a list, not a flow.
        return queryList(PLAYLIST, "SELECT * FROM Playlist");
    }

    @Override
    public Flow<Playlist> getPlaylistById(long playlistId) {
        return oneFlow(new String[]{"Playlist"}, PLAYLIST, "SELECT * FROM Playlist WHERE id = ?", playlistId);
    }

    @Override
    public List getSongsInPlaylist(String playlistId) {
        // The inner join drops maps whose song is missing from Song; the rows come ordered by
        // position within the playlist.
        return queryList(SONG,
                "SELECT Song.* FROM SongPlaylistMap INNER JOIN Song ON Song.id = SongPlaylistMap.songId WHERE playlistId = ? ORDER BY position",
                playlistId);
    }

    @Override
    public Flow<List<Lyrics>> getAllLyrics() {
        return listFlow(new String[]{"Lyrics"}, LYRICS, "SELECT * FROM Lyrics");
    }

    @Override
    public Flow<Lyrics> getSongLyrics(String songId) {
        return oneFlow(new String[]{"Lyrics"}, LYRICS, "SELECT * FROM Lyrics WHERE songId = ?", songId);
    }

    @Override
    public Flow<List<Format>> getAllFormats() {
        return listFlow(new String[]{"Format"}, FORMAT, "SELECT * FROM Format");
    }

    @Override
    public Flow<Format> getFormats(String songId) {
        return oneFlow(new String[]{"Format"}, FORMAT, "SELECT * FROM Format WHERE songId = ?", songId);
    }

    @Override
    public Flow<List<Info>> getAllInfos() {
        return listFlow(new String[]{"Info"}, INFO, "SELECT * FROM Info");
    }

    @Override
    public Info getInfo(String songId) {
        // Returns null when no Info row has this id.
        return queryOne(INFO, "SELECT * FROM Info WHERE id = ?", songId);
    }

    @Override
    public Flow<List<Event>> getEvents(String songId) {
        // Sorted with the newest timestamp first.
        return listFlow(new String[]{"Event"}, EVENT, "SELECT * FROM Event WHERE songId = ? ORDER BY timestamp DESC", songId);
    }
}
