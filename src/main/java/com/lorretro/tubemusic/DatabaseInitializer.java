/*
 * Declares the Room database over the eleven entity tables at schema version 1 and keeps one open
 * instance per process in a static field. Room.databaseBuilder returns the
 * DatabaseInitializer_Impl subclass. Callers must run open() before they read Instance, and they
 * reach the DAO through getDatabase().
 */
package com.lorretro.tubemusic;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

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

import app.ui.MusicDatabase;

/**
 * The music database (data.db): songs, albums, artists, playlists, formats, events, infos and
 * lyrics. MainApplication opens it once; MusicDatabase.DEFAULT_INSTANCE forwards to its DAO and the
 * playlist actions run on its transaction executor.
 */
@Database(
        entities = {Song.class, Album.class, Artist.class, SongAlbumMap.class, SongArtistMap.class, Playlist.class,
                SongPlaylistMap.class, Format.class, Event.class, Info.class, Lyrics.class},
        version = 1
)
public abstract class DatabaseInitializer extends RoomDatabase {

    /** The open database; null until MainApplication has opened it. */
    public static volatile DatabaseInitializer Instance;

    // The subclass hands back the same MusicDatabase on every call to one database instance, and
    // creates it on first use.
    public abstract MusicDatabase getDatabase();

    /** Opens the database file on the first call; later calls keep the open one. */
    public static void open(Context context) {
        // The unlocked check skips the lock once the database is open. The second check inside the
        // lock stops two threads that both saw null from building two databases on the same file.
        if (Instance == null) {
            synchronized (DatabaseInitializer.class) {
                if (Instance == null) {
                    // Only the application context is kept, so the database holds no activity
                    // alive.
                    Instance = Room.databaseBuilder(context.getApplicationContext(), DatabaseInitializer.class, "data.db")
                            .build();
                }
            }
        }
    }
}
