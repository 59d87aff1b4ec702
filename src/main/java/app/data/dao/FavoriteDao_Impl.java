/*
 * Stores, deletes and reads rows of the favorite table through RoomDatabase, mapping each row to a
 * FavoriteEntity. The constructor builds two reusable statements, an insert adapter and a delete
 * statement. The write methods run these synchronously, each inside its own transaction. The read
 * methods only prepare a bound query and hand a Callable to RxRoom, so no database work happens
 * until a subscriber arrives. Column order is fixed in two places, the insert column list and the
 * bind positions, while reads look columns up by name; column path holds the image URL and thumb
 * holds the thumbnail URL.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.entity.FavoriteEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Single;

public final class FavoriteDao_Impl implements FavoriteDao {
  /**
   * Database handle shared by every statement, transaction and query built here.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<FavoriteEntity> __insertionAdapterOfFavoriteEntity;

  /**
   * Compiled once and reused across deleteById calls, which must acquire it before binding and
   * release it afterwards.
   */
  public final SharedSQLiteStatement __deleteAdapter;

  public FavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteEntity = new EntityInsertionAdapter<FavoriteEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 to SQLite as NULL and writes any other id as given; OR
        // REPLACE makes a row that clashes on a unique key replace the old one instead of failing.
        return "INSERT OR REPLACE INTO `favorite` (`id`,`photo_id`,`album`,`created`,`path`,`thumb`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FavoriteEntity value) {
        // Positions 1 to 6 follow the column list above: id, photo_id, album, created, then
        // getImageUrl into path and getImageThumbUrl into thumb.
        statement.bindLong(1, value.getId());
        // Each nullable string goes through bindNull when absent, so a null field is stored as SQL
        // NULL.
        if (value.getPhotoId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPhotoId());
        }
        if (value.getAlbum() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAlbum());
        }
        if (value.getCreated() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCreated());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getImageUrl());
        }
        if (value.getImageThumbUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getImageThumbUrl());
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    this.__deleteAdapter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM favorite WHERE photo_id = ?";
      }
    };
  }

  @Override
  public void insert(FavoriteEntity favoriteEntity) {
    // The transaction is committed only if the insert does not throw; it ends in every case.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoriteEntity.insert(favoriteEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Iterable<? extends FavoriteEntity> favorites) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in one transaction, so if any insert throws, none of the batch is kept; an
      // empty iterable commits an empty transaction.
      __insertionAdapterOfFavoriteEntity.insert(favorites);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(String photoId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteAdapter.acquire();
    int _argIndex = 1;
    // A null photoId is bound as NULL, and since photo_id = NULL is never true in SQL, such a call
    // deletes no rows.
    if (photoId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, photoId);
    }
    // Binding happens before the transaction opens; only executeUpdateDelete runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and sits in the finally block, so the shared statement
      // is returned for reuse even when the delete throws.
      __deleteAdapter.release(_stmt);
    }
  }

  @Override
  public Single<List<FavoriteEntity>> findById(String photoId) {
    // The query is taken from Room's pool and bound now, but runs only when the Single is
    // subscribed; each subscription reruns it with this same photoId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite WHERE photo_id = ?", 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, photoId);
    final Callable<List<FavoriteEntity>> _callable = new Callable<List<FavoriteEntity>>() {
      @Override
      public List<FavoriteEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by column name once per run, and getColumnIndexOrThrow throws if
          // a column is missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
          final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfImageThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
          // Presized to the row count; a photo_id with no rows yields an empty list rather than an
          // error.
          final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FavoriteEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPhotoId;
            _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
            final String _tmpAlbum;
            _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpImageThumbUrl;
            _tmpImageThumbUrl = _cursor.getString(_cursorIndexOfImageThumbUrl);
            // Arguments follow the same order as the insert bindings, with path read back as the
            // image URL and thumb as the thumbnail URL.
            _item = new FavoriteEntity(_tmpId,_tmpPhotoId,_tmpAlbum,_tmpCreated,_tmpImageUrl,_tmpImageThumbUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the query to Room's pool once the Callable is garbage-collected, since every
        // subscription reuses it until then.
        _statement.release();
      }
    };
    return RxRoom.createSingle(_callable);
  }

  @Override
  public Flowable<List<FavoriteEntity>> findAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite ", 0);
    // createFlowable watches the favorite table, reruns the Callable and emits a fresh full list
    // after each change to it, such as insert or deleteById here; false means the query is not
    // wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"favorite"}, new Callable<List<FavoriteEntity>>() {
      @Override
      public List<FavoriteEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
          final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfImageThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
          final List<FavoriteEntity> _result = new ArrayList<FavoriteEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FavoriteEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPhotoId;
            _tmpPhotoId = _cursor.getString(_cursorIndexOfPhotoId);
            final String _tmpAlbum;
            _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpImageThumbUrl;
            _tmpImageThumbUrl = _cursor.getString(_cursorIndexOfImageThumbUrl);
            _item = new FavoriteEntity(_tmpId,_tmpPhotoId,_tmpAlbum,_tmpCreated,_tmpImageUrl,_tmpImageThumbUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
