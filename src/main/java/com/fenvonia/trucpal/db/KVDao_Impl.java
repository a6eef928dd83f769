/*
 * Persists KVEntity rows as a key-value cache keyed by cacheKey. Each row carries an optional umi
 * tag and separate nullable columns for object, boolean, long, int and string values. put writes a
 * whole entity with insert-or-replace, and delete removes rows by key through a shared prepared
 * statement. get reads back at most one entity for a key, optionally filtered by umi. Writes run
 * in their own transactions, and reads release their pooled query and cursor in finally blocks.
 */
package com.fenvonia.trucpal.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvonia.trucpal.entity.KVEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KVDao_Impl implements KVDao {
  private final RoomDatabase db;

  // INSERT OR REPLACE means an entity that clashes with an existing row on a key overwrites it
  // entirely, so any value column left null in the new entity becomes NULL.
  private final EntityInsertionAdapter<KVEntity> insertionAdapterOfKVEntity;

  // Reused across delete calls, so each acquire must be paired with a release.
  private final SharedSQLiteStatement preparedStmtOfDelete;

  public KVDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfKVEntity = new EntityInsertionAdapter<KVEntity>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `KVEntity` (`cacheKey`,`umi`,`objVal`,`boolVal`,`longVal`,`intVal`,`strVal`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KVEntity value) {
        // cacheKey is read as a field, unlike the other columns, which go through getters.
        if (value.cacheKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.cacheKey);
        }
        if (value.getUmi() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUmi());
        }
        if (value.getObjVal() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getObjVal());
        }
        // boolVal is stored as an integer: true becomes 1, false becomes 0 and null stays NULL, so
        // all three states survive the round trip.
        final Integer _tmp;
        if (value.getBoolVal() == null) {
          _tmp = null;
        } else {
          _tmp = value.getBoolVal() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getLongVal() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getLongVal());
        }
        if (value.getIntVal() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getIntVal());
        }
        if (value.getStrVal() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStrVal());
        }
      }
    };
    this.preparedStmtOfDelete = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "delete from KVEntity where cacheKey = (?)";
        return _query;
      }
    };
  }

  @Override
  public long put(final KVEntity bean) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the row id of the written row, and commits only if the insert does not throw.
      long _result = insertionAdapterOfKVEntity.insertAndReturnId(bean);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final String cacheKey) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null key binds NULL, and cacheKey = NULL matches no row, so nothing is deleted.
    if (cacheKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cacheKey);
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // Released after the transaction ends, even on failure, so the statement can be acquired
      // again.
      preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public KVEntity get(final String cacheKey, final String umi) {
    // A null umi matches rows of any umi.
    final String _sql = "select * from KVEntity where cacheKey = (?) and (? is null or umi = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null cacheKey matches nothing, so get then returns null.
    if (cacheKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cacheKey);
    }
    _argIndex = 2;
    if (umi == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, umi);
    }
    // umi is bound a second time because the SQL uses it in both the null test and the comparison.
    _argIndex = 3;
    if (umi == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, umi);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfCacheKey = CursorUtil.getColumnIndexOrThrow(_cursor, "cacheKey");
      final int _cursorIndexOfUmi = CursorUtil.getColumnIndexOrThrow(_cursor, "umi");
      final int _cursorIndexOfObjVal = CursorUtil.getColumnIndexOrThrow(_cursor, "objVal");
      final int _cursorIndexOfBoolVal = CursorUtil.getColumnIndexOrThrow(_cursor, "boolVal");
      final int _cursorIndexOfLongVal = CursorUtil.getColumnIndexOrThrow(_cursor, "longVal");
      final int _cursorIndexOfIntVal = CursorUtil.getColumnIndexOrThrow(_cursor, "intVal");
      final int _cursorIndexOfStrVal = CursorUtil.getColumnIndexOrThrow(_cursor, "strVal");
      final KVEntity _result;
      // Only the first matching row is read, and no match yields null. The query has no ORDER BY,
      // so when a null umi lets several rows match, it does not fix which row comes first.
      if(_cursor.moveToFirst()) {
        _result = new KVEntity();
        if (_cursor.isNull(_cursorIndexOfCacheKey)) {
          _result.cacheKey = null;
        } else {
          _result.cacheKey = _cursor.getString(_cursorIndexOfCacheKey);
        }
        final String _tmpUmi;
        if (_cursor.isNull(_cursorIndexOfUmi)) {
          _tmpUmi = null;
        } else {
          _tmpUmi = _cursor.getString(_cursorIndexOfUmi);
        }
        _result.setUmi(_tmpUmi);
        final String _tmpObjVal;
        if (_cursor.isNull(_cursorIndexOfObjVal)) {
          _tmpObjVal = null;
        } else {
          _tmpObjVal = _cursor.getString(_cursorIndexOfObjVal);
        }
        _result.setObjVal(_tmpObjVal);
        final Integer _tmpBoolVal;
        if (_cursor.isNull(_cursorIndexOfBoolVal)) {
          _tmpBoolVal = null;
        } else {
          _tmpBoolVal = _cursor.getInt(_cursorIndexOfBoolVal);
        }
        final Boolean _tmp;
        if(_tmpBoolVal == null) {
          _tmp = null;
        } else {
          // Any nonzero stored integer reads back as true: 2 gives true and 0 gives false.
          _tmp = _tmpBoolVal != 0;
        }
        _result.setBoolVal(_tmp);
        final Long _tmpLongVal;
        if (_cursor.isNull(_cursorIndexOfLongVal)) {
          _tmpLongVal = null;
        } else {
          _tmpLongVal = _cursor.getLong(_cursorIndexOfLongVal);
        }
        _result.setLongVal(_tmpLongVal);
        final Integer _tmpIntVal;
        if (_cursor.isNull(_cursorIndexOfIntVal)) {
          _tmpIntVal = null;
        } else {
          _tmpIntVal = _cursor.getInt(_cursorIndexOfIntVal);
        }
        _result.setIntVal(_tmpIntVal);
        final String _tmpStrVal;
        if (_cursor.isNull(_cursorIndexOfStrVal)) {
          _tmpStrVal = null;
        } else {
          _tmpStrVal = _cursor.getString(_cursorIndexOfStrVal);
        }
        _result.setStrVal(_tmpStrVal);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because booleans are converted inline, so no separate type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
