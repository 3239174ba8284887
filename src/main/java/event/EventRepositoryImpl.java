/*
 * Stores and reads Event rows for EventRepository through Room, wrapping each statement in an
 * RxJava source that runs only when subscribed. Writes go through a reused insert adapter or a
 * shared delete statement inside a transaction. Reads run a pooled RoomSQLiteQuery and turn each
 * cursor row into an Event through __entityCursorConverter. observeEvents joins that read to
 * __tableChanges, which ticks on subscription and on each invalidation of the Event table, so
 * every change re-runs the query on Room's query executor. The type column holds the constant name
 * and tabs holds JSON, both converted inline, tabs through one Gson instance.
 */
package event;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.event.EventRepository;

import com.dravono.apps.core.data.db.room.model.event.Event;
import com.dravono.apps.core.data.db.room.model.event.EventType;
import com.dravono.apps.core.data.db.room.model.event.MyVisitTabType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation of EventRepository over the Event table of AppDatabase. type is stored by
 * constant name and tabs as a JSON list of constant names.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventRepositoryImpl implements EventRepository {
  // Captures the full generic type so that Gson rebuilds the tabs column as a List of
  // MyVisitTabType constants rather than a list of plain strings.
  private static final Type TABS_TYPE = new TypeToken<List<MyVisitTabType>>() {}.getType();

  private final RoomDatabase __db;

  // Built once in the constructor and reused by every saveEvent call; it compiles the insert and
  // binds an Event's fields in column order.
  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

  // Delete statement shared across clearEvents calls; each use must acquire it and then release
  // it.
  private final SharedSQLiteStatement __preparedStmtOfClearEvents;

  // Writes tabs in bind and reads them in __entityCursorConverter, so the JSON format matches both
  // ways.
  private final Gson __gson = new Gson();

  public EventRepositoryImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a save with an existing id overwrite that row instead of failing on the
        // primary key.
        return "INSERT OR REPLACE INTO `Event` (`id`,`title`,`type`,`timezone`,`tabs`,`isAdmin`,`isAttending`,`canRegister`,`registrationUrl`,`toggledTimezoneDisplay`,`isDefaultSetting`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Event entity) {
        // Indexes follow the column list in createQuery, starting at 1; reordering one side
        // without the other swaps values between columns.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getTitle());
        // The type is stored as its constant name, so EventType.HYBRID is written as the text
        // HYBRID.
        statement.bindString(3, __EventType_enumToString(entity.getType()));
        // Nullable columns go through bindNull, since bindString does not accept null.
        if (entity.getTimezone() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTimezone());
        }
        // Gson writes each enum constant by name, so a list of two tabs becomes a JSON array of
        // two name strings.
        statement.bindString(5, __gson.toJson(entity.getTabs()));
        // Booleans are stored as 1 or 0; the converter reads any non-zero value back as true.
        statement.bindLong(6, entity.isAdmin() ? 1 : 0);
        statement.bindLong(7, entity.isAttending() ? 1 : 0);
        statement.bindLong(8, entity.getCanRegister() ? 1 : 0);
        if (entity.getRegistrationUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRegistrationUrl());
        }
        statement.bindLong(10, entity.getToggledTimezoneDisplay() ? 1 : 0);
        statement.bindLong(11, entity.isDefaultSetting() ? 1 : 0);
      }
    };
    this.__preparedStmtOfClearEvents = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM Event";
      }
    };
  }

  @Override
  public Completable clearEvents() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // Takes the shared statement, or a fresh one if another call holds it; the outer finally
        // hands it back even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearEvents.acquire();
        try {
          // The delete is kept only after setTransactionSuccessful; if executeUpdateDelete throws,
          // endTransaction rolls it back.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearEvents.release(_stmt);
        }
      }
    });
  }

  @Override
  public Maybe<Event> findEventById(final String eventId) {
    final String _sql = "SELECT * FROM Event WHERE id = ?";
    // One pooled query per call, bound now; the callable may run later, when the Maybe is
    // subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, eventId);
    return Maybe.fromCallable(new Callable<Event>() {
      @Override
      @Nullable
      public Event call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No matching row gives null, which Maybe.fromCallable turns into an empty completion,
          // not an error.
          return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query returns to the pool only when this callable is garbage-collected, so one
      // bound query serves every subscription to the returned Maybe.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the first row of the table now and again after every change to the table; nothing is
   * emitted while the table is empty.
   */
  @Override
  public Flowable<Event> observeEvents() {
    final String _sql = "SELECT * FROM Event";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // One Maybe reused for every tick; each subscription runs the query again and reads only the
    // first row.
    final Maybe<Event> _maybe = Maybe.fromCallable(new Callable<Event>() {
      @Override
      @Nullable
      public Event call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
    // Observer registration, its removal and every re-query all run on Room's query executor, not
    // on the subscriber's thread.
    final Scheduler _scheduler = Schedulers.from(__db.getQueryExecutor());
    // Each tick from the table tracker maps to a fresh run of the query; an empty result adds no
    // item.
    return __tableChanges("Event")
        .subscribeOn(_scheduler)
        .unsubscribeOn(_scheduler)
        .observeOn(_scheduler)
        .flatMapMaybe(_o -> _maybe);
  }

  @Override
  public Single<List<Event>> loadEventsPage(final int eventId) {
    // The argument is bound as the row limit, so the list holds at most that many rows; there is
    // no ORDER BY, so the order is whatever SQLite returns, and a limit of 0 gives an empty list.
    final String _sql = "SELECT * FROM Event LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, eventId);
    return Single.fromCallable(new Callable<List<Event>>() {
      @Override
      @NonNull
      public List<Event> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the cursor's row count so the list does not grow while it fills.
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once; an empty
          // table leaves the list empty.
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable saveEvent(final Event event) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // The insert and its commit go together; on failure endTransaction rolls back and the
        // Completable reports the error.
        __db.beginTransaction();
        try {
          __insertionAdapterOfEvent.insert(event);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter classes are needed, because type and tabs are converted by this class's own
    // helpers and its Gson field.
    return Collections.emptyList();
  }

  private Event __entityCursorConverter(@NonNull final Cursor cursor) {
    // Column indexes are looked up by name, so SELECT * works whatever the column order, and a
    // missing column throws instead of reading the wrong one.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
    final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(cursor, "timezone");
    final int _cursorIndexOfTabs = CursorUtil.getColumnIndexOrThrow(cursor, "tabs");
    final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(cursor, "isAdmin");
    final int _cursorIndexOfIsAttending = CursorUtil.getColumnIndexOrThrow(cursor, "isAttending");
    final int _cursorIndexOfCanRegister = CursorUtil.getColumnIndexOrThrow(cursor, "canRegister");
    final int _cursorIndexOfRegistrationUrl = CursorUtil.getColumnIndexOrThrow(cursor, "registrationUrl");
    final int _cursorIndexOfToggledTimezoneDisplay = CursorUtil.getColumnIndexOrThrow(cursor, "toggledTimezoneDisplay");
    final int _cursorIndexOfIsDefaultSetting = CursorUtil.getColumnIndexOrThrow(cursor, "isDefaultSetting");
    final String _tmpId = cursor.getString(_cursorIndexOfId);
    final String _tmpTitle = cursor.getString(_cursorIndexOfTitle);
    // An unknown name in the type column makes the helper throw IllegalArgumentException, which
    // fails the whole read.
    final EventType _tmpType = __EventType_stringToEnum(cursor.getString(_cursorIndexOfType));
    // Only timezone and registrationUrl are read as nullable; the other text columns are read as
    // they are.
    final String _tmpTimezone = cursor.isNull(_cursorIndexOfTimezone) ? null : cursor.getString(_cursorIndexOfTimezone);
    final List<MyVisitTabType> _tmpTabs = __gson.fromJson(cursor.getString(_cursorIndexOfTabs), TABS_TYPE);
    final boolean _tmpIsAdmin = cursor.getInt(_cursorIndexOfIsAdmin) != 0;
    final boolean _tmpIsAttending = cursor.getInt(_cursorIndexOfIsAttending) != 0;
    final boolean _tmpCanRegister = cursor.getInt(_cursorIndexOfCanRegister) != 0;
    final String _tmpRegistrationUrl = cursor.isNull(_cursorIndexOfRegistrationUrl) ? null : cursor.getString(_cursorIndexOfRegistrationUrl);
    final boolean _tmpToggledTimezoneDisplay = cursor.getInt(_cursorIndexOfToggledTimezoneDisplay) != 0;
    final boolean _tmpIsDefaultSetting = cursor.getInt(_cursorIndexOfIsDefaultSetting) != 0;
    return new Event(_tmpId, _tmpTitle, _tmpType, _tmpTimezone, _tmpTabs, _tmpIsAdmin, _tmpIsAttending, _tmpCanRegister, _tmpRegistrationUrl, _tmpToggledTimezoneDisplay, _tmpIsDefaultSetting);
  }

  /**
   * Emits once on subscription and once after each invalidation of the given tables, as Room's
   * RxRoom.createFlowable does.
   */
  private Flowable<Object> __tableChanges(final String... tableNames) {
    // One shared marker object; subscribers learn only that something changed, not which table
    // changed.
    final Object _nothing = new Object();
    // With LATEST, ticks that arrive while downstream cannot take them collapse into the newest
    // one, so a burst of changes can cause fewer re-queries.
    return Flowable.create(emitter -> {
      final InvalidationTracker.Observer _observer = new InvalidationTracker.Observer(tableNames) {
        @Override
        public void onInvalidated(@NonNull final Set<String> tables) {
          // Drops callbacks that arrive after cancellation but before the observer's removal takes
          // effect.
          if (!emitter.isCancelled()) {
            emitter.onNext(_nothing);
          }
        }
      };
      // Skips registration when the subscriber has already cancelled, so no observer is left
      // registered.
      if (!emitter.isCancelled()) {
        __db.getInvalidationTracker().addObserver(_observer);
        // Cancelling the subscription removes the observer from the tracker.
        emitter.setDisposable(Disposable.fromAction(() -> __db.getInvalidationTracker().removeObserver(_observer)));
      }
      // The first tick comes after registration, so the query runs once on subscribe and any later
      // change still produces another tick.
      if (!emitter.isCancelled()) {
        emitter.onNext(_nothing);
      }
    }, BackpressureStrategy.LATEST);
  }

  @NonNull
  private String __EventType_enumToString(@NonNull final EventType _value) {
    // Converts by explicit switch; a constant added to EventType without a case here throws when
    // an event of that type is saved.
    switch (_value) {
      case PHYSICAL: return "PHYSICAL";
      case VIRTUAL: return "VIRTUAL";
      case HYBRID: return "HYBRID";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  @NonNull
  private EventType __EventType_stringToEnum(@NonNull final String _value) {
    // Exact, case-sensitive match: stored text such as physical in lower case throws rather than
    // mapping to PHYSICAL.
    switch (_value) {
      case "PHYSICAL": return EventType.PHYSICAL;
      case "VIRTUAL": return EventType.VIRTUAL;
      case "HYBRID": return EventType.HYBRID;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
