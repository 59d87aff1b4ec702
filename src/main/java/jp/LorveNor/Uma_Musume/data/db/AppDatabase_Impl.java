package jp.LorveNor.Uma_Musume.data.db;

import android.content.Context;

import app.data.dao.FavoriteDao;
import app.data.dao.FavoriteDao_Impl;
import app.data.dao.PhotoDao;
import app.data.dao.PhotoDao_Impl;

import i.v.e;
import i.v.f;
import i.v.g_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Both tables, photo and favorite, have the same six columns, and the DAOs are created lazily.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so the unlocked read in the getters sees a fully built DAO.
  public volatile PhotoDao photoDao;

  public volatile FavoriteDao favoriteDao;

  @Override
  public e e() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are listed: there are no shadow tables and no views.
    return new e(this, _shadowTablesMap, _viewTables, "photo","favorite");
  }

  @Override
  public i.x.a.c_2 f(i.v.a config) {
    final g_2 _openCallback = new g_2(config, new g_2.a(1) {
      @Override
      public void a(i.x.a.b _db) {
        i.x.a.f.a database = (i.x.a.f.a) _db;
        // The id column autoincrements and every other column is NOT NULL TEXT.
        database.a.execSQL("CREATE TABLE IF NOT EXISTS `photo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo_id` TEXT NOT NULL, `album` TEXT NOT NULL, `created` TEXT NOT NULL, `path` TEXT NOT NULL, `thumb` TEXT NOT NULL)");
        database.a.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo_id` TEXT NOT NULL, `album` TEXT NOT NULL, `created` TEXT NOT NULL, `path` TEXT NOT NULL, `thumb` TEXT NOT NULL)");
        database.a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored in row 42 is the same string passed as the first hash to the callback. A
        // schema change needs both updated or the stored and expected hashes differ.
        database.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '623b925b453249f9d2574282e515f613')");
      }

      // Dropping both tables discards every stored photo and favorite row.
      @Override
      public void b(i.x.a.b _db) {
        ((i.x.a.f.a) _db).a.execSQL("DROP TABLE IF EXISTS `photo`");
        ((i.x.a.f.a) _db).a.execSQL("DROP TABLE IF EXISTS `favorite`");
        // The callback list may be null. Here each entry is only checked to be non-null.
        List<f.b> callbacks = AppDatabase_Impl.this.h;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void c(i.x.a.b _db) {
        List<f.b> callbacks = AppDatabase_Impl.this.h;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.h.get(_i));
          }
        }
      }

      @Override
      public void d(i.x.a.b _db) {
        // The database is stored before the callbacks run, and each callback receives the same
        // handle.
        AppDatabase_Impl.this.a_4 = _db;
        AppDatabase_Impl.this.i(_db);
        List<f.b> callbacks = AppDatabase_Impl.this.h;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void f(i.x.a.b _db) {
        i.v.p.b.a(_db);
      }

      // Checks that the existing tables match the expected entity schema
      @Override
      public g_2.b g(i.x.a.b _db) {
        // Each entry must mirror the CREATE statement above, with id the only primary-key column.
        // Otherwise validation fails on the next open.
        final HashMap<String, i.v.p.c_2.a> _columnsPhoto = new HashMap<String, i.v.p.c_2.a>(6);
        _columnsPhoto.put("id", new i.v.p.c_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsPhoto.put("photo_id", new i.v.p.c_2.a("photo_id", "TEXT", true, 0, null, 1));
        _columnsPhoto.put("album", new i.v.p.c_2.a("album", "TEXT", true, 0, null, 1));
        _columnsPhoto.put("created", new i.v.p.c_2.a("created", "TEXT", true, 0, null, 1));
        _columnsPhoto.put("path", new i.v.p.c_2.a("path", "TEXT", true, 0, null, 1));
        _columnsPhoto.put("thumb", new i.v.p.c_2.a("thumb", "TEXT", true, 0, null, 1));
        final HashSet<i.v.p.c_2.b> _foreignKeysPhoto = new HashSet<i.v.p.c_2.b>(0);
        final HashSet<i.v.p.c_2.d> _indicesPhoto = new HashSet<i.v.p.c_2.d>(0);
        final i.v.p.c_2 _infoPhoto = new i.v.p.c_2("photo", _columnsPhoto, _foreignKeysPhoto, _indicesPhoto);
        final i.v.p.c_2 _existingPhoto = i.v.p.c_2.a(_db, "photo");
        // It returns on the first mismatch, so favorite is not checked when photo fails. The
        // message carries both the expected and the found layout.
        if (!_infoPhoto.equals(_existingPhoto)) {
          return new g_2.b(false, "photo(jp.LorveNor.Uma_Musume.data.db.entity.PhotoEntity).\n"
                  + " Expected:\n" + _infoPhoto + "\n"
                  + " Found:\n" + _existingPhoto);
        }
        final HashMap<String, i.v.p.c_2.a> _columnsFavorite = new HashMap<String, i.v.p.c_2.a>(6);
        _columnsFavorite.put("id", new i.v.p.c_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsFavorite.put("photo_id", new i.v.p.c_2.a("photo_id", "TEXT", true, 0, null, 1));
        _columnsFavorite.put("album", new i.v.p.c_2.a("album", "TEXT", true, 0, null, 1));
        _columnsFavorite.put("created", new i.v.p.c_2.a("created", "TEXT", true, 0, null, 1));
        _columnsFavorite.put("path", new i.v.p.c_2.a("path", "TEXT", true, 0, null, 1));
        _columnsFavorite.put("thumb", new i.v.p.c_2.a("thumb", "TEXT", true, 0, null, 1));
        final HashSet<i.v.p.c_2.b> _foreignKeysFavorite = new HashSet<i.v.p.c_2.b>(0);
        final HashSet<i.v.p.c_2.d> _indicesFavorite = new HashSet<i.v.p.c_2.d>(0);
        final i.v.p.c_2 _infoFavorite = new i.v.p.c_2("favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
        final i.v.p.c_2 _existingFavorite = i.v.p.c_2.a(_db, "favorite");
        if (!_infoFavorite.equals(_existingFavorite)) {
          return new g_2.b(false, "favorite(jp.LorveNor.Uma_Musume.data.db.entity.FavoriteEntity).\n"
                  + " Expected:\n" + _infoFavorite + "\n"
                  + " Found:\n" + _existingFavorite);
        }
        // The schema is valid only when both tables match exactly.
        return new g_2.b(true, null);
      }

      @Override
      public void e(i.x.a.b _db) {}
    }, "623b925b453249f9d2574282e515f613", "1d2c9a076bc7547b6e916ee16b38b003");
    final Context _context = config.b;
    String _name = config.c;
    // A null context is rejected before any helper is created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    i.x.a.f.d factory = (i.x.a.f.d) config.a;
    return new i.x.a.f.c_2(_context, _name, _openCallback);
  }

  @Override
  public FavoriteDao getFavoriteDao() {
    // Double-checked locking. The fast path skips the lock, and the recheck inside ensures only
    // one instance is built when callers race.
    if (favoriteDao != null) {
      return favoriteDao;
    } else {
      synchronized(this) {
        if(favoriteDao == null) {
          favoriteDao = new FavoriteDao_Impl(this);
        }
        return favoriteDao;
      }
    }
  }

  @Override
  public PhotoDao getPhotoDao() {
    // Same lazy, single-instance creation as the favorite DAO.
    if (photoDao != null) {
      return photoDao;
    } else {
      synchronized(this) {
        if(photoDao == null) {
          photoDao = new PhotoDao_Impl(this);
        }
        return photoDao;
      }
    }
  }
}
