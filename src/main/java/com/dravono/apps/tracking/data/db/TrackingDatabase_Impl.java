package com.dravono.apps.tracking.data.db;

import dao.EventDao;
import dao.EventDao_Impl;
import androidx.room.j_2;
import androidx.room.l0_2;
import androidx.room.q_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import x1.g_2;
import x1.h_2;

public final class TrackingDatabase_Impl extends TrackingDatabase {
  /**
   * Volatile so the unlocked read in eventDao sees a fully built DAO once another thread has
   * published it.
   */
  private volatile EventDao _eventDao;

  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      // The second null check under the lock keeps two racing threads from each building an
      // EventDao_Impl.
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  @Override
  protected q_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new q_2(this, _shadowTablesMap, _viewTables, "Event");
  }

  @Override
  protected h_2 h(final j_2 configuration) {
    final l0_2 _openCallback = new l0_2(configuration, new l0_2.a_2(2) {
      @Override
      public void a(final g_2 db) {
        // Rerunning is harmless: the tables use IF NOT EXISTS and the master row is replaced in
        // place.
        db.w("CREATE TABLE IF NOT EXISTS `Event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventBody` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash must stay identical to the first hash passed at the end of the open
        // callback; change both together with the schema.
        db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fa84131a22cef9e7f476baf7da18a1b8')");
      }

      @Override
      public void b(final g_2 db) {
        // Drops the Event table and every stored event with it.
        db.w("DROP TABLE IF EXISTS `Event`");
        if (TrackingDatabase_Impl.this.g != null) {
          final int _size = TrackingDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            TrackingDatabase_Impl.this.g.get(_i).b(db);
          }
        }
      }

      @Override
      protected void c(final g_2 db) {
        if (TrackingDatabase_Impl.this.g != null) {
          final int _size = TrackingDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            TrackingDatabase_Impl.this.g.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(final g_2 db) {
        TrackingDatabase_Impl.this.a = db;
        TrackingDatabase_Impl.this.v(db);
        if (TrackingDatabase_Impl.this.g != null) {
          final int _size = TrackingDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            TrackingDatabase_Impl.this.g.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(final g_2 db) {
      }

      @Override
      public void f(final g_2 db) {
        w1.c_2.a(db);
      }

      @Override
      protected l0_2.b_2 g(final g_2 db) {
        // Describes the Event table this code expects and compares it with the table actually in
        // the database; any difference returns false with both descriptions in the message.
        final HashMap<String, w1.g_2.a_2> _columnsEvent = new HashMap<String, w1.g_2.a_2>(3);
        _columnsEvent.put("id", new w1.g_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsEvent.put("eventBody", new w1.g_2.a_2("eventBody", "TEXT", true, 0, null, 1));
        _columnsEvent.put("time", new w1.g_2.a_2("time", "INTEGER", true, 0, null, 1));
        final HashSet<w1.g_2.b_2> _foreignKeysEvent = new HashSet<w1.g_2.b_2>(0);
        final HashSet<w1.g_2.d_2> _indicesEvent = new HashSet<w1.g_2.d_2>(0);
        final w1.g_2 _infoEvent = new w1.g_2("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final w1.g_2 _existingEvent = w1.g_2.a(db, "Event");
        if (!_infoEvent.equals(_existingEvent)) {
          return new l0_2.b_2(false, "Event(com.dravono.apps.tracking.data.db.Event).\n"
              + " Expected:\n" + _infoEvent + "\n"
              + " Found:\n" + _existingEvent);
        }
        return new l0_2.b_2(true, null);
      }
    }, "fa84131a22cef9e7f476baf7da18a1b8", "3f3ab3338e6968832a44c81d51b11724");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.b).c(configuration.c).b(_openCallback).a();
    final h_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<u1.b_2> j(
      final Map<Class<? extends u1.a_2>, u1.a_2> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so this list and the spec set below are both empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends u1.a_2>> o() {
    final HashSet<Class<? extends u1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends u1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Only EventDao is registered, with whatever dependencies EventDao_Impl declares.
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getDependencies());
    return _typeConvertersMap;
  }
}
