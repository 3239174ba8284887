/*
 * Room database implementation for a single Event table at schema version 2. A RoomOpenHelper
 * delegate creates, drops, validates and opens that table and forwards lifecycle events to
 * registered callbacks. onOpen also stores the database and starts the invalidation tracker, which
 * watches Event. One lazily created EventDao is shared.
 */
package com.dravono.apps.tracking.data.db;

import dao.EventDao;
import dao.EventDao_Impl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class TrackingDatabase_Impl extends TrackingDatabase {
  /**
   * Volatile so the unlocked fast-path read in eventDao sees a fully published EventDao written by
   * another thread.
   */
  private volatile EventDao _eventDao;

  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      // The second null check inside the lock stops two threads that both saw null from creating
      // two DAOs, so every caller shares one instance.
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps mean no shadow tables and no view mappings, so Event is the only name the tracker
    // watches.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Event");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The delegate reports schema version 2. The first hash string matches the identity hash
    // written into room_master_table, which RoomOpenHelper checks against the stored value on
    // open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventBody` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        // room_master_table keeps one row with id 42, and INSERT OR REPLACE overwrites that row
        // instead of adding another.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fa84131a22cef9e7f476baf7da18a1b8')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Event`");
        // Each callback loop is guarded against a null list; here every callback hears that the
        // table was destroyed.
        if (TrackingDatabase_Impl.this.mCallbacks != null) {
          final int _size = TrackingDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            TrackingDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (TrackingDatabase_Impl.this.mCallbacks != null) {
          final int _size = TrackingDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            TrackingDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The database and invalidation tracker are set up before the user onOpen callbacks run,
        // so those callbacks can already query and observe tables.
        TrackingDatabase_Impl.this.mDatabase = db;
        TrackingDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (TrackingDatabase_Impl.this.mCallbacks != null) {
          final int _size = TrackingDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            TrackingDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Runs before migrations, and the empty onPostMigrate adds nothing back.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(3);
        // The arguments are name, type, not-null, primary-key position, default value and origin;
        // id has position 1, and 0 marks the other columns as outside the key.
        _columnsEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEvent.put("eventBody", new TableInfo.Column("eventBody", "TEXT", true, 0, null, 1));
        _columnsEvent.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.read(db, "Event");
        // Any mismatch in columns, foreign keys or indices fails validation, and the message shows
        // both expected and found table descriptions.
        if (!_infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "Event(com.dravono.apps.tracking.data.db.Event).\n"
              + " Expected:\n" + _infoEvent + "\n"
              + " Found:\n" + _existingEvent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "fa84131a22cef9e7f476baf7da18a1b8", "3f3ab3338e6968832a44c81d51b11724");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The helper factory comes from the configuration, which decides the actual SQLite backend.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so the spec map is ignored.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Pairs the DAO with the converter classes it reports needing, so Room can check they were
    // supplied.
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
