/*
 * Concrete Room database for the admanagerdata table. createOpenHelper wraps an
 * AdManagerSchemaDelegate in a RoomOpenHelper and asks the configured SQLite factory for the
 * actual helper. createInvalidationTracker tells Room which single table to watch for change
 * notifications. adManagerDao builds its DAO lazily under a lock, and clearAllTables empties the
 * table off the main thread. The static accessors let the delegate reach the protected mCallbacks
 * list and mDatabase field.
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

import app.core.AdManagerDao;
import app.core.AdManagerSchemaDelegate;

public final class AdManagerDatabase_Impl extends AdManagerDatabase {
   /**
    * This is volatile so that the unlocked first read in adManagerDao sees a DAO fully built by
    * another thread.
    */
   public volatile AdManagerDao _adManagerDao;

   // Accessors used by the schema delegate for the protected RoomDatabase state.
   public static List getCallbacks(AdManagerDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   public static List getCallbacksCopy(AdManagerDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   /**
    * Writes the protected mDatabase field from static code, which has no other way to reach it.
    */
   public static void setDatabase(AdManagerDatabase_Impl impl, SupportSQLiteDatabase database) {
      impl.mDatabase = database;
   }

   public static List getCallbacksView(AdManagerDatabase_Impl impl) {
      return impl.mCallbacks;
   }

   @Override
   public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
      super.internalInitInvalidationTracker(db);
   }

   @Override
   public final AdManagerDao adManagerDao() {
      // Double-checked locking. The fast path skips the lock once the DAO exists. Inside the lock
      // the null test is repeated, so two threads racing on first use still create only one
      // AdManagerDao.
      if (_adManagerDao != null) {
         return _adManagerDao;
      }
      synchronized (this) {
         if (_adManagerDao == null) {
            _adManagerDao = new AdManagerDao(this);
         }
         return _adManagerDao;
      }
   }

   @Override
   public final void clearAllTables() {
      // Throws on the main thread unless the builder allowed main-thread queries, because the
      // delete, checkpoint and VACUUM below can block.
      super.assertNotMainThread();
      SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

      try {
         super.beginTransaction();
         _db.execSQL("DELETE FROM `admanagerdata`");
         super.setTransactionSuccessful();
      } finally {
         // endTransaction runs even if the DELETE throws, so a failed delete is rolled back rather
         // than left open. The checkpoint then moves write-ahead-log contents into the main file.
         super.endTransaction();
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         // SQLite refuses VACUUM inside a transaction. It is skipped when an enclosing transaction
         // is still open, such as a caller that began one before clearAllTables.
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> shadowTablesMap = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      // admanagerdata is the only table watched. No shadow tables or views exist, so both maps are
      // empty.
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "admanagerdata");
   }

   @Override
   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // RoomOpenHelper serves as the SQLite open callback and hands creating, validating and
      // upgrading the schema to AdManagerSchemaDelegate.
      RoomOpenHelper _openCallback = new RoomOpenHelper(config, new AdManagerSchemaDelegate(this), "528910434067dbc1bbdee9870345eb0d",
              "df61c673dcd7a491f3fe9f7258aae339");
      SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
              .name(config.name).callback(_openCallback).build();
      // The concrete helper comes from the factory in the configuration, opened under config.name.
      return config.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   @Override
   public final List getAutoMigrations(Map autoMigrationSpecs) {
      // No automatic migrations are registered, so the list is empty.
      return new ArrayList<>();
   }

   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @Override
   public final Map getRequiredTypeConverters() {
      HashMap converters = new HashMap<>();
      // The DAO maps to an empty list, meaning it declares no type converters for Room to supply.
      converters.put(AdManagerDao.class, Collections.emptyList());
      return converters;
   }
}
