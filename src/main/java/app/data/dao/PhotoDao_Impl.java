package app.data.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import app.data.entity.PhotoEntity;

import i.v.f;
import i.v.h_2;
import i.v.j_2;
import i.v.k_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import k.a.o_2;

/**
 * DAO over the photo table; rows map to PhotoEntity with the same six columns as favorite.
 */
public final class PhotoDao_Impl implements PhotoDao {
  public final f __db;

  public final i.v.b<PhotoEntity> __insertionAdapterOfPhotoEntity;

  public PhotoDao_Impl(f __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhotoEntity = new i.v.b<PhotoEntity>(__db) {
      @Override
      public String b() {
        // As in the favorite insert, an id of 0 becomes NULL so SQLite assigns the rowid.
        return "INSERT OR REPLACE INTO `photo` (`id`,`photo_id`,`album`,`created`,`path`,`thumb`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void d(i.x.a.f.f statement, PhotoEntity value) {
        statement.a.bindLong(1, value.id);
        if (value.photoId == null) {
          statement.a.bindNull(2);
        } else {
          statement.a.bindString(2, value.photoId);
        }
        if (value.album == null) {
          statement.a.bindNull(3);
        } else {
          statement.a.bindString(3, value.album);
        }
        if (value.created == null) {
          statement.a.bindNull(4);
        } else {
          statement.a.bindString(4, value.created);
        }
        if (value.imageUrl == null) {
          statement.a.bindNull(5);
        } else {
          statement.a.bindString(5, value.imageUrl);
        }
        if (value.imageThumbUrl == null) {
          statement.a.bindNull(6);
        } else {
          statement.a.bindString(6, value.imageThumbUrl);
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  @Override
  public void insertAll(final Iterable<? extends PhotoEntity> photos) {
    __db.b();
    __db.c();
    try {
      final i.v.b<PhotoEntity> _adapter = __insertionAdapterOfPhotoEntity;
      // one shared statement is bound and executed for every entity
      final i.x.a.f.f _stmt = _adapter.a();
      try {
        for (PhotoEntity _entity : photos) {
          // d binds all six parameters on every pass, so no value carries over from the previous
          // entity.
          _adapter.d(_stmt, _entity);
          _stmt.b.executeInsert();
        }
      } finally {
        // The statement goes back to the adapter even if an insert throws.
        _adapter.c(_stmt);
      }
      // Reached only after every entity was inserted; an empty iterable still commits, with
      // nothing written.
      __db.l();
    } finally {
      __db.g();
    }
  }

  @Override
  public o_2<Integer> countByAlbum(String album) {
    final h_2 _statement = h_2.f("SELECT COUNT(*) FROM photo WHERE album = ?", 1);
    int _argIndex = 1;
    _statement.x(_argIndex, album);
    final Callable<Integer> _callable = new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = i.v.p.b.c(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields one row, so an album with no photos returns 0 rather than the
          // exception below.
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
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.a);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.B();
      }
    };
    final Object _marker = j_2.a_4;
    final k_2 _wrapped = new k_2(_callable);
    return new k.a.v.e.e.a<>(_wrapped);
  }

  @Override
  public k.a.d<List<PhotoEntity>> findByAlbum(String album) {
    // Rows come back in no guaranteed order, since the SQL has no ORDER BY.
    final h_2 _statement = h_2.f("SELECT * FROM photo WHERE album = ?", 1);
    int _argIndex = 1;
    _statement.x(_argIndex, album);
    // The array names photo, the only table the SQL reads.
    return j_2.a(__db, false, new String[]{"photo"}, new Callable<List<PhotoEntity>>() {
      @Override
      public List<PhotoEntity> call() throws Exception {
        final Cursor _cursor = i.v.p.b.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = i.u.a.g(_cursor, "id");
          final int _cursorIndexOfPhotoId = i.u.a.g(_cursor, "photo_id");
          final int _cursorIndexOfAlbum = i.u.a.g(_cursor, "album");
          final int _cursorIndexOfCreated = i.u.a.g(_cursor, "created");
          final int _cursorIndexOfImageUrl = i.u.a.g(_cursor, "path");
          final int _cursorIndexOfImageThumbUrl = i.u.a.g(_cursor, "thumb");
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
        _statement.B();
      }
    });
  }
}
