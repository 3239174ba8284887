/*
 * Builds and opens a second SQLite schema at version 7 through Room, holding two tables,
 * OfflineScan and ScannedConnection. createOpenHelper puts a delegate inside a RoomOpenHelper and
 * hands it to the configured factory. The delegate creates, drops, opens and validates those
 * tables. The invalidation tracker watches the same two tables, and each of the two getters builds
 * its implementation once, on first call, with this database.
 */
package com.dravono.apps.core.data.db.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import local.OfflineScanDao;
import local.OfflineScanDao_Impl;
import app.data.converters.ProgramQueries;
import scanned.ProgramQueries_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NonPurgeableDatabase_Impl extends NonPurgeableDatabase {
  // Volatile so the unlocked read in getOfflineScanDao sees an instance fully built by another
  // thread; it is null until that first call.
  private volatile OfflineScanDao _offlineScanDao;

  // Holds a ProgramQueries implementation, returned by getScannedConnectionDao.
  private volatile ProgramQueries _scannedConnectionDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The schema version here is 7. The first string after the delegate is the identity hash,
    // which must equal the one written into room_master_table below.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // id is an AUTOINCREMENT integer key, so SQLite assigns it on insert and does not reuse
        // the value of a deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineScan` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `eventId` TEXT, `eventName` TEXT, `note` TEXT, `tags` TEXT, `isValid` INTEGER NOT NULL, `isSynchronized` INTEGER NOT NULL, `userId` TEXT, `errorCode` TEXT, `rating` REAL)");
        // Keyed by userId alone, so a second row for the same userId conflicts with the first
        // whatever its eventId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScannedConnection` (`userId` TEXT NOT NULL, `eventId` TEXT, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `position` TEXT, `company` TEXT, `image` TEXT, `status` TEXT, `isUser` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single master row with id 42 is overwritten on each run. Its hash must stay in step
        // with the identity hash passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d53f0c17bc5980d78363fc56747e5a2')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Drops both data tables, leaving room_master_table, then notifies each registered
        // callback.
        _db.execSQL("DROP TABLE IF EXISTS `OfflineScan`");
        _db.execSQL("DROP TABLE IF EXISTS `ScannedConnection`");
        if (NonPurgeableDatabase_Impl.this.mCallbacks != null) {
          int _size = NonPurgeableDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            NonPurgeableDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        // Only forwards to callbacks when some were registered; table creation happens in
        // createAllTables.
        if (NonPurgeableDatabase_Impl.this.mCallbacks != null) {
          int _size = NonPurgeableDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            NonPurgeableDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        NonPurgeableDatabase_Impl.this.mDatabase = _db;
        // The tracker is set up before user onOpen callbacks run, so they find it ready.
        NonPurgeableDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (NonPurgeableDatabase_Impl.this.mCallbacks != null) {
          int _size = NonPurgeableDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            NonPurgeableDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Runs before any migration. Neither table uses full-text search, so no such triggers
        // exist to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each table's expected schema with the one found in the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsOfflineScan = new HashMap<String, TableInfo.Column>(12);
        // id must be INTEGER, NOT NULL and at primary-key position 1, as in the create statement,
        // or validation fails.
        _columnsOfflineScan.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOfflineScan.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsOfflineScan.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 0, null, 1));
        _columnsOfflineScan.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("eventName", new TableInfo.Column("eventName", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("isValid", new TableInfo.Column("isValid", "INTEGER", true, 0, null, 1));
        _columnsOfflineScan.put("isSynchronized", new TableInfo.Column("isSynchronized", "INTEGER", true, 0, null, 1));
        _columnsOfflineScan.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("errorCode", new TableInfo.Column("errorCode", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("rating", new TableInfo.Column("rating", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineScan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineScan = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineScan = new TableInfo("OfflineScan", _columnsOfflineScan, _foreignKeysOfflineScan, _indicesOfflineScan);
        // The table as found in the file is compared with the expected one, and the first
        // difference stops validation with both descriptions in the message.
        final TableInfo _existingOfflineScan = TableInfo.read(_db, "OfflineScan");
        if (!_infoOfflineScan.equals(_existingOfflineScan)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineScan(com.dravono.apps.core.data.db.room.model.OfflineScan).\n"
                  + " Expected:\n" + _infoOfflineScan + "\n"
                  + " Found:\n" + _existingOfflineScan);
        }
        final HashMap<String, TableInfo.Column> _columnsScannedConnection = new HashMap<String, TableInfo.Column>(9);
        // userId at position 1 is the whole primary key. eventId is nullable and not part of the
        // key.
        _columnsScannedConnection.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsScannedConnection.put("eventId", new TableInfo.Column("eventId", "TEXT", false, 0, null, 1));
        _columnsScannedConnection.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
        _columnsScannedConnection.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
        _columnsScannedConnection.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, 1));
        _columnsScannedConnection.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, 1));
        _columnsScannedConnection.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsScannedConnection.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsScannedConnection.put("isUser", new TableInfo.Column("isUser", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScannedConnection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScannedConnection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScannedConnection = new TableInfo("ScannedConnection", _columnsScannedConnection, _foreignKeysScannedConnection, _indicesScannedConnection);
        final TableInfo _existingScannedConnection = TableInfo.read(_db, "ScannedConnection");
        if (!_infoScannedConnection.equals(_existingScannedConnection)) {
          return new RoomOpenHelper.ValidationResult(false, "ScannedConnection(com.dravono.apps.core.data.db.room.model.ScannedConnection).\n"
                  + " Expected:\n" + _infoScannedConnection + "\n"
                  + " Found:\n" + _existingScannedConnection);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d53f0c17bc5980d78363fc56747e5a2", "8b65905eebcb3b6bbc0f08a29c7195b8");
    // A null config.name yields an in-memory database. The configured factory builds the actual
    // helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views, so both maps are empty. Only these two table names are watched
    // for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "OfflineScan","ScannedConnection");
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared for any version step.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no automatic migration needs a spec class.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists the converter classes each implementation reports needing, so Room can check, when the
    // database is set up, that they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(OfflineScanDao.class, OfflineScanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProgramQueries.class, ProgramQueries_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Uses double-checked locking. The second null check inside the lock keeps two threads that both
  // saw null from building two instances.
  @Override
  public OfflineScanDao getOfflineScanDao() {
    if (_offlineScanDao != null) {
      return _offlineScanDao;
    } else {
      synchronized(this) {
        if(_offlineScanDao == null) {
          _offlineScanDao = new OfflineScanDao_Impl(this);
        }
        return _offlineScanDao;
      }
    }
  }

  // Uses the same lazy pattern and the same lock on this database, returning a single
  // ProgramQueries_Impl.
  @Override
  public ProgramQueries getScannedConnectionDao() {
    if (_scannedConnectionDao != null) {
      return _scannedConnectionDao;
    } else {
      synchronized(this) {
        if(_scannedConnectionDao == null) {
          _scannedConnectionDao = new ProgramQueries_Impl(this);
        }
        return _scannedConnectionDao;
      }
    }
  }
}
