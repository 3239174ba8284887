/*
 * Runs the tag and contact-link statements against one RoomDatabase. Reads are Single callables
 * that query through DBUtil and map each cursor row. Writes are Completable callables, each
 * wrapped in its own transaction. A tag insert skips a conflicting row, while a link insert
 * replaces it. The two clear statements are shared prepared statements that are acquired and
 * released around each run. Nothing touches the database until the returned Single or Completable
 * is subscribed, and each subscription runs its statement again.
 */
package local;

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
import com.dravono.apps.core.data.db.room.model.contacts.ContactTag;
import com.dravono.apps.core.data.db.room.model.contacts.ContactTagJoin;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import org.threeten.bp.ZonedDateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation of ContactTagDao over the contact_tag and contact_tag_join tables of
 * AppDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactTagDao_Impl implements ContactTagDao {
  // Database that every statement, query and transaction of this DAO runs on; every read and write
  // opens its own transaction or query on it.
  private final RoomDatabase __db;

  // Its INSERT OR IGNORE skips a conflicting tag row and leaves the stored row as it is, so a
  // duplicate insert completes without error and changes nothing.
  private final EntityInsertionAdapter<ContactTag> __insertionAdapterOfContactTag;

  // Its INSERT OR REPLACE swaps a conflicting link row for the new one instead of failing the
  // Completable.
  private final EntityInsertionAdapter<ContactTagJoin> __insertionAdapterOfContactTagJoin;

  // Compiled once and reused; each use must pair acquire with release, as clear does in its outer
  // finally.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Shared like the clear statement, and handled the same way by clearLinks.
  private final SharedSQLiteStatement __preparedStmtOfClearLinks;

  public ContactTagDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactTag = new EntityInsertionAdapter<ContactTag>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `contact_tag` (`tag`) VALUES (?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContactTag entity) {
        // The tag string is the only column bound, at index 1, matching the one placeholder.
        statement.bindString(1, entity.getTag());
      }
    };
    this.__insertionAdapterOfContactTagJoin = new EntityInsertionAdapter<ContactTagJoin>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `contact_tag_join` (`contactId`,`tag`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ContactTagJoin entity) {
        // Bind order must follow the column list in the query: contactId at 1, tag at 2.
        statement.bindString(1, entity.getContactId());
        statement.bindString(2, entity.getTag());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM contact_tag";
      }
    };
    this.__preparedStmtOfClearLinks = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM contact_tag_join";
      }
    };
  }

  @Override
  public Single<List<ContactTag>> getAll() {
    final String _sql = "SELECT * FROM contact_tag";
    // Built once per getAll call, not per subscription, so every subscription to the returned
    // Single reruns this same query object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<ContactTag>>() {
      @Override
      @NonNull
      public List<ContactTag> call() throws Exception {
        // The cursor is closed in the finally block even when converting a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized from the row count; an empty table yields an empty list, not an error.
          final List<ContactTag> _result = new ArrayList<ContactTag>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterContactTag(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query object goes back only when the callable is collected, so it stays
        // usable for every run of the Single until then.
        _statement.release();
      }
    });
  }

  @Override
  public Completable clear() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // Acquired outside the transaction so that the outer finally releases it even when
        // beginning or ending the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Without this call, endTransaction rolls the delete back.
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClear.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable insert(final ContactTag tag) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped, endTransaction rolls back,
        // and the Completable reports the error.
        __db.beginTransaction();
        try {
          __insertionAdapterOfContactTag.insert(tag);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Contact>> getContactsByTag(final String tag) {
    // A contact appears only through a contact_tag_join row whose tag equals the argument; for
    // example, tag "vip" returns just the contacts that have a link row with "vip".
    final String _sql = "SELECT Contact.* FROM Contact INNER JOIN contact_tag_join ON Contact.id = contact_tag_join.contactId WHERE contact_tag_join.tag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound when getContactsByTag is called, so each later subscription queries the same tag.
    _statement.bindString(1, tag);
    return Single.fromCallable(new Callable<List<Contact>>() {
      @Override
      @NonNull
      public List<Contact> call() throws Exception {
        // Closed in finally just as in getAll, whatever the conversion does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterContact(_cursor));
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
  public Completable clearLinks() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // Same acquire, transaction and release order as clear.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearLinks.acquire();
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
          __preparedStmtOfClearLinks.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable insertLink(final ContactTagJoin link) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs in its own transaction, so a failed link insert leaves no partial change.
          __insertionAdapterOfContactTagJoin.insert(link);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @NonNull
  private ContactTag __entityCursorConverterContactTag(@NonNull final Cursor _cursor) {
    // The column index is looked up by name for every row; a result without a tag column throws.
    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
    final String _tmpTag = _cursor.getString(_cursorIndexOfTag);
    return new ContactTag(_tmpTag);
  }

  @NonNull
  private Contact __entityCursorConverterContact(@NonNull final Cursor _cursor) {
    // A result missing any of these columns throws, which fails the whole Single.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
    final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOfConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "connected");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    // Id and both names are read without a null check; position, company, image, status, connected
    // and type are read as null when the column is NULL.
    final String _tmpId = _cursor.getString(_cursorIndexOfId);
    final String _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
    final String _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
    final String _tmpPosition = _cursor.isNull(_cursorIndexOfPosition) ? null : _cursor.getString(_cursorIndexOfPosition);
    final String _tmpCompany = _cursor.isNull(_cursorIndexOfCompany) ? null : _cursor.getString(_cursorIndexOfCompany);
    final String _tmpImage = _cursor.isNull(_cursorIndexOfImage) ? null : _cursor.getString(_cursorIndexOfImage);
    final String _tmpStatus_string = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
    // A NULL status column passes null into the converter, and the converter's result becomes the
    // contact's status.
    final PresenceStatus _tmpStatus = RoomTypeConverters.stringToLevel(_tmpStatus_string);
    final String _tmpConnected_string = _cursor.isNull(_cursorIndexOfConnected) ? null : _cursor.getString(_cursorIndexOfConnected);
    // The connected time string is turned into a ZonedDateTime by the shared converter.
    final ZonedDateTime _tmpConnected = RoomTypeConverters.stringToDateTime(_tmpConnected_string);
    final String _tmpType_string = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
    final ApiContactType _tmpType = RoomTypeConverters.stringToTrack(_tmpType_string);
    // The type must convert to a non-null ApiContactType; a row where it does not throws here and
    // fails the Single for every row.
    if (_tmpType == null) {
      throw new IllegalStateException("Expected NON-NULL 'api.ApiContactType', but it was NULL.");
    }
    return new Contact(_tmpId, _tmpFirstName, _tmpLastName, _tmpPosition, _tmpCompany, _tmpImage, _tmpStatus, _tmpConnected, _tmpType);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter instances are needed; RoomTypeConverters is only called through static methods.
    return Collections.emptyList();
  }
}
