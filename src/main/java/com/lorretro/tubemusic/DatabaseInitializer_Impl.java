/*
 * Concrete Room database behind DatabaseInitializer. It holds the SQL that builds the schema, the
 * open helper that runs that SQL and checks the stored identity hash, the invalidation tracker
 * over the same table list, and the DAO built on first use. Room calls createOpenHelper and
 * createInvalidationTracker while it builds the database. The delegate's createAllTables and
 * onCreate run only for a new file, while onOpen runs on every open. TABLES is shared by the
 * tracker, the drop path and clearAllTables, so a new entity belongs in both TABLES and
 * CREATE_STATEMENTS.
 */
package com.lorretro.tubemusic;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ui.MusicDatabase;
import app.ui.MusicDatabase_Impl;

public final class DatabaseInitializer_Impl extends DatabaseInitializer {
   /**
    * Parents come before the tables whose foreign keys point at them: Song first, and each map
    * table after both of its parents. dropAllTables relies on this order when it walks the array
    * backwards.
    */
   static final String[] TABLES = {"Song", "Album", "Artist", "SongAlbumMap", "SongArtistMap", "Playlist",
           "SongPlaylistMap", "Format", "Event", "Info", "Lyrics"};

   /**
    * These run in order on a new file. Every CREATE INDEX follows its table, because SQLite
    * rejects an index on a table that does not exist yet.
    */
   private static final String[] CREATE_STATEMENTS = {
           "CREATE TABLE IF NOT EXISTS `Song` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `artistsText` TEXT, `durationText` TEXT, `thumbnailUrl` TEXT, `streamUrl` TEXT, `durationSeconds` INTEGER, `likedAt` INTEGER, PRIMARY KEY(`id`))",
           "CREATE TABLE IF NOT EXISTS `Album` (`id` TEXT NOT NULL, `title` TEXT, PRIMARY KEY(`id`))",
           "CREATE TABLE IF NOT EXISTS `Artist` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))",
           "CREATE TABLE IF NOT EXISTS `SongAlbumMap` (`songId` TEXT NOT NULL, `albumId` TEXT NOT NULL, `position` INTEGER, PRIMARY KEY(`songId`, `albumId`), FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`albumId`) REFERENCES `Album`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
           "CREATE INDEX IF NOT EXISTS `index_SongAlbumMap_songId` ON `SongAlbumMap` (`songId`)",
           "CREATE INDEX IF NOT EXISTS `index_SongAlbumMap_albumId` ON `SongAlbumMap` (`albumId`)",
           "CREATE TABLE IF NOT EXISTS `SongArtistMap` (`songId` TEXT NOT NULL, `artistId` TEXT NOT NULL, PRIMARY KEY(`songId`, `artistId`), FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`artistId`) REFERENCES `Artist`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
           "CREATE INDEX IF NOT EXISTS `index_SongArtistMap_songId` ON `SongArtistMap` (`songId`)",
           "CREATE INDEX IF NOT EXISTS `index_SongArtistMap_artistId` ON `SongArtistMap` (`artistId`)",
           "CREATE TABLE IF NOT EXISTS `Playlist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)",
           "CREATE TABLE IF NOT EXISTS `SongPlaylistMap` (`songId` TEXT NOT NULL, `playlistId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`songId`, `playlistId`), FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`playlistId`) REFERENCES `Playlist`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
           "CREATE INDEX IF NOT EXISTS `index_SongPlaylistMap_songId` ON `SongPlaylistMap` (`songId`)",
           "CREATE INDEX IF NOT EXISTS `index_SongPlaylistMap_playlistId` ON `SongPlaylistMap` (`playlistId`)",
           "CREATE TABLE IF NOT EXISTS `Format` (`songId` TEXT NOT NULL, `itag` INTEGER, `mimeType` TEXT, `bitrate` INTEGER, `contentLength` INTEGER, `lastModified` INTEGER, `loudnessDb` REAL, PRIMARY KEY(`songId`), FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
           "CREATE TABLE IF NOT EXISTS `Event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `songId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `playTime` INTEGER NOT NULL, FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
           "CREATE INDEX IF NOT EXISTS `index_Event_songId` ON `Event` (`songId`)",
           "CREATE TABLE IF NOT EXISTS `Info` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))",
           "CREATE TABLE IF NOT EXISTS `Lyrics` (`songId` TEXT NOT NULL, `fixed` TEXT, `synced` TEXT, PRIMARY KEY(`songId`), FOREIGN KEY(`songId`) REFERENCES `Song`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
   };

