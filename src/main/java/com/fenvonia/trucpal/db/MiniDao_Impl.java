/*
 * Saves and loads MiniAppInfo rows, looked up by appId. One INSERT OR REPLACE adapter serves both
 * the single put, which returns the row id, and the batch insert, each run inside its own
 * transaction. Reads either list every row or fetch one by appId. They copy appId as a field and
 * path, name and icon through setters, and always close the cursor and release the pooled query in
 * finally.
 */
package com.fenvonia.trucpal.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvonia.trucpal.entity.MiniAppInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MiniDao_Impl implements MiniDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MiniAppInfo> __insertionAdapterOfMiniAppInfo;

  public MiniDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 4 must follow the column list in the SQL. A row that clashes on a
    // primary or unique key is replaced rather than rejected.
    this.__insertionAdapterOfMiniAppInfo = new EntityInsertionAdapter<MiniAppInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MiniAppInfo` (`appId`,`path`,`name`,`icon`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MiniAppInfo value) {
        // appId is read as a public field and the rest through getters; null values bind as SQL
        // NULL.
        if (value.appId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.appId);
        }
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcon());
        }
      }
    };
  }

  @Override
  public long put(final MiniAppInfo bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row, and commits only after the insert succeeds.
      long _result = __insertionAdapterOfMiniAppInfo.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMiniAppInfoList(final Collection<MiniAppInfo> list) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in under one transaction. A failure on any item skips
    // setTransactionSuccessful and rolls back all of them; an empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMiniAppInfo.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MiniAppInfo> getList() {
    // No filter and no order: returns all rows in whatever order SQLite yields them, or an empty
    // list.
    final String _sql = "select * from MiniAppInfo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws before any row is read if any of the four columns is missing from the result.
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final List<MiniAppInfo> _result = new ArrayList<MiniAppInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MiniAppInfo _item;
        _item = new MiniAppInfo();
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _item.appId = null;
        } else {
          _item.appId = _cursor.getString(_cursorIndexOfAppId);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmpPath);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MiniAppInfo get(final String appId) {
    // A null appId binds NULL, which never satisfies =, so the method then returns null.
    final String _sql = "select * from MiniAppInfo where appId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final MiniAppInfo _result;
      // Maps only the first row and returns null when no row matches.
      if(_cursor.moveToFirst()) {
        _result = new MiniAppInfo();
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _result.appId = null;
        } else {
          _result.appId = _cursor.getString(_cursorIndexOfAppId);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        _result.setPath(_tmpPath);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _result.setIcon(_tmpIcon);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Released in finally so the cursor closes and the query returns to the pool on every path.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty: all four columns are plain strings and need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
