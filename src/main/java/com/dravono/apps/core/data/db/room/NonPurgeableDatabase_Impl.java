package com.dravono.apps.core.data.db.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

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

import x1.g_2;
import x1.h_2;

/**
 * Room database holding the OfflineScan and ScannedConnection tables at schema version 7. Its DAOs
 * are created on first use and then shared.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NonPurgeableDatabase_Impl extends NonPurgeableDatabase {
  private volatile OfflineScanDao _offlineScanDao;

  private volatile ProgramQueries _scannedConnectionDao;

  @Override
  protected h_2 createOpenHelper(DatabaseConfiguration config) {
    // 7 is the schema version. The first hash after the delegate is the same literal written to
    // room_master_table, and the two must change together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void a(final g_2 _db) {
        // AUTOINCREMENT stops SQLite from reusing the id values of deleted rows, so no id is
        // handed out twice in this file.
        _db.w("CREATE TABLE IF NOT EXISTS `OfflineScan` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `eventId` TEXT, `eventName` TEXT, `note` TEXT, `tags` TEXT, `isValid` INTEGER NOT NULL, `isSynchronized` INTEGER NOT NULL, `userId` TEXT, `errorCode` TEXT, `rating` REAL)");
        // userId alone is the key, so a second row for the same user conflicts instead of adding a
        // duplicate.
        _db.w("CREATE TABLE IF NOT EXISTS `ScannedConnection` (`userId` TEXT NOT NULL, `eventId` TEXT, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `position` TEXT, `company` TEXT, `image` TEXT, `status` TEXT, `isUser` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        _db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d53f0c17bc5980d78363fc56747e5a2')");
      }

      @Override
      public void b(final g_2 _db) {
        _db.w("DROP TABLE IF EXISTS `OfflineScan`");
        _db.w("DROP TABLE IF EXISTS `ScannedConnection`");
        if (NonPurgeableDatabase_Impl.this.g != null) {
          int _size = NonPurgeableDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            NonPurgeableDatabase_Impl.this.g.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(final g_2 _db) {
        if (NonPurgeableDatabase_Impl.this.g != null) {
          int _size = NonPurgeableDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            NonPurgeableDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(final g_2 _db) {
        NonPurgeableDatabase_Impl.this.a = _db;
        NonPurgeableDatabase_Impl.this.v(_db);
        if (NonPurgeableDatabase_Impl.this.g != null) {
          int _size = NonPurgeableDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            NonPurgeableDatabase_Impl.this.g.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(final g_2 _db) {
      }

      @Override
      public void f(final g_2 _db) {
        w1.c_2.a(_db);
      }

      // Compares each table's expected schema with the one found in the database.
      @Override
      protected RoomOpenHelper.ValidationResult g(final g_2 _db) {
        // Capacity 12 equals the column count. A new column needs an entry here as well as in the
        // CREATE statement, or existing files fail validation.
        final HashMap<String, w1.g_2.a_2> _columnsOfflineScan = new HashMap<String, w1.g_2.a_2>(12);
        // id is not-null with key position 1, matching INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL.
        _columnsOfflineScan.put("id", new w1.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsOfflineScan.put("content", new w1.g_2.a_2("content", "TEXT", true, 0, null, 1));
        _columnsOfflineScan.put("timestamp", new w1.g_2.a_2("timestamp", "TEXT", true, 0, null, 1));
        _columnsOfflineScan.put("eventId", new w1.g_2.a_2("eventId", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("eventName", new w1.g_2.a_2("eventName", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("note", new w1.g_2.a_2("note", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("tags", new w1.g_2.a_2("tags", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("isValid", new w1.g_2.a_2("isValid", "INTEGER", true, 0, null, 1));
        _columnsOfflineScan.put("isSynchronized", new w1.g_2.a_2("isSynchronized", "INTEGER", true, 0, null, 1));
        _columnsOfflineScan.put("userId", new w1.g_2.a_2("userId", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("errorCode", new w1.g_2.a_2("errorCode", "TEXT", false, 0, null, 1));
        _columnsOfflineScan.put("rating", new w1.g_2.a_2("rating", "REAL", false, 0, null, 1));
        final HashSet<w1.g_2.b_2> _foreignKeysOfflineScan = new HashSet<w1.g_2.b_2>(0);
        final HashSet<w1.g_2.d_2> _indicesOfflineScan = new HashSet<w1.g_2.d_2>(0);
        final w1.g_2 _infoOfflineScan = new w1.g_2("OfflineScan", _columnsOfflineScan, _foreignKeysOfflineScan, _indicesOfflineScan);
        final w1.g_2 _existingOfflineScan = w1.g_2.a(_db, "OfflineScan");
        if (!_infoOfflineScan.equals(_existingOfflineScan)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineScan(com.dravono.apps.core.data.db.room.model.OfflineScan).\n"
                  + " Expected:\n" + _infoOfflineScan + "\n"
                  + " Found:\n" + _existingOfflineScan);
        }
        final HashMap<String, w1.g_2.a_2> _columnsScannedConnection = new HashMap<String, w1.g_2.a_2>(9);
        // userId has key position 1 and eventId may be null, so there is one row per userId
        // whatever its eventId.
        _columnsScannedConnection.put("userId", new w1.g_2.a_2("userId", "TEXT", true, 1, null, 1));
        _columnsScannedConnection.put("eventId", new w1.g_2.a_2("eventId", "TEXT", false, 0, null, 1));
        _columnsScannedConnection.put("firstName", new w1.g_2.a_2("firstName", "TEXT", true, 0, null, 1));
        _columnsScannedConnection.put("lastName", new w1.g_2.a_2("lastName", "TEXT", true, 0, null, 1));
        _columnsScannedConnection.put("position", new w1.g_2.a_2("position", "TEXT", false, 0, null, 1));
        _columnsScannedConnection.put("company", new w1.g_2.a_2("company", "TEXT", false, 0, null, 1));
        _columnsScannedConnection.put("image", new w1.g_2.a_2("image", "TEXT", false, 0, null, 1));
        _columnsScannedConnection.put("status", new w1.g_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsScannedConnection.put("isUser", new w1.g_2.a_2("isUser", "INTEGER", true, 0, null, 1));
        final HashSet<w1.g_2.b_2> _foreignKeysScannedConnection = new HashSet<w1.g_2.b_2>(0);
        final HashSet<w1.g_2.d_2> _indicesScannedConnection = new HashSet<w1.g_2.d_2>(0);
        final w1.g_2 _infoScannedConnection = new w1.g_2("ScannedConnection", _columnsScannedConnection, _foreignKeysScannedConnection, _indicesScannedConnection);
        final w1.g_2 _existingScannedConnection = w1.g_2.a(_db, "ScannedConnection");
        if (!_infoScannedConnection.equals(_existingScannedConnection)) {
          return new RoomOpenHelper.ValidationResult(false, "ScannedConnection(com.dravono.apps.core.data.db.room.model.ScannedConnection).\n"
                  + " Expected:\n" + _infoScannedConnection + "\n"
                  + " Found:\n" + _existingScannedConnection);
        }
        // This point is reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d53f0c17bc5980d78363fc56747e5a2", "8b65905eebcb3b6bbc0f08a29c7195b8");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.b)
        .c(config.c)
        .b(_openCallback)
        .a();
    final h_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are watched, and room_master_table is left out.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "OfflineScan","ScannedConnection");
  }

  @Override
  public List<u1.b_2> getAutoMigrations(
      Map<Class<? extends u1.a_2>, u1.a_2> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends u1.a_2>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends u1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends u1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(OfflineScanDao.class, OfflineScanDao_Impl.getRequiredConverters());
    // ProgramQueries is paired with ProgramQueries_Impl, the class that getScannedConnectionDao
    // builds.
    _typeConvertersMap.put(ProgramQueries.class, ProgramQueries_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public OfflineScanDao getOfflineScanDao() {
    // Uses double-checked locking on a volatile field, as in AppDatabase_Impl.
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

  @Override
  public ProgramQueries getScannedConnectionDao() {
    // Uses the same double-checked locking. The shared instance is a ProgramQueries_Impl.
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
