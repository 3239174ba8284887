/*
 * Builds and opens the main SQLite schema at version 6 through Room, with five tables for
 * contacts, contact tags, the contact-to-tag join, contact info and events. createOpenHelper puts
 * a delegate inside a RoomOpenHelper, and the factory from the configuration turns that into the
 * open helper. The delegate creates, drops, opens and validates the tables. On open, the database
 * handle is stored, foreign keys are enabled and the invalidation tracker is set up over the same
 * five table names. Each of the five getters builds its implementation the first time it is called
 * and passes this database to it.
 */
package com.dravono.apps.core.data.db.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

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

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each lazily built field is volatile so that the unlocked first read in its getter sees an
  // instance another thread has fully built. The field stays null until its getter is first
  // called.
  private volatile ContactDao _contactDao;

  private volatile EventDao _eventDao;

  private volatile ContactInfoDao _contactInfoDao;

  private volatile ContactTagDao _contactTagDao;

  // Holds an EventRepository rather than a DAO type, built by getSyncDao.
  private volatile EventRepository _syncDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The number given to the delegate is the schema version. The two strings after the delegate
    // are the identity hash and a legacy hash, which RoomOpenHelper compares with the hash stored
    // in room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // The type and NOT NULL flag of each column here must match its TableInfo.Column in
        // onValidateSchema, or a database made by this statement fails validation on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `position` TEXT, `company` TEXT, `image` TEXT, `status` TEXT, `connected` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact_tag` (`tag` TEXT NOT NULL, PRIMARY KEY(`tag`))");
        // The key is the pair (contactId, tag), so a contact holds each tag at most once. Deleting
        // a Contact or contact_tag row removes its join rows, but only while foreign keys are
        // enabled, which onOpen does.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact_tag_join` (`contactId` TEXT NOT NULL, `tag` TEXT NOT NULL, PRIMARY KEY(`contactId`, `tag`), FOREIGN KEY(`contactId`) REFERENCES `Contact`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tag`) REFERENCES `contact_tag`(`tag`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact_info` (`id` TEXT NOT NULL, `rating` REAL, `note` TEXT, `tags` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `timezone` TEXT, `tabs` TEXT NOT NULL, `isAdmin` INTEGER NOT NULL, `isAttending` INTEGER NOT NULL, `canRegister` INTEGER NOT NULL, `registrationUrl` TEXT, `toggledTimezoneDisplay` INTEGER NOT NULL, `isDefaultSetting` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The master table keeps one row with id 42, and INSERT OR REPLACE overwrites it. Its hash
        // must equal the first hash passed to RoomOpenHelper below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9e0f109826bf45f27f8649d30e7be5bb')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Drops every data table created above but leaves room_master_table, then tells each
        // registered callback about the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `Contact`");
        _db.execSQL("DROP TABLE IF EXISTS `contact_tag`");
        _db.execSQL("DROP TABLE IF EXISTS `contact_tag_join`");
        _db.execSQL("DROP TABLE IF EXISTS `contact_info`");
        _db.execSQL("DROP TABLE IF EXISTS `Event`");
        // mCallbacks can be null, so each loop over it is guarded. The size is read once before
        // the loop starts.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        // Only forwards to registered callbacks; the tables themselves are made in
        // createAllTables.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The handle is stored first so that the steps after it and the user callbacks run against
        // this database.
        AppDatabase_Impl.this.mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The tracker is set up before user callbacks run, so they see a tracker that is already
        // in place.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Runs before any migration. None of these tables uses full-text search, so no such
        // triggers exist here to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each table's expected schema with the one found in the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Each Column gives the name, declared type, NOT NULL flag and position in the primary
        // key, where 0 means the column is not part of the key. Here id at position 1 is the whole
        // key.
        final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(9);
        _columnsContact.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsContact.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
        _columnsContact.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
        _columnsContact.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, 1));
        _columnsContact.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, 1));
        _columnsContact.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsContact.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsContact.put("connected", new TableInfo.Column("connected", "TEXT", false, 0, null, 1));
        _columnsContact.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContact = new TableInfo("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
        // TableInfo.read describes the table as it exists in the file, and equals compares
        // columns, foreign keys and indices. The first table that differs ends validation with a
        // message showing both sides.
        final TableInfo _existingContact = TableInfo.read(_db, "Contact");
        if (!_infoContact.equals(_existingContact)) {
          return new RoomOpenHelper.ValidationResult(false, "Contact(com.dravono.apps.core.data.db.room.model.contacts.Contact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
        final HashMap<String, TableInfo.Column> _columnsContactTag = new HashMap<String, TableInfo.Column>(1);
        _columnsContactTag.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactTag = new TableInfo("contact_tag", _columnsContactTag, _foreignKeysContactTag, _indicesContactTag);
        final TableInfo _existingContactTag = TableInfo.read(_db, "contact_tag");
        if (!_infoContactTag.equals(_existingContactTag)) {
          return new RoomOpenHelper.ValidationResult(false, "contact_tag(com.dravono.apps.core.data.db.room.model.contacts.ContactTag).\n"
                  + " Expected:\n" + _infoContactTag + "\n"
                  + " Found:\n" + _existingContactTag);
        }
        final HashMap<String, TableInfo.Column> _columnsContactTagJoin = new HashMap<String, TableInfo.Column>(2);
        _columnsContactTagJoin.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 1, null, 1));
        // Positions 1 and 2 follow the order in PRIMARY KEY(contactId, tag). Swapping them would
        // fail against a table made by createAllTables.
        _columnsContactTagJoin.put("tag", new TableInfo.Column("tag", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactTagJoin = new HashSet<TableInfo.ForeignKey>(2);
        // The arguments are the referenced table, the delete action, the update action, then the
        // local and referenced columns. They match ON DELETE CASCADE and ON UPDATE NO ACTION in
        // the create statement.
        _foreignKeysContactTagJoin.add(new TableInfo.ForeignKey("Contact", "CASCADE", "NO ACTION", Arrays.asList("contactId"), Arrays.asList("id")));
        _foreignKeysContactTagJoin.add(new TableInfo.ForeignKey("contact_tag", "CASCADE", "NO ACTION", Arrays.asList("tag"), Arrays.asList("tag")));
        final HashSet<TableInfo.Index> _indicesContactTagJoin = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactTagJoin = new TableInfo("contact_tag_join", _columnsContactTagJoin, _foreignKeysContactTagJoin, _indicesContactTagJoin);
        final TableInfo _existingContactTagJoin = TableInfo.read(_db, "contact_tag_join");
        if (!_infoContactTagJoin.equals(_existingContactTagJoin)) {
          return new RoomOpenHelper.ValidationResult(false, "contact_tag_join(com.dravono.apps.core.data.db.room.model.contacts.ContactTagJoin).\n"
                  + " Expected:\n" + _infoContactTagJoin + "\n"
                  + " Found:\n" + _existingContactTagJoin);
        }
        final HashMap<String, TableInfo.Column> _columnsContactInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsContactInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsContactInfo.put("rating", new TableInfo.Column("rating", "REAL", false, 0, null, 1));
        _columnsContactInfo.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsContactInfo.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactInfo = new TableInfo("contact_info", _columnsContactInfo, _foreignKeysContactInfo, _indicesContactInfo);
        final TableInfo _existingContactInfo = TableInfo.read(_db, "contact_info");
        if (!_infoContactInfo.equals(_existingContactInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "contact_info(com.dravono.apps.core.data.db.room.model.ContactInfo).\n"
                  + " Expected:\n" + _infoContactInfo + "\n"
                  + " Found:\n" + _existingContactInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(11);
        _columnsEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsEvent.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsEvent.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsEvent.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, 1));
        _columnsEvent.put("tabs", new TableInfo.Column("tabs", "TEXT", true, 0, null, 1));
        _columnsEvent.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("isAttending", new TableInfo.Column("isAttending", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("canRegister", new TableInfo.Column("canRegister", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("registrationUrl", new TableInfo.Column("registrationUrl", "TEXT", false, 0, null, 1));
        _columnsEvent.put("toggledTimezoneDisplay", new TableInfo.Column("toggledTimezoneDisplay", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("isDefaultSetting", new TableInfo.Column("isDefaultSetting", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent = new TableInfo("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.read(_db, "Event");
        if (!_infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "Event(com.dravono.apps.core.data.db.room.model.event.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        // Reached only when all five tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9e0f109826bf45f27f8649d30e7be5bb", "54be65e12677192e816d46830ee859fc");
    // A null config.name gives an in-memory database. The helper itself comes from whatever
    // factory the configuration carries.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no full-text shadow tables and no views. The names
    // listed must be exactly the tables created above for writes to them to be reported.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Contact","contact_tag","contact_tag_join","contact_info","Event");
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so none are added for any version step.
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
    // Maps each DAO or repository interface to the converter classes its implementation reports
    // needing, so Room can check, when the database is set up, that those converters were
    // supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ContactDao.class, ContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactInfoDao.class, ContactInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContactTagDao.class, ContactTagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventRepository.class, EventRepositoryImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Uses double-checked locking. The fast path returns the cached instance without taking the
  // lock, and the second null check inside the lock stops two threads that both saw null from each
  // building one.
  @Override
  public ContactDao getContactDao() {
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

  // Uses the same once-only construction as getContactDao, locking on this database.
  @Override
  public ContactTagDao getContactTagDao() {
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

  // Uses the same lazy pattern, so repeated calls return one EventDao_Impl.
  @Override
  public EventDao getEventDao() {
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

  // Uses the same lazy pattern for ContactInfoDao_Impl.
  @Override
  public ContactInfoDao getContactInfoDao() {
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

  // Returns an EventRepositoryImpl built the same way. All getters lock on this one database
  // object, so first calls to different getters wait for each other.
  @Override
  public EventRepository getSyncDao() {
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
