package com.dravono.apps.core.data.db.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import dao.ContactDao;
import dao.ContactDao_Impl;
import dao.ContactInfoDao;
import dao.ContactInfoDao_Impl;
import dao.EventDao;
import dao.EventDao_Impl;
import app.event.EventRepository;
import event.EventRepositoryImpl;
import local.ContactTagDao;
import local.ContactTagDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import x1.g_2;
import x1.h_2;

/**
 * Room database holding the Contact, contact_tag, contact_tag_join, contact_info and Event tables
 * at schema version 6. Each DAO is created on first use and then shared.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // These fields are volatile so the unlocked null check in the getters sees a DAO that another
  // thread has fully constructed.
  private volatile ContactDao _contactDao;

  private volatile EventDao _eventDao;

  private volatile ContactInfoDao _contactInfoDao;

  private volatile ContactTagDao _contactTagDao;

  private volatile EventRepository _syncDao;

  @Override
  protected h_2 createOpenHelper(DatabaseConfiguration config) {
    // 6 is the schema version. The first hash after the delegate is the same literal written into
    // room_master_table below, so any change to a table definition must update both together.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void a(final g_2 _db) {
        // IF NOT EXISTS lets these statements run over a file that already holds some of the
        // tables.
        _db.w("CREATE TABLE IF NOT EXISTS `Contact` (`id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `position` TEXT, `company` TEXT, `image` TEXT, `status` TEXT, `connected` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.w("CREATE TABLE IF NOT EXISTS `contact_tag` (`tag` TEXT NOT NULL, PRIMARY KEY(`tag`))");
        // The composite key (contactId, tag) stores each pairing once. Deleting a Contact or
        // contact_tag row removes its join rows, but only while foreign_keys is ON for the
        // connection.
        _db.w("CREATE TABLE IF NOT EXISTS `contact_tag_join` (`contactId` TEXT NOT NULL, `tag` TEXT NOT NULL, PRIMARY KEY(`contactId`, `tag`), FOREIGN KEY(`contactId`) REFERENCES `Contact`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tag`) REFERENCES `contact_tag`(`tag`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.w("CREATE TABLE IF NOT EXISTS `contact_info` (`id` TEXT NOT NULL, `rating` REAL, `note` TEXT, `tags` TEXT, PRIMARY KEY(`id`))");
        _db.w("CREATE TABLE IF NOT EXISTS `Event` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `timezone` TEXT, `tabs` TEXT NOT NULL, `isAdmin` INTEGER NOT NULL, `isAttending` INTEGER NOT NULL, `canRegister` INTEGER NOT NULL, `registrationUrl` TEXT, `toggledTimezoneDisplay` INTEGER NOT NULL, `isDefaultSetting` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row id is fixed at 42, so INSERT OR REPLACE keeps a single row holding the hash.
        _db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9e0f109826bf45f27f8649d30e7be5bb')");
      }

      @Override
      public void b(final g_2 _db) {
        _db.w("DROP TABLE IF EXISTS `Contact`");
        _db.w("DROP TABLE IF EXISTS `contact_tag`");
        _db.w("DROP TABLE IF EXISTS `contact_tag_join`");
        _db.w("DROP TABLE IF EXISTS `contact_info`");
        _db.w("DROP TABLE IF EXISTS `Event`");
        // After the drops, each entry of g, when g is present, receives the connection.
        if (AppDatabase_Impl.this.g != null) {
          int _size = AppDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(final g_2 _db) {
        if (AppDatabase_Impl.this.g != null) {
          int _size = AppDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(final g_2 _db) {
        AppDatabase_Impl.this.a = _db;
        // SQLite starts each connection with foreign key enforcement off. Without this line the
        // CASCADE rules on contact_tag_join would not run, and orphaned join rows could remain.
        _db.w("PRAGMA foreign_keys = ON");
        AppDatabase_Impl.this.v(_db);
        if (AppDatabase_Impl.this.g != null) {
          int _size = AppDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.g.get(_i).c(_db);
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
        // Each check returns on the first table that differs, so a failure message names only that
        // table. The map capacity equals the column count, which is 9 here.
        final HashMap<String, w1.g_2.a_2> _columnsContact = new HashMap<String, w1.g_2.a_2>(9);
        // The fourth argument is the column's place in the primary key, and 0 for columns outside
        // it. Here id is 1.
        _columnsContact.put("id", new w1.g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsContact.put("firstName", new w1.g_2.a_2("firstName", "TEXT", true, 0, null, 1));
        _columnsContact.put("lastName", new w1.g_2.a_2("lastName", "TEXT", true, 0, null, 1));
        _columnsContact.put("position", new w1.g_2.a_2("position", "TEXT", false, 0, null, 1));
        _columnsContact.put("company", new w1.g_2.a_2("company", "TEXT", false, 0, null, 1));
        _columnsContact.put("image", new w1.g_2.a_2("image", "TEXT", false, 0, null, 1));
        _columnsContact.put("status", new w1.g_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsContact.put("connected", new w1.g_2.a_2("connected", "TEXT", false, 0, null, 1));
        _columnsContact.put("type", new w1.g_2.a_2("type", "TEXT", true, 0, null, 1));
        final HashSet<w1.g_2.b_2> _foreignKeysContact = new HashSet<w1.g_2.b_2>(0);
        final HashSet<w1.g_2.d_2> _indicesContact = new HashSet<w1.g_2.d_2>(0);
        final w1.g_2 _infoContact = new w1.g_2("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
        final w1.g_2 _existingContact = w1.g_2.a(_db, "Contact");
        if (!_infoContact.equals(_existingContact)) {
          return new RoomOpenHelper.ValidationResult(false, "Contact(com.dravono.apps.core.data.db.room.model.contacts.Contact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        final HashMap<String, w1.g_2.a_2> _columnsContactTag = new HashMap<String, w1.g_2.a_2>(1);
        _columnsContactTag.put("tag", new w1.g_2.a_2("tag", "TEXT", true, 1, null, 1));
        final HashSet<w1.g_2.b_2> _foreignKeysContactTag = new HashSet<w1.g_2.b_2>(0);
        final HashSet<w1.g_2.d_2> _indicesContactTag = new HashSet<w1.g_2.d_2>(0);
        final w1.g_2 _infoContactTag = new w1.g_2("contact_tag", _columnsContactTag, _foreignKeysContactTag, _indicesContactTag);
        final w1.g_2 _existingContactTag = w1.g_2.a(_db, "contact_tag");
        if (!_infoContactTag.equals(_existingContactTag)) {
          return new RoomOpenHelper.ValidationResult(false, "contact_tag(com.dravono.apps.core.data.db.room.model.contacts.ContactTag).\n"
                  + " Expected:\n" + _infoContactTag + "\n"
                  + " Found:\n" + _existingContactTag);
        }
        final HashMap<String, w1.g_2.a_2> _columnsContactTagJoin = new HashMap<String, w1.g_2.a_2>(2);
        // contactId is 1 and tag is 2, matching the order in PRIMARY KEY(`contactId`, `tag`).
        // Swapping them would fail this check on existing files.
        _columnsContactTagJoin.put("contactId", new w1.g_2.a_2("contactId", "TEXT", true, 1, null, 1));
        _columnsContactTagJoin.put("tag", new w1.g_2.a_2("tag", "TEXT", true, 2, null, 1));
        final HashSet<w1.g_2.b_2> _foreignKeysContactTagJoin = new HashSet<w1.g_2.b_2>(2);
        // These entries give CASCADE on delete and NO ACTION on update, as in the CREATE
        // statement. Any change here needs the same change there.
        _foreignKeysContactTagJoin.add(new w1.g_2.b_2("Contact", "CASCADE", "NO ACTION", Arrays.asList("contactId"), Arrays.asList("id")));
        _foreignKeysContactTagJoin.add(new w1.g_2.b_2("contact_tag", "CASCADE", "NO ACTION", Arrays.asList("tag"), Arrays.asList("tag")));
        final HashSet<w1.g_2.d_2> _indicesContactTagJoin = new HashSet<w1.g_2.d_2>(0);
        final w1.g_2 _infoContactTagJoin = new w1.g_2("contact_tag_join", _columnsContactTagJoin, _foreignKeysContactTagJoin, _indicesContactTagJoin);
        final w1.g_2 _existingContactTagJoin = w1.g_2.a(_db, "contact_tag_join");
        if (!_infoContactTagJoin.equals(_existingContactTagJoin)) {
          return new RoomOpenHelper.ValidationResult(false, "contact_tag_join(com.dravono.apps.core.data.db.room.model.contacts.ContactTagJoin).\n"
                  + " Expected:\n" + _infoContactTagJoin + "\n"
                  + " Found:\n" + _existingContactTagJoin);
        }
        final HashMap<String, w1.g_2.a_2> _columnsContactInfo = new HashMap<String, w1.g_2.a_2>(4);
        _columnsContactInfo.put("id", new w1.g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsContactInfo.put("rating", new w1.g_2.a_2("rating", "REAL", false, 0, null, 1));
        _columnsContactInfo.put("note", new w1.g_2.a_2("note", "TEXT", false, 0, null, 1));
        _columnsContactInfo.put("tags", new w1.g_2.a_2("tags", "TEXT", false, 0, null, 1));
        final HashSet<w1.g_2.b_2> _foreignKeysContactInfo = new HashSet<w1.g_2.b_2>(0);
        final HashSet<w1.g_2.d_2> _indicesContactInfo = new HashSet<w1.g_2.d_2>(0);
        final w1.g_2 _infoContactInfo = new w1.g_2("contact_info", _columnsContactInfo, _foreignKeysContactInfo, _indicesContactInfo);
        final w1.g_2 _existingContactInfo = w1.g_2.a(_db, "contact_info");
        if (!_infoContactInfo.equals(_existingContactInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "contact_info(com.dravono.apps.core.data.db.room.model.ContactInfo).\n"
                  + " Expected:\n" + _infoContactInfo + "\n"
                  + " Found:\n" + _existingContactInfo);
        }
        final HashMap<String, w1.g_2.a_2> _columnsEvent = new HashMap<String, w1.g_2.a_2>(11);
        _columnsEvent.put("id", new w1.g_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsEvent.put("title", new w1.g_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsEvent.put("type", new w1.g_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsEvent.put("timezone", new w1.g_2.a_2("timezone", "TEXT", false, 0, null, 1));
        _columnsEvent.put("tabs", new w1.g_2.a_2("tabs", "TEXT", true, 0, null, 1));
        _columnsEvent.put("isAdmin", new w1.g_2.a_2("isAdmin", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("isAttending", new w1.g_2.a_2("isAttending", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("canRegister", new w1.g_2.a_2("canRegister", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("registrationUrl", new w1.g_2.a_2("registrationUrl", "TEXT", false, 0, null, 1));
        _columnsEvent.put("toggledTimezoneDisplay", new w1.g_2.a_2("toggledTimezoneDisplay", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("isDefaultSetting", new w1.g_2.a_2("isDefaultSetting", "INTEGER", true, 0, null, 1));
        final HashSet<w1.g_2.b_2> _foreignKeysEvent = new HashSet<w1.g_2.b_2>(0);
        final HashSet<w1.g_2.d_2> _indicesEvent = new HashSet<w1.g_2.d_2>(0);
        final w1.g_2 _infoEvent = new w1.g_2("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final w1.g_2 _existingEvent = w1.g_2.a(_db, "Event");
        if (!_infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "Event(com.dravono.apps.core.data.db.room.model.event.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        // This point is reached only when all five tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9e0f109826bf45f27f8649d30e7be5bb", "54be65e12677192e816d46830ee859fc");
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
    // These are the table names watched for changes. They must name every table created above,
    // leaving out room_master_table. Both maps are empty because no views or shadow tables exist.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Contact","contact_tag","contact_tag_join","contact_info","Event");
  }

  @Override
  public List<u1.b_2> getAutoMigrations(
      Map<Class<? extends u1.a_2>, u1.a_2> autoMigrationSpecsMap) {
    // No automatic migrations are declared. Arrays.asList() with no arguments gives an empty list.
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
    // Each DAO interface maps to the converters reported by its implementation.
    _typeConvertersMap.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactInfoDao.class, ContactInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactTagDao.class, ContactTagDao_Impl.getRequiredConverters());
    // EventRepository is paired with EventRepositoryImpl, the same class that getSyncDao builds.
    _typeConvertersMap.put(EventRepository.class, EventRepositoryImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ContactDao getContactDao() {
    // This is double-checked locking. The fast path skips the lock once the field is set, and the
    // second null check inside the lock stops two threads from each building an instance.
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
        return _contactDao;
      }
    }
  }

  @Override
  public ContactTagDao getContactTagDao() {
    // Uses the same double-checked locking as getContactDao.
    if (_contactTagDao != null) {
      return _contactTagDao;
    } else {
      synchronized(this) {
        if(_contactTagDao == null) {
          _contactTagDao = new ContactTagDao_Impl(this);
        }
        return _contactTagDao;
      }
    }
  }

  @Override
  public EventDao getEventDao() {
    // Uses the same double-checked locking as getContactDao.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  @Override
  public ContactInfoDao getContactInfoDao() {
    // Uses the same double-checked locking as getContactDao.
    if (_contactInfoDao != null) {
      return _contactInfoDao;
    } else {
      synchronized(this) {
        if(_contactInfoDao == null) {
          _contactInfoDao = new ContactInfoDao_Impl(this);
        }
        return _contactInfoDao;
      }
    }
  }

  @Override
  public EventRepository getSyncDao() {
    // Uses the same double-checked locking as getContactDao. The shared instance is an
    // EventRepositoryImpl.
    if (_syncDao != null) {
      return _syncDao;
    } else {
      synchronized(this) {
        if(_syncDao == null) {
          _syncDao = new EventRepositoryImpl(this);
        }
        return _syncDao;
      }
    }
  }
}