   // The identity hash of the schema above; Room fails the open of a file written with another one.
   private static final String IDENTITY_HASH = "5b0c7e4a1d2f4c8e9a3b6d7f0e1c2a44";

   /**
    * Volatile, so a thread that skips the lock in getDatabase still sees a fully built DAO.
    */
   private volatile MusicDatabase _musicDatabase;

   @Override
   public final MusicDatabase getDatabase() {
      if (_musicDatabase != null) {
         return _musicDatabase;
      }
      synchronized (this) {
         // Checked again under the lock, because two threads that both saw null would otherwise
         // each build a DAO.
         if (_musicDatabase == null) {
            _musicDatabase = new MusicDatabase_Impl(this);
         }
         return _musicDatabase;
      }
   }

   /**
    * Wraps the schema callbacks below in a RoomOpenHelper and hands it to the configured SQLite
    * helper factory, so every create, open and hash check passes through the delegate.
    */
   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The 1 is the schema version and matches version = 1 on DatabaseInitializer. The hash is
      // passed as both the current and the legacy identity hash, so only that one value is
      // accepted.
      RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            for (String statement : CREATE_STATEMENTS) {
               db.execSQL(statement);
            }
            // The master row at id 42 stores the hash that later opens read back and compare with
            // IDENTITY_HASH.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            // Walks TABLES backwards, so each child table is dropped before the parents its
            // foreign keys reference: SongPlaylistMap before Playlist, and every table before
            // Song.
            for (int i = TABLES.length - 1; i >= 0; i--) {
               db.execSQL("DROP TABLE IF EXISTS `" + TABLES[i] + "`");
            }
            if (mCallbacks != null) {
               for (RoomDatabase.Callback callback : mCallbacks) {
                  callback.onDestructiveMigration(db);
               }
            }
         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
            if (mCallbacks != null) {
               for (RoomDatabase.Callback callback : mCallbacks) {
                  callback.onCreate(db);
               }
            }
         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // Set first, so mDatabase already refers to this connection when the tracker and the
            // callbacks run.
            mDatabase = db;
            // The schema has foreign keys (cascading deletes from Song), which SQLite enforces
            // only when asked on each connection.
            db.execSQL("PRAGMA foreign_keys = ON");
            // Sets up the tracker on this connection, so that observers of the tables in TABLES
            // hear of writes.
            internalInitInvalidationTracker(db);
            if (mCallbacks != null) {
               for (RoomDatabase.Callback callback : mCallbacks) {
                  callback.onOpen(db);
               }
            }
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Always reports a match; the tables are never compared column by column with the
            // entities.
            return new RoomOpenHelper.ValidationResult(true, null);
         }
      }, IDENTITY_HASH, IDENTITY_HASH);
      SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
              .name(config.name).callback(_openCallback).build();
      return config.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // There are no shadow tables and no views, so only the eleven tables in TABLES can be
      // observed.
      HashMap<String, String> shadowTablesMap = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      return new InvalidationTracker(this, shadowTablesMap, viewTables, TABLES);
   }

   @Override
   public final void clearAllTables() {
      // Throws on the main thread, because the deletes and VACUUM below block.
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         // Deferred so that the children can be emptied after their parents.
         _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
         // The deferral set just above lasts only until this transaction commits or rolls back.
         super.beginTransaction();
         for (String table : TABLES) {
            // Parents are emptied first. With cascading deletes on, emptying Song already clears
            // its child rows, so the later DELETEs find less to remove.
            _db.execSQL("DELETE FROM `" + table + "`");
         }
         super.setTransactionSuccessful();
      } finally {
         // Runs even on failure, so the transaction never stays open. If a delete fails,
         // setTransactionSuccessful is never reached and everything rolls back.
         super.endTransaction();
         // A full WAL checkpoint writes the emptied pages back into the main file before VACUUM
         // shrinks it.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
         // transaction is still open.
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }

   @Override
   public final List getAutoMigrations(Map autoMigrationSpecs) {
      return new ArrayList<>();
   }

   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @Override
   public final Map getRequiredTypeConverters() {
      HashMap converters = new HashMap<>();
      // The DAO needs no type converters, so it maps to an empty list.
      converters.put(MusicDatabase.class, Collections.emptyList());
      return converters;
   }
}
