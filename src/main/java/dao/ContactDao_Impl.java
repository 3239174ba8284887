/*
 * Implements ContactDao for Room. Each method returns a Completable or Single whose callable runs
 * the SQL only on subscription, on the thread that subscribes. Inserts bind a Contact's nine
 * fields to a prepared INSERT OR REPLACE in column order. Deletes reuse one shared prepared
 * statement, and reads map each cursor row back to a Contact. Writes and reads use paired
 * converters, so each pair must turn a value back into what it was.
 */
package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import api.ApiContactType;

import app.data.converters.RoomTypeConverters;
import app.presence.PresenceStatus;

import com.dravono.apps.core.data.db.room.model.contacts.Contact;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import org.threeten.bp.ZonedDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation of ContactDao over the Contact table of AppDatabase. status, connected
 * and type go through RoomTypeConverters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDao_Impl implements ContactDao {
  private final RoomDatabase __db;

  // Holds the compiled insert and binds one Contact per call; built once in the constructor.
  private final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;

  // Shared prepared DELETE, acquired and released around each delete call so the compiled
  // statement is reused.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public ContactDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This column order fixes the 1-based indices used in bind below: id is 1 and type is 9.
        return "INSERT OR REPLACE INTO `Contact` (`id`,`firstName`,`lastName`,`position`,`company`,`image`,`status`,`connected`,`type`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Contact entity) {
        // id, firstName and lastName are bound directly; the six columns below bind SQL NULL when
        // their value is null.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getFirstName());
        statement.bindString(3, entity.getLastName());
        if (entity.getPosition() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPosition());
        }
        if (entity.getCompany() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCompany());
        }
        if (entity.getImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImage());
        }
        // status is stored as the text RoomTypeConverters.levelToString returns, a null result as
        // NULL, and stringToLevel turns it back on read.
        final String _tmp_status = RoomTypeConverters.levelToString(entity.getStatus());
        if (_tmp_status == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_status);
        }
        final String _tmp_connected = RoomTypeConverters.dateTimeToString(entity.getConnected());
        if (_tmp_connected == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_connected);
        }
        // type is stored as text; on read a null from stringToTrack is rejected, so only values it
        // can turn back should be written.
        final String _tmp_type = RoomTypeConverters.trackToString(entity.getType());
        if (_tmp_type == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_type);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM Contact WHERE id = ?";
      }
    };
  }

  @Override
  public Completable delete(final String id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back to the shared statement even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindString(1, id);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            // Ending without setTransactionSuccessful rolls the change back, so an exception
            // leaves the table unchanged and reaches the subscriber as an error.
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<Contact>> getAll() {
    final String _sql = "SELECT * FROM Contact";
    // The query object is acquired once per getAll call, not per subscription; each subscription
    // reuses it, and it is released only when the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<Contact>>() {
      @Override
      @NonNull
      public List<Contact> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount presizes the list; an empty table gives an empty list, not an error.
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterContact(_cursor));
          }
          return _result;
        } finally {
          // The cursor is closed even when a row fails to convert, such as one with a null type.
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
  public Completable insert(final Contact contact) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // The insert runs in a transaction so a failure rolls back; with REPLACE, a conflicting
        // row is replaced instead of the insert failing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfContact.insert(contact);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @NonNull
  private Contact __entityCursorConverterContact(@NonNull final Cursor _cursor) {
    // Column indices are looked up by name for each row, so the column order of SELECT * does not
    // matter; a missing column makes getColumnIndexOrThrow throw.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOfConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "connected");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final String _tmpId = _cursor.getString(_cursorIndexOfId);
    final String _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
    final String _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
    // The nullable columns are checked with isNull and read as null; id and both names are read
    // directly.
    final String _tmpPosition = _cursor.isNull(_cursorIndexOfPosition) ? null : _cursor.getString(_cursorIndexOfPosition);
    final String _tmpCompany = _cursor.isNull(_cursorIndexOfCompany) ? null : _cursor.getString(_cursorIndexOfCompany);
    final String _tmpImage = _cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage);
    final String _tmpStatus_string = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
    final PresenceStatus _tmpStatus = RoomTypeConverters.stringToLevel(_tmpStatus_string);
    final String _tmpConnected_string = _cursor.isNull(_cursorIndexOfConnected) ? null : _cursor.getString(_cursorIndexOfConnected);
    final ZonedDateTime _tmpConnected = RoomTypeConverters.stringToDateTime(_tmpConnected_string);
    final String _tmpType_string = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
    final ApiContactType _tmpType = RoomTypeConverters.stringToTrack(_tmpType_string);
    // A null from stringToTrack aborts the whole getAll with IllegalStateException, which reaches
    // the subscriber as an error.
    if (_tmpType == null) {
      throw new IllegalStateException("Expected NON-NULL 'api.ApiContactType', but it was NULL.");
    }
    return new Contact(_tmpId, _tmpFirstName, _tmpLastName, _tmpPosition, _tmpCompany, _tmpImage, _tmpStatus, _tmpConnected, _tmpType);
  }

  // Returns an empty list: the converters used here are static calls, so no converter instance has
  // to be provided.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
