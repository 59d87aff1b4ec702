/*
 * Writes and reads rows of the photo table through Room, mapping each row to a PhotoEntity with
 * the same six columns and binding order used for favorites. Inserts run synchronously in their
 * own transaction through one shared insert adapter built in the constructor. countByAlbum and
 * findByAlbum bind their album argument at once but defer the query to subscription through
 * RxRoom. countByAlbum returns a one-shot Single, and findByAlbum returns a Flowable that
 * re-queries when the photo table changes.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import app.data.entity.PhotoEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Single;

public final class PhotoDao_Impl implements PhotoDao {
  public final RoomDatabase __db;

  /**
   * Built once in the constructor; both insert methods run through it.
   */
  public final EntityInsertionAdapter<PhotoEntity> __insertionAdapterOfPhotoEntity;

  public PhotoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhotoEntity = new EntityInsertionAdapter<PhotoEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL through nullif while other ids are kept, and OR REPLACE swaps
        // out any existing row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `photo` (`id`,`photo_id`,`album`,`created`,`path`,`thumb`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PhotoEntity value) {
        // Bind positions follow the column list, so getImageUrl goes to path and getImageThumbUrl
        // to thumb; null strings are bound as NULL.
        statement.bindLong(1, value.getId());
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
  }

  @Override
  public void insertAll(final Iterable<? extends PhotoEntity> photos) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole batch, so an exception on any entity rolls back every row
    // written before it.
    __db.beginTransaction();
    try {
      // one shared statement is bound and executed for every entity
      __insertionAdapterOfPhotoEntity.insert(photos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PhotoEntity photo) {
    __db.assertNotSuspendingTransaction();
    // Same steps as insertAll for a single entity: the write commits only if it does not throw.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhotoEntity.insert(photo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<Integer> countByAlbum(String album) {
    // The query is bound now but runs on each subscription to the Single, always with this album
    // value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM photo WHERE album = ?", 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, album);
    final Callable<Integer> _callable = new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns one row even when nothing matches, so an album with no photos gives 0
          // here rather than the exception below.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // Reached only when there is no first row or its value is NULL; the Single then fails
          // with EmptyResultSetException carrying the SQL text.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query once the Callable is collected, as every subscription reuses it
        // until then.
        _statement.release();
      }
    };
    return RxRoom.createSingle(_callable);
  }

  @Override
  public Flowable<List<PhotoEntity>> findByAlbum(String album) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM photo WHERE album = ?", 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, album);
    // Only photo changes trigger a re-query; the album stays the one bound above for the
    // Flowable's whole life, and each emission is the complete matching list.
    return RxRoom.createFlowable(__db, false, new String[]{"photo"}, new Callable<List<PhotoEntity>>() {
      @Override
      public List<PhotoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_id");
          final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfImageThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
          // Presized from the row count; an album with no rows emits an empty list.
          final List<PhotoEntity> _result = new ArrayList<PhotoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PhotoEntity _item;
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
            _item = new PhotoEntity(_tmpId,_tmpPhotoId,_tmpAlbum,_tmpCreated,_tmpImageUrl,_tmpImageThumbUrl);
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
