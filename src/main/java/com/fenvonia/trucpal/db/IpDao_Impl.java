/*
 * Stores and queries AppIpConfigEntity rows in a Room database, grouped by a module string and
 * ranked by an integer order column. The constructor builds three reusable statements from the
 * given database: an insert-or-replace adapter, a delete-by-id adapter and a delete-everything
 * statement. The write methods run those statements inside their own transactions. The read
 * methods bind their string arguments into pooled queries and release both query and cursor when
 * done. getMaxOrder gives the order value that would follow a module's highest entry, and
 * getIpList returns a module's rows sorted by that column.
 */
package com.fenvonia.trucpal.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvonia.trucpal.entity.AppIpConfigEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IpDao_Impl implements IpDao {
  private final RoomDatabase db;

  // Writes each entity with INSERT OR REPLACE, so a row that clashes on a key is overwritten
  // instead of the insert failing.
  private final EntityInsertionAdapter<AppIpConfigEntity> insertionAdapterOfAppIpConfigEntity;

  // Deletes by the id column only; every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<AppIpConfigEntity> deletionAdapterOfAppIpConfigEntity;

  // Compiled once and shared, so each acquire must be paired with a release before later deleteAll
  // calls can reuse it.
  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  public IpDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfAppIpConfigEntity = new EntityInsertionAdapter<AppIpConfigEntity>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AppIpConfigEntity` (`id`,`module`,`hostName`,`hostDomain`,`env`,`order`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppIpConfigEntity value) {
        // A null id is bound as SQL NULL; positions 1 to 6 follow the column list in createQuery.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getModule() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getModule());
        }
        if (value.getHostName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHostName());
        }
        if (value.getHostDomain() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHostDomain());
        }
        // env and order come from primitive getters, so they are always bound as integers and
        // never as NULL.
        stmt.bindLong(5, value.getEnv());
        stmt.bindLong(6, value.getOrder());
      }
    };
    this.deletionAdapterOfAppIpConfigEntity = new EntityDeletionOrUpdateAdapter<AppIpConfigEntity>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `AppIpConfigEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppIpConfigEntity value) {
        // An entity with a null id binds NULL, and `id` = NULL is never true in SQL, so that
        // entity deletes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "delete from AppIpConfigEntity";
        return _query;
      }
    };
  }

  @Override
  public long put(final AppIpConfigEntity bean) {
    // The assert rejects a call made inside a suspending transaction. The commit happens only if
    // setTransactionSuccessful is reached, so a throwing insert rolls back. Returns the SQLite row
    // id of the written row.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = insertionAdapterOfAppIpConfigEntity.insertAndReturnId(bean);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long[] putIps(final AppIpConfigEntity... bean) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All entities go in one transaction, and the returned ids follow the order of the
      // arguments.
      long[] _result = insertionAdapterOfAppIpConfigEntity.insertAndReturnIdsArray(bean);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final AppIpConfigEntity... bean) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Each entity is deleted in turn within the single transaction, so a failure part way leaves
      // none of them deleted.
      deletionAdapterOfAppIpConfigEntity.handleMultiple(bean);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is handed back even if the delete throws.
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      // Returns the number of rows removed, for example 3 when the table held three rows.
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int getTargetCount(final String module, final String hostName, final String hostDomain) {
    // Plain = comparisons: a null argument binds NULL, which equals nothing, so the count is then
    // 0.
    final String _sql = "select count(*) from AppIpConfigEntity where module = (?) and hostName = ? and hostDomain = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (module == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, module);
    }
    _argIndex = 2;
    if (hostName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hostName);
    }
    _argIndex = 3;
    if (hostDomain == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hostDomain);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AppIpConfigEntity> getIpList(final String module) {
    // Rows come back sorted by ascending order, which is quoted because ORDER is an SQL keyword. A
    // null module matches no row and yields an empty list.
    final String _sql = "select * from AppIpConfigEntity where module = (?) order by `order` asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (module == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, module);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfModule = CursorUtil.getColumnIndexOrThrow(_cursor, "module");
      final int _cursorIndexOfHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "hostName");
      final int _cursorIndexOfHostDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "hostDomain");
      final int _cursorIndexOfEnv = CursorUtil.getColumnIndexOrThrow(_cursor, "env");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final List<AppIpConfigEntity> _result = new ArrayList<AppIpConfigEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppIpConfigEntity _item;
        _item = new AppIpConfigEntity();
        final Long _tmpId;
        // Each nullable column is checked first so that SQL NULL becomes a Java null rather than a
        // default value.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpModule;
        if (_cursor.isNull(_cursorIndexOfModule)) {
          _tmpModule = null;
        } else {
          _tmpModule = _cursor.getString(_cursorIndexOfModule);
        }
        _item.setModule(_tmpModule);
        final String _tmpHostName;
        if (_cursor.isNull(_cursorIndexOfHostName)) {
          _tmpHostName = null;
        } else {
          _tmpHostName = _cursor.getString(_cursorIndexOfHostName);
        }
        _item.setHostName(_tmpHostName);
        final String _tmpHostDomain;
        if (_cursor.isNull(_cursorIndexOfHostDomain)) {
          _tmpHostDomain = null;
        } else {
          _tmpHostDomain = _cursor.getString(_cursorIndexOfHostDomain);
        }
        _item.setHostDomain(_tmpHostDomain);
        // env and order are read without a null check, which matches their always non-null binding
        // on insert.
        _item.setEnv(_cursor.getInt(_cursorIndexOfEnv));
        _item.setOrder(_cursor.getInt(_cursorIndexOfOrder));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getMaxOrder(final String module) {
    // For a module whose orders are 0, 1 and 4 this returns 5. With no matching rows max() gives
    // NULL, and NULL + 1 stays NULL.
    final String _sql = "select max(`order`) + 1 from AppIpConfigEntity where module = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (module == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, module);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      // The aggregate always produces one row, so the fallback 0 is reached only for an empty
      // cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every column maps to a long, an int or a string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
