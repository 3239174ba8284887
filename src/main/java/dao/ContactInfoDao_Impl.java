/*
 * Implements the contact_info DAO on a RoomDatabase. The constructor builds two statement adapters
 * that bind a ContactInfo's id, rating, note and tags into an insert-or-replace statement and an
 * update-by-id statement. Each write is wrapped in a Completable that runs its adapter inside a
 * transaction. Each read is wrapped in a Maybe or Single that runs a pooled query, walks the
 * cursor and turns rows into ContactInfo through one shared row converter. Nothing touches the
 * database until the returned source is subscribed, and each subscription runs the work again.
 */
package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.converters.RoomTypeConverters;

import com.dravono.apps.core.data.db.room.model.ContactInfo;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation of ContactInfoDao over the contact_info table of AppDatabase. tags go
 * through RoomTypeConverters as a JSON list.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactInfoDao_Impl implements ContactInfoDao {
  // The database that every statement and transaction here runs against; both adapters and all
  // four DAO methods share it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContactInfo> __insertionAdapterOfContactInfo;

  // Adapter for the update-by-id statement; handle reports how many rows changed, and update does
  // not use that count.
  private final EntityDeletionOrUpdateAdapter<ContactInfo> __updateAdapterOfContactInfo;

  public ContactInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactInfo = new EntityInsertionAdapter<ContactInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The placeholder order fixes the bind positions below: 1 id, 2 rating, 3 note, 4 tags.
        return "INSERT OR REPLACE INTO `contact_info` (`id`,`rating`,`note`,`tags`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContactInfo entity) {
        statement.bindString(1, entity.getId());
        // rating is a nullable Double, so null has to go through bindNull; unboxing it for
        // bindDouble would throw.
        if (entity.getRating() == null) {
          statement.bindNull(2);
        } else {
          statement.bindDouble(2, entity.getRating());
        }
        if (entity.getNote() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNote());
        }
        // Tags are stored as one string; if the converter yields null, the column gets SQL NULL.
        final String _tmp_tags = RoomTypeConverters.stringListToJson(entity.getTags());
        if (_tmp_tags == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_tags);
        }
      }
    };
    this.__updateAdapterOfContactInfo = new EntityDeletionOrUpdateAdapter<ContactInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint clash fail the statement; id is bound twice, once as the new
        // value and once as the WHERE key.
        return "UPDATE OR ABORT `contact_info` SET `id` = ?,`rating` = ?,`note` = ?,`tags` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContactInfo entity) {
        statement.bindString(1, entity.getId());
        if (entity.getRating() == null) {
          statement.bindNull(2);
        } else {
          statement.bindDouble(2, entity.getRating());
        }
        if (entity.getNote() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNote());
        }
        final String _tmp_tags = RoomTypeConverters.stringListToJson(entity.getTags());
        if (_tmp_tags == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_tags);
        }
        // Position 5 is the WHERE key, the same id as position 1, so this statement changes a
        // row's fields but never moves the row to another id.
        statement.bindString(5, entity.getId());
      }
    };
  }

  @Override
  public Completable update(final ContactInfo info) {
    // fromCallable defers the write to subscription time; returning null only signals completion.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // Because the adapter runs inside the transaction, a thrown error skips
        // setTransactionSuccessful, endTransaction rolls the change back, and the error reaches
        // the Completable's subscriber.
        __db.beginTransaction();
        try {
          // If no row has this id, zero rows change and the Completable still completes without
          // error.
          __updateAdapterOfContactInfo.handle(info);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<ContactInfo> get(final String id) {
    final String _sql = "SELECT * FROM contact_info WHERE id = ?";
    // The query has one argument, bound here when get is called rather than at subscription, so
    // every subscription to this Maybe looks up the same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, id);
    return Maybe.fromCallable(new Callable<ContactInfo>() {
      @Override
      @Nullable
      public ContactInfo call() throws Exception {
        // false skips copying the cursor into memory; null means the query has no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first row is read; with no match the callable returns null, which
          // Maybe.fromCallable turns into completion with no item.
          return _cursor.moveToFirst() ? __entityCursorConverterContactInfo(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to Room's pool only when the garbage collector finalizes this
        // callable, so it stays held while the Maybe is reachable.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<ContactInfo>> getAll() {
    final String _sql = "SELECT * FROM contact_info";
    // The query has no arguments, so it is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<ContactInfo>>() {
      @Override
      @NonNull
      public List<ContactInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount presizes the list; an empty table gives an empty list, so the Single succeeds
          // rather than erroring.
          final List<ContactInfo> _result = new ArrayList<ContactInfo>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once, in cursor
          // order.
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterContactInfo(_cursor));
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
  public Completable insert(final ContactInfo info) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // This uses the same transaction pattern as update: a failed insert rolls back and errors
        // the Completable.
        __db.beginTransaction();
        try {
          // Under INSERT OR REPLACE, a ContactInfo whose key already exists overwrites that row
          // instead of failing.
          __insertionAdapterOfContactInfo.insert(info);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @NonNull
  private ContactInfo __entityCursorConverterContactInfo(@NonNull final Cursor _cursor) {
    // Column indices are looked up by name on every call, which means once per row in getAll; a
    // missing column throws instead of reading the wrong field.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
    final String _tmpId = _cursor.getString(_cursorIndexOfId);
    // A NULL rating stays null instead of reading as 0.0, which matches how it was bound.
    final Double _tmpRating = _cursor.isNull(_cursorIndexOfRating) ? null : _cursor.getDouble(_cursorIndexOfRating);
    final String _tmpNote = _cursor.isNull(_cursorIndexOfNote) ? null : _cursor.getString(_cursorIndexOfNote);
    final String _tmpTags_string = _cursor.isNull(_cursorIndexOfTags) ? null : _cursor.getString(_cursorIndexOfTags);
    // The tags text, or null when the column is NULL, is turned back into a list by the same
    // converter class used for writing.
    final List<String> _tmpTags = RoomTypeConverters.stringToStringList(_tmpTags_string);
    return new ContactInfo(_tmpId, _tmpRating, _tmpNote, _tmpTags);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Reports no extra converter classes for Room to supply; tags go through RoomTypeConverters'
    // static methods directly.
    return Collections.emptyList();
  }
}
