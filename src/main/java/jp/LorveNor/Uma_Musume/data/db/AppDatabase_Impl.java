/*
 * Room database implementation over two tables, photo and favorite, which have identical columns.
 * createOpenHelper wires a RoomOpenHelper delegate that creates or drops the tables and validates
 * the on-disk schema against the expected column set. On open, the delegate stores the database
 * and starts invalidation tracking before it notifies callbacks. The invalidation tracker watches
 * the same two table names, and each DAO getter lazily builds one DAO instance that all callers
 * share.
 */
package jp.LorveNor.Uma_Musume.data.db;

import android.content.Context;

import app.data.dao.FavoriteDao;
import app.data.dao.FavoriteDao_Impl;
import app.data.dao.PhotoDao;
import app.data.dao.PhotoDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that the unsynchronized null check in the getters sees a fully published DAO; the
  // field is set once, under the instance lock.
  public volatile PhotoDao photoDao;

  public volatile FavoriteDao favoriteDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Empty maps mean no FTS shadow tables and no views; the listed names must match the tables
    // created in createAllTables, since invalidation is tracked by table name.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "photo","favorite");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 1; RoomOpenHelper invokes these delegate methods when the database is
    // created, opened, upgraded or downgraded.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `photo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo_id` TEXT NOT NULL, `album` TEXT NOT NULL, `created` TEXT NOT NULL, `path` TEXT NOT NULL, `thumb` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo_id` TEXT NOT NULL, `album` TEXT NOT NULL, `created` TEXT NOT NULL, `path` TEXT NOT NULL, `thumb` TEXT NOT NULL)");
        // The master table keeps a single row (id 42) holding the schema identity hash;
        // RoomOpenHelper compares it with the hash passed below to detect a schema that changed
        // without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '623b925b453249f9d2574282e515f613')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `photo`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite`");
        // Each callback is only checked for null here, so a null entry in mCallbacks throws
        // NullPointerException; onCreate does the same.
        List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database and the invalidation tracker are set up before the registered callbacks
        // run, so an onOpen callback can already query through this database.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        List<? extends RoomDatabase.Callback> callbacks = AppDatabase_Impl.this.mCallbacks;
        if (callbacks != null) {
          for (int _i = 0, _size = callbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's FTS content-sync triggers before any migration touches the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks that the existing tables match the expected entity schema
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPhoto = new HashMap<String, TableInfo.Column>(6);
        // The Column arguments are name, SQL type, not-null, position in the primary key (1 for
        // id, 0 for columns outside the key), default value and created-from source; they must
        // mirror the CREATE TABLE statement above.
        _columnsPhoto.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPhoto.put("photo_id", new TableInfo.Column("photo_id", "TEXT", true, 0, null, 1));
        _columnsPhoto.put("album", new TableInfo.Column("album", "TEXT", true, 0, null, 1));
        _columnsPhoto.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
        _columnsPhoto.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        _columnsPhoto.put("thumb", new TableInfo.Column("thumb", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoto = new TableInfo("photo", _columnsPhoto, _foreignKeysPhoto, _indicesPhoto);
        // TableInfo.read inspects the live table; any difference in columns, foreign keys or
        // indices fails validation, and RoomOpenHelper then raises an error carrying this message
        // instead of opening the database.
        final TableInfo _existingPhoto = TableInfo.read(_db, "photo");
        if (!_infoPhoto.equals(_existingPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "photo(jp.LorveNor.Uma_Musume.data.db.entity.PhotoEntity).\n"
                  + " Expected:\n" + _infoPhoto + "\n"
                  + " Found:\n" + _existingPhoto);
        }
        // Same check for favorite, run only after photo has passed, so a failure reports the first
        // mismatching table.
        final HashMap<String, TableInfo.Column> _columnsFavorite = new HashMap<String, TableInfo.Column>(6);
        _columnsFavorite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFavorite.put("photo_id", new TableInfo.Column("photo_id", "TEXT", true, 0, null, 1));
        _columnsFavorite.put("album", new TableInfo.Column("album", "TEXT", true, 0, null, 1));
        _columnsFavorite.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
        _columnsFavorite.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
        _columnsFavorite.put("thumb", new TableInfo.Column("thumb", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorite = new TableInfo("favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
        final TableInfo _existingFavorite = TableInfo.read(_db, "favorite");
        if (!_infoFavorite.equals(_existingFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite(jp.LorveNor.Uma_Musume.data.db.entity.FavoriteEntity).\n"
                  + " Expected:\n" + _infoFavorite + "\n"
                  + " Found:\n" + _existingFavorite);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {}
    }, "623b925b453249f9d2574282e515f613", "1d2c9a076bc7547b6e916ee16b38b003");
    final Context _context = config.context;
    String _name = config.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    SupportSQLiteOpenHelper.Factory factory = config.sqliteOpenHelperFactory;
    // The configured factory builds the helper itself; a null database name gives an in-memory
    // database.
    return factory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  @Override
  public FavoriteDao getFavoriteDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside the lock stops two threads from each building a FavoriteDao_Impl.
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
    // Same lazy pattern as getFavoriteDao, using the same instance lock.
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
