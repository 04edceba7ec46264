/*
 * Concrete Room database behind UniversalVideoDatabase, bound to the videodata table. Its open
 * helper comes from the configured factory, with a RoomOpenHelper handing schema work to
 * VideoOpenHelper. The invalidation tracker observes videodata alone. No DAO is built here;
 * UniversalVideoDao is only a key in the converter map. clearAllTables empties videodata,
 * checkpoints the write-ahead log and vacuums when no transaction is still open.
 */
package com.lorretro.tubemusic.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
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

import app.core.UniversalVideoDao;
import app.core.VideoOpenHelper;

public final class UniversalVideoDatabase_Impl extends UniversalVideoDatabase {

   // Accessors used by the schema delegate for the protected RoomDatabase state.
   public static List getCallbacks(UniversalVideoDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List getCallbacksCopy(UniversalVideoDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   /**
    * Sets the protected mDatabase field for static code that has no other access to it.
    */
   public static void setDatabase(UniversalVideoDatabase_Impl impl, SupportSQLiteDatabase database) {
      impl.mDatabase = database;
   }

   public static List getCallbacksView(UniversalVideoDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   @Override
   public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
      super.internalInitInvalidationTracker(db);
   }

   @Override
   public final void clearAllTables() {
      // Throws on the main thread unless main-thread queries were enabled, as the delete and
      // compaction can block.
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

      try {
         super.beginTransaction();
         _db.execSQL("DELETE FROM `videodata`");
         super.setTransactionSuccessful();
      } finally {
         // Because this is in finally, a failed DELETE is rolled back before the full checkpoint
         // flushes the log into the database file.
         super.endTransaction();
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         // VACUUM cannot run inside a transaction, so it is left out when a caller's transaction
         // still encloses this call.
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> shadowTablesMap = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      // Only videodata is observed. No shadow tables or views are mapped.
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "videodata");
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // RoomOpenHelper receives the SQLite open, create and upgrade events, and VideoOpenHelper
      // carries out the schema work.
      RoomOpenHelper _openCallback = new RoomOpenHelper(config, new VideoOpenHelper(this), "bac8c90552851bf1e7084d8a5c977c5c",
              "bc4799bd70d20275d692a20e1da4f7ee");
      SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
              .name(config.name).callback(_openCallback).build();
      return config.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   @Override
   public final List getAutoMigrations(Map autoMigrationSpecs) {
      // Empty because no automatic migrations are registered.
      return new ArrayList<>();
   }

   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @Override
   public final Map getRequiredTypeConverters() {
      HashMap converters = new HashMap<>();
      // An empty list for UniversalVideoDao means Room has no type converters to supply.
      converters.put(UniversalVideoDao.class, Collections.emptyList());
      return converters;
   }
}
