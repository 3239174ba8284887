/*
 * Reads, writes and watches offline scans in one table. Insert binds twelve columns, converting
 * date and tags through RoomTypeConverters and storing booleans as 1 or 0. The cursor converter
 * undoes each of those conversions. observeAll joins two pieces: a Flowable of tokens from the
 * database InvalidationTracker, which emits once on subscribe and again on each change, and the
 * getAll Single, which it reruns for every token on the database query executor. Delete matches by
 * id only.
 */
package local;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converters.RoomTypeConverters;

import com.dravono.apps.core.data.db.room.model.OfflineScan;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.threeten.bp.ZonedDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation of OfflineScanDao over the OfflineScan table of NonPurgeableDatabase. The
 * date (column timestamp) and tags go through RoomTypeConverters; an id of 0 on insert lets
 * SQLite generate one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineScanDao_Impl implements OfflineScanDao {
  // Database that every transaction, query and invalidation observer of this DAO uses.
  private final RoomDatabase __db;

  // REPLACE means an insert whose id is already stored overwrites that row, while id 0 adds a new
  // one.
  private final EntityInsertionAdapter<OfflineScan> __insertionAdapterOfOfflineScan;

  // Deletes by primary key alone, whatever the scan's other fields hold.
  private final EntityDeletionOrUpdateAdapter<OfflineScan> __deletionAdapterOfOfflineScan;

  public OfflineScanDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineScan = new EntityInsertionAdapter<OfflineScan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SQLite's REPLACE deletes the conflicting row and inserts the new one; for example,
        // inserting id 5 when id 5 exists leaves one row 5 holding the new values.
        return "INSERT OR REPLACE INTO `OfflineScan` (`id`,`content`,`timestamp`,`eventId`,`eventName`,`note`,`tags`,`isValid`,`isSynchronized`,`userId`,`errorCode`,`rating`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OfflineScan entity) {
        // The id is bound as a long; nullif in the query turns a 0 into NULL here.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getContent());
        // The scan date is stored in the timestamp column as a converted string, and a null result
        // binds SQL NULL.
        final String _tmp_timestamp = RoomTypeConverters.dateTimeToString(entity.getDate());
        if (_tmp_timestamp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_timestamp);
        }
        if (entity.getEventId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEventId());
        }
        if (entity.getEventName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEventName());
        }
        if (entity.getNote() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNote());
        }
        // The tag list is stored as one string from the converter, and a null result is stored as
        // NULL.
        final String _tmp_tags = RoomTypeConverters.stringListToJson(entity.getTags());
        if (_tmp_tags == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_tags);
        }
        // Booleans are stored as 1 or 0; the cursor converter reads any nonzero value back as
        // true.
        final int _tmp_isValid = entity.isValid() ? 1 : 0;
        statement.bindLong(8, _tmp_isValid);
        final int _tmp_isSynchronized = entity.isSynchronized() ? 1 : 0;
        statement.bindLong(9, _tmp_isSynchronized);
        if (entity.getUserId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getUserId());
        }
        if (entity.getErrorCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getErrorCode());
        }
        if (entity.getRating() == null) {
          statement.bindNull(12);
        } else {
          // The rating is unboxed only after the null check above, so a null rating never reaches
          // bindDouble.
          statement.bindDouble(12, entity.getRating());
        }
      }
    };
    this.__deletionAdapterOfOfflineScan = new EntityDeletionOrUpdateAdapter<OfflineScan>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the id decides the row, so a scan object with stale fields still deletes its row,
        // and an id that is not stored deletes nothing.
        return "DELETE FROM `OfflineScan` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OfflineScan entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public Completable delete(final OfflineScan scan) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the delete statement for this scan inside the surrounding transaction.
          __deletionAdapterOfOfflineScan.handle(scan);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<OfflineScan>> getAll() {
    final String _sql = "SELECT * FROM OfflineScan";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Like every Single here, nothing runs until subscription, and each subscription queries the
    // table again.
    return Single.fromCallable(new Callable<List<OfflineScan>>() {
      @Override
      @NonNull
      public List<OfflineScan> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<OfflineScan> _result = new ArrayList<OfflineScan>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Each row is rebuilt with the same conversions that insert applied, run in reverse.
            _result.add(__entityCursorConverterOfflineScan(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only on collection, so observeAll can keep rerunning the same
        // Single.
        _statement.release();
      }
    });
  }

  /**
   * Emits the whole table now and again after every change to the table.
   */
  @Override
  public Flowable<List<OfflineScan>> observeAll() {
    // Built once and reused for every table change, so each change rereads the whole table with
    // the same query.
    final Single<List<OfflineScan>> _single = getAll();
    // All subscribing, unsubscribing and querying move onto the database's query executor, off the
    // caller's thread.
    final Scheduler _scheduler = Schedulers.from(__db.getQueryExecutor());
    // Trace: subscribe gives an initial token and the current list; an insert then invalidates
    // OfflineScan, which emits another token, which reruns getAll and emits the new list.
    return __tableChanges("OfflineScan")
        .subscribeOn(_scheduler)
        .unsubscribeOn(_scheduler)
        .observeOn(_scheduler)
        .flatMapSingle(_o -> _single);
  }

  private Flowable<Object> __tableChanges(final String... tableNames) {
    // One shared token; its value is never read, only its arrival counts.
    final Object _nothing = new Object();
    // When downstream falls behind, LATEST keeps only the newest token; that loses nothing, since
    // every query reads the full table anyway.
    return Flowable.create(emitter -> {
      // Watches the named tables and turns each invalidation into a token while the subscriber is
      // still there.
      final InvalidationTracker.Observer _observer = new InvalidationTracker.Observer(tableNames) {
        @Override
        public void onInvalidated(@NonNull final Set<String> tables) {
          if (!emitter.isCancelled()) {
            emitter.onNext(_nothing);
          }
        }
      };
      // The observer is registered only for a live subscriber, and disposing the subscription
      // removes it from the tracker again.
      if (!emitter.isCancelled()) {
        __db.getInvalidationTracker().addObserver(_observer);
        emitter.setDisposable(Disposable.fromAction(() -> __db.getInvalidationTracker().removeObserver(_observer)));
      }
      // This first token makes the current table come out at once, before any change happens.
      if (!emitter.isCancelled()) {
        emitter.onNext(_nothing);
      }
    }, BackpressureStrategy.LATEST);
  }

  @Override
  public Single<Long> insert(final OfflineScan scan) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id of the written row: a new generated id when the scan's id was 0, or
          // the same id when an existing row was replaced.
          final Long _result = __insertionAdapterOfOfflineScan.insertAndReturnId(scan);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @NonNull
  private OfflineScan __entityCursorConverterOfflineScan(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
    final int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
    final int _cursorIndexOfIsValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isValid");
    final int _cursorIndexOfIsSynchronized = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynchronized");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
    final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
    final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
    // Id and content are read without a null check; every other text or number column keeps SQL
    // NULL as null.
    final long _tmpId = _cursor.getLong(_cursorIndexOfId);
    final String _tmpContent = _cursor.getString(_cursorIndexOfContent);
    final String _tmpTimestamp_string = _cursor.isNull(_cursorIndexOfTimestamp) ? null : _cursor.getString(_cursorIndexOfTimestamp);
    final ZonedDateTime _tmpTimestamp = RoomTypeConverters.stringToDateTime(_tmpTimestamp_string);
    final String _tmpEventId = _cursor.isNull(_cursorIndexOfEventId) ? null : _cursor.getString(_cursorIndexOfEventId);
    final String _tmpEventName = _cursor.isNull(_cursorIndexOfEventName) ? null : _cursor.getString(_cursorIndexOfEventName);
    final String _tmpNote = _cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote);
    final String _tmpTags_string = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
    // NULL tags pass null into the converter, and whatever it returns becomes the scan's tag list.
    final List<String> _tmpTags = RoomTypeConverters.stringToStringList(_tmpTags_string);
    final boolean _tmpIsValid = _cursor.getInt(_cursorIndexOfIsValid) != 0;
    final boolean _tmpIsSynchronized = _cursor.getInt(_cursorIndexOfIsSynchronized) != 0;
    final String _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
    final String _tmpErrorCode = _cursor.isNull(_cursorIndexOfErrorCode) ? null : _cursor.getString(_cursorIndexOfErrorCode);
    // A NULL rating stays null instead of becoming 0.0.
    final Double _tmpRating = _cursor.isNull(_cursorIndexOfRating) ? null : _cursor.getDouble(_cursorIndexOfRating);
    return new OfflineScan(_tmpId, _tmpContent, _tmpTimestamp, _tmpEventId, _tmpEventName, _tmpNote, _tmpTags, _tmpIsValid, _tmpIsSynchronized, _tmpUserId, _tmpErrorCode, _tmpRating);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
