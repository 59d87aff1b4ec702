package app.data.dao;

import android.database.Cursor;

import app.data.entity.FavoriteEntity;

import i.v.f;
import i.v.h_2;
import i.v.j_2;
import i.v.k_2;
import i.v.m_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import k.a.o_2;

/**
 * DAO over the favorite table; every query copies matching rows into new FavoriteEntity objects.
 */
public final class FavoriteDao_Impl implements FavoriteDao {
  public final f __db;

  public final i.v.b<FavoriteEntity> __insertionAdapterOfFavoriteEntity;

  public final m_2 __deleteAdapter;

  public FavoriteDao_Impl(f __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteEntity = new i.v.b<FavoriteEntity>(__db) {
      @Override
      public String b() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid; INSERT OR
        // REPLACE overwrites a conflicting row instead of failing.
        return "INSERT OR REPLACE INTO `favorite` (`id`,`photo_id`,`album`,`created`,`path`,`thumb`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void d(i.x.a.f.f statement, FavoriteEntity value) {
        // Bind indexes are 1-based and must follow the column order of the INSERT text above.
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
    this.__deleteAdapter = new m_2(__db) {
      @Override
      public String b() {
        // Removes every row with this photo_id, not just the first.
        return "DELETE FROM favorite WHERE photo_id = ?";
      }
    };
  }

  @Override
  public void insert(FavoriteEntity favoriteEntity) {
    // Commit (l) runs only if the insert does not throw; g runs in every case.
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfFavoriteEntity.e(favoriteEntity);
      __db.l();
    } finally {
      __db.g();
    }
  }

  @Override
  public void deleteById(String photoId) {
    __db.b();
    final i.x.a.f.f _stmt = __deleteAdapter.a();
    int _argIndex = 1;
    // A null photoId binds NULL, and "= NULL" never matches in SQL, so nothing is deleted.
    if (photoId == null) {
      _stmt.a.bindNull(_argIndex);
    } else {
      _stmt.a.bindString(_argIndex, photoId);
    }
    __db.c();
    try {
      _stmt.a();
      __db.l();
    } finally {
      __db.g();
      // The statement goes back to the adapter even when execution throws.
      __deleteAdapter.c(_stmt);
    }
  }

  @Override
  public o_2<List<FavoriteEntity>> findById(String photoId) {
    final h_2 _statement = h_2.f("SELECT * FROM favorite WHERE photo_id = ?", 1);
    int _argIndex = 1;
    _statement.x(_argIndex, photoId);
    final Callable<List<FavoriteEntity>> _callable = new Callable<List<FavoriteEntity>>() {
      @Override
      public List<FavoriteEntity> call() throws Exception {
        // The cursor is closed in finally, even if building an entity throws.
        final Cursor _cursor = i.v.p.b.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = i.u.a.g(_cursor, "id");
          final int _cursorIndexOfPhotoId = i.u.a.g(_cursor, "photo_id");
          final int _cursorIndexOfAlbum = i.u.a.g(_cursor, "album");
          final int _cursorIndexOfCreated = i.u.a.g(_cursor, "created");
          // Table columns path and thumb feed the entity's imageUrl and imageThumbUrl, matching
          // the insert's bind order.
          final int _cursorIndexOfImageUrl = i.u.a.g(_cursor, "path");
          final int _cursorIndexOfImageThumbUrl = i.u.a.g(_cursor, "thumb");
          // No matching rows gives an empty list, never null.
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

      // Because this runs from finalize, the statement is released only when the callable is
      // garbage-collected, not after each call.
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
  public k.a.d<List<FavoriteEntity>> findAll() {
    final h_2 _statement = h_2.f("SELECT * FROM favorite ", 0);
    // The array names favorite, the only table the SQL reads; keep it in step if the query
    // changes.
    return j_2.a(__db, false, new String[]{"favorite"}, new Callable<List<FavoriteEntity>>() {
      @Override
      public List<FavoriteEntity> call() throws Exception {
        final Cursor _cursor = i.v.p.b.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = i.u.a.g(_cursor, "id");
          final int _cursorIndexOfPhotoId = i.u.a.g(_cursor, "photo_id");
          final int _cursorIndexOfAlbum = i.u.a.g(_cursor, "album");
          final int _cursorIndexOfCreated = i.u.a.g(_cursor, "created");
          final int _cursorIndexOfImageUrl = i.u.a.g(_cursor, "path");
          final int _cursorIndexOfImageThumbUrl = i.u.a.g(_cursor, "thumb");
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
        _statement.B();
      }
    });
  }
}
