/*
 * Every method builds its Rx source without touching the database, and the SQL runs only when that
 * Single or Completable is subscribed, on the subscriber's thread. The constructor creates the
 * insert adapter and the shared delete statement once, and every call on this instance reuses
 * them. Both writes run inside a transaction that is marked successful only after the statement
 * returns. If the statement throws, endTransaction rolls the write back and the error reaches the
 * subscriber.
 */
package scanned;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converters.ProgramQueries;

import entities.ParticipantInfo;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation of ProgramQueries over the ScannedConnection table of
 * NonPurgeableDatabase: observePrograms reads every row, observeSyncState deletes every row and
 * countBookmarks inserts or replaces one row and gives its row id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProgramQueries_Impl implements ProgramQueries {
  // All queries, transactions and prepared statements go through this database.
  private final RoomDatabase __db;

  // Reused by every countBookmarks call; it binds one ParticipantInfo into the INSERT OR REPLACE
  // statement.
  private final EntityInsertionAdapter<ParticipantInfo> __insertionAdapterOfParticipantInfo;

  // Pooled by Room: acquire hands out a compiled statement and release returns it, so each use
  // must pair the two.
  private final SharedSQLiteStatement __preparedStmtOfObserveSyncState;

  public ProgramQueries_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfParticipantInfo = new EntityInsertionAdapter<ParticipantInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The nine placeholders are bound in column order by bind below. With OR REPLACE, a row
        // that clashes on a unique key is deleted and the new one is inserted, so a duplicate does
        // not fail.
        return "INSERT OR REPLACE INTO `ScannedConnection` (`userId`,`eventId`,`firstName`,`lastName`,`position`,`company`,`image`,`status`,`isUser`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ParticipantInfo entity) {
        // userId, firstName and lastName are bound without a null check. The other text columns
        // bind SQL NULL when their getter returns null.
        statement.bindString(1, entity.getUserId());
        if (entity.getEventId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getEventId());
        }
        statement.bindString(3, entity.getFirstName());
        statement.bindString(4, entity.getLastName());
        if (entity.getPosition() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPosition());
        }
        if (entity.getCompany() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCompany());
        }
        if (entity.getImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImage());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStatus());
        }
        // SQLite has no boolean type, so isUser is stored as 1 or 0. observePrograms reads it back
        // as non-zero, so true is written as 1 and read as true.
        statement.bindLong(9, entity.isUser() ? 1 : 0);
      }
    };
    this.__preparedStmtOfObserveSyncState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM ScannedConnection";
      }
    };
  }

  @Override
  public Single<List<ParticipantInfo>> observePrograms() {
    final String _sql = "SELECT * FROM ScannedConnection";
    // The query has no arguments, so the acquired statement is given zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<ParticipantInfo>>() {
      @Override
      @NonNull
      public List<ParticipantInfo> call() throws Exception {
        // The final false means the query runs without a cancellation signal. The cursor is closed
        // in the finally block even if a column lookup throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once, before the loop. A missing column throws
          // IllegalArgumentException and fails the Single.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isUser");
          // Sized from the cursor's row count. An empty table gives an empty list, not an error.
          final List<ParticipantInfo> _result = new ArrayList<ParticipantInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            // Each nullable column is checked with isNull before it is read, so SQL NULL becomes a
            // Java null instead of the cursor's default value.
            final String _tmpEventId = _cursor.isNull(_cursorIndexOfEventId) ? null : _cursor.getString(_cursorIndexOfEventId);
            final String _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpPosition = _cursor.isNull(_cursorIndexOfPosition) ? null : _cursor.getString(_cursorIndexOfPosition);
            final String _tmpCompany = _cursor.isNull(_cursorIndexOfCompany) ? null : _cursor.getString(_cursorIndexOfCompany);
            final String _tmpImage = _cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage);
            final String _tmpStatus = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
            final boolean _tmpIsUser = _cursor.getInt(_cursorIndexOfIsUser) != 0;
            _result.add(new ParticipantInfo(_tmpUserId, _tmpEventId, _tmpFirstName, _tmpLastName, _tmpPosition, _tmpCompany, _tmpImage, _tmpStatus, _tmpIsUser));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the callable is garbage collected, not after each call,
        // so every new subscription to the same Single runs the query again.
        _statement.release();
      }
    });
  }

  @Override
  public Completable observeSyncState() {
    // The callable returns null, and Completable.fromCallable ignores the value, so the
    // Completable just completes.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfObserveSyncState.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // This outer finally returns the statement to the pool even when the transaction throws.
          __preparedStmtOfObserveSyncState.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Long> countBookmarks(final ParticipantInfo participant) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns SQLite's row id for the inserted row. After a replace, that is the id of the
          // new row.
          final Long _result = __insertionAdapterOfParticipantInfo.insertAndReturnId(participant);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // None of the entity's columns need a Room type converter.
    return Collections.emptyList();
  }
}
