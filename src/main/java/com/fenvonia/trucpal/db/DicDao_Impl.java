/*
 * Keeps string values in the DicEntity table, each row addressed by keyType plus dataKey. put
 * writes one row with INSERT OR REPLACE inside a transaction. get reads the first row matching
 * both keys, or null. count tallies the rows whose keyType is 'version', and deleteAll empties the
 * table. Reads use pooled RoomSQLiteQuery objects, while deleteAll reuses one compiled
 * SharedSQLiteStatement held by this DAO.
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

import com.fenvonia.trucpal.entity.DicEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DicDao_Impl implements DicDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DicEntity> __insertionAdapterOfDicEntity;

  // Compiled once and handed out by acquire; release gives it back so the next deleteAll can reuse
  // it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDicEntity = new EntityInsertionAdapter<DicEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DicEntity` (`id`,`keyType`,`dataKey`,`dataValue`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DicEntity value) {
        // A null property is bound as SQL NULL; placeholders 1 to 4 follow the column list in
        // createQuery.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getKeyType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKeyType());
        }
        if (value.getDataKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDataKey());
        }
        if (value.getDataValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDataValue());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DicEntity";
        return _query;
      }
    };
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released after the transaction
    // ends, in the finally block, so it is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows, which is 0 when the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      // Not reached if the delete throws, so endTransaction then rolls the delete back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public long put(final DicEntity bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row. OR REPLACE first deletes any row the new one
      // conflicts with on a unique constraint.
      long _result = __insertionAdapterOfDicEntity.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DicEntity get(final String keyType, final String dataKey) {
    final String _sql = "SELECT * FROM DicEntity Where keyType=? And dataKey=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null keyType or dataKey binds NULL, and keyType=NULL is never true, so get then returns
    // null.
    if (keyType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyType);
    }
    _argIndex = 2;
    if (dataKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dataKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyType");
      final int _cursorIndexOfDataKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dataKey");
      final int _cursorIndexOfDataValue = CursorUtil.getColumnIndexOrThrow(_cursor, "dataValue");
      final DicEntity _result;
      // When several rows share keyType and dataKey, only the first one the cursor returns is
      // read, in no set order.
      if(_cursor.moveToFirst()) {
        _result = new DicEntity();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpKeyType;
        if (_cursor.isNull(_cursorIndexOfKeyType)) {
          _tmpKeyType = null;
        } else {
          _tmpKeyType = _cursor.getString(_cursorIndexOfKeyType);
        }
        _result.setKeyType(_tmpKeyType);
        final String _tmpDataKey;
        if (_cursor.isNull(_cursorIndexOfDataKey)) {
          _tmpDataKey = null;
        } else {
          _tmpDataKey = _cursor.getString(_cursorIndexOfDataKey);
        }
        _result.setDataKey(_tmpDataKey);
        final String _tmpDataValue;
        if (_cursor.isNull(_cursorIndexOfDataValue)) {
          _tmpDataValue = null;
        } else {
          _tmpDataValue = _cursor.getString(_cursorIndexOfDataValue);
        }
        _result.setDataValue(_tmpDataValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    // COUNT(id) skips rows whose id is NULL, unlike COUNT(*). The literal 'version' needs no bound
    // argument, so the statement is acquired with 0 slots.
    final String _sql = "SELECT COUNT(id) FROM DicEntity where keyType = 'version'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields exactly one row, so the 0 branch only covers an empty cursor.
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
