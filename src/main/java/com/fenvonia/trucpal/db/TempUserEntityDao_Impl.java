/*
 * Saves, deletes and reads TempUserEntity rows in a SQLite table through Room, behind the
 * TempUserEntityDao interface. The constructor builds an insert adapter and two reusable delete
 * statements, all tied to the one RoomDatabase passed in. The insert and both deletes each run
 * inside a begin / setTransactionSuccessful / end transaction, so a thrown exception leaves the
 * table unchanged. The two reads bind their key into a pooled RoomSQLiteQuery and copy each cursor
 * row into a TempUserEntity column by column. They close the cursor and release the query in a
 * finally block. The five data methods each first assert that they are not running inside a
 * suspending transaction.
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

import com.fenvonia.trucpal.entity.TempUserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class TempUserEntityDao_Impl implements TempUserEntityDao {
  /**
   * The shared database every statement and query in this class is compiled against; all
   * transactions are opened and closed on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so a row that clashes on a key is replaced instead of raising a
   * conflict error.
   */
  private final EntityInsertionAdapter<TempUserEntity> __insertionAdapterOfTempUserEntity;

  /**
   * Compiled once and reused: acquire hands out the cached statement, and release returns it for
   * the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTempUserEntityByUmi;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTempUserEntity;

  public TempUserEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTempUserEntity = new EntityInsertionAdapter<TempUserEntity>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders in this column order; bind below must fill positions 1 to 10 in exactly
        // the same order, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `TempUserEntity` (`mainId`,`authenticationStatus`,`entityName`,`entityType`,`userMainId`,`roleName`,`identity`,`idno`,`unifiedCode`,`createTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TempUserEntity value) {
        // mainId is read as a field while the rest go through getters; every nullable string gets
        // an explicit bindNull branch instead of being passed to bindString as null.
        if (value.mainId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.mainId);
        }
        if (value.getAuthenticationStatus() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuthenticationStatus());
        }
        if (value.getEntityName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEntityName());
        }
        if (value.getEntityType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEntityType());
        }
        if (value.getUserMainId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserMainId());
        }
        if (value.getRoleName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRoleName());
        }
        if (value.getIdentity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIdentity());
        }
        if (value.getIdno() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIdno());
        }
        if (value.getUnifiedCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUnifiedCode());
        }
        // createTime has no null branch; it is written with bindLong and read back with getLong in
        // both read methods.
        stmt.bindLong(10, value.getCreateTime());
      }
    };
    this.__preparedStmtOfDeleteTempUserEntityByUmi = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single parenthesised placeholder takes the userMainId bound in
        // deleteTempUserEntityByUmi.
        final String _query = "delete from TempUserEntity where userMainId = (?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTempUserEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from TempUserEntity where  mainId = (?)";
        return _query;
      }
    };
  }

  @Override
  public long put(final TempUserEntity bean) {
    // Checked before the transaction opens, so a call from a suspending-transaction context fails
    // without touching the table.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id reported by the insert; the same id comes back whether the row was new
      // or replaced an existing one.
      long _result = __insertionAdapterOfTempUserEntity.insertAndReturnId(bean);
      // Marked successful only after the insert returns; if it throws, endTransaction in finally
      // rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTempUserEntityByUmi(final String userMainId) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction starts; the statement is handed back in finally
    // so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTempUserEntityByUmi.acquire();
    // A null argument is bound as NULL, and in SQL `userMainId = NULL` is never true, so a null
    // userMainId deletes no rows rather than all of them.
    if (userMainId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userMainId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement is not handed out again while this
      // transaction still uses it.
      __preparedStmtOfDeleteTempUserEntityByUmi.release(_stmt);
    }
  }

  @Override
  public void deleteTempUserEntity(final String mainId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTempUserEntity.acquire();
    // As with the userMainId delete, a null mainId matches no rows and the call is a no-op.
    if (mainId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, mainId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTempUserEntity.release(_stmt);
    }
  }

  @Override
  public TempUserEntity get(final String mainId) {
    // Fetches the one row whose mainId matches, or null; this is the read counterpart of put for a
    // single key.
    final String _sql = "select * from TempUserEntity where mainId = (?)";
    // Takes a pooled query object with one argument slot; it must be released in finally or the
    // pool slot is never returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mainId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mainId);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read; a missing column
      // throws here instead of yielding a wrong index.
      final int _cursorIndexOfMainId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainId");
      final int _cursorIndexOfAuthenticationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationStatus");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
      final int _cursorIndexOfUserMainId = CursorUtil.getColumnIndexOrThrow(_cursor, "userMainId");
      final int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "roleName");
      final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
      final int _cursorIndexOfIdno = CursorUtil.getColumnIndexOrThrow(_cursor, "idno");
      final int _cursorIndexOfUnifiedCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unifiedCode");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final TempUserEntity _result;
      // Only the first matching row is mapped; any further rows with the same mainId are ignored.
      if (_cursor.moveToFirst()) {
        _result = new TempUserEntity();
        // Each text column is checked with isNull first, so a NULL in the table becomes a null
        // field.
        if (_cursor.isNull(_cursorIndexOfMainId)) {
          _result.mainId = null;
        } else {
          _result.mainId = _cursor.getString(_cursorIndexOfMainId);
        }
        final String _tmpAuthenticationStatus;
        if (_cursor.isNull(_cursorIndexOfAuthenticationStatus)) {
          _tmpAuthenticationStatus = null;
        } else {
          _tmpAuthenticationStatus = _cursor.getString(_cursorIndexOfAuthenticationStatus);
        }
        _result.setAuthenticationStatus(_tmpAuthenticationStatus);
        final String _tmpEntityName;
        if (_cursor.isNull(_cursorIndexOfEntityName)) {
          _tmpEntityName = null;
        } else {
          _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
        }
        _result.setEntityName(_tmpEntityName);
        final String _tmpEntityType;
        if (_cursor.isNull(_cursorIndexOfEntityType)) {
          _tmpEntityType = null;
        } else {
          _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
        }
        _result.setEntityType(_tmpEntityType);
        final String _tmpUserMainId;
        if (_cursor.isNull(_cursorIndexOfUserMainId)) {
          _tmpUserMainId = null;
        } else {
          _tmpUserMainId = _cursor.getString(_cursorIndexOfUserMainId);
        }
        _result.setUserMainId(_tmpUserMainId);
        final String _tmpRoleName;
        if (_cursor.isNull(_cursorIndexOfRoleName)) {
          _tmpRoleName = null;
        } else {
          _tmpRoleName = _cursor.getString(_cursorIndexOfRoleName);
        }
        _result.setRoleName(_tmpRoleName);
        final String _tmpIdentity;
        if (_cursor.isNull(_cursorIndexOfIdentity)) {
          _tmpIdentity = null;
        } else {
          _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
        }
        _result.setIdentity(_tmpIdentity);
        final String _tmpIdno;
        if (_cursor.isNull(_cursorIndexOfIdno)) {
          _tmpIdno = null;
        } else {
          _tmpIdno = _cursor.getString(_cursorIndexOfIdno);
        }
        _result.setIdno(_tmpIdno);
        final String _tmpUnifiedCode;
        if (_cursor.isNull(_cursorIndexOfUnifiedCode)) {
          _tmpUnifiedCode = null;
        } else {
          _tmpUnifiedCode = _cursor.getString(_cursorIndexOfUnifiedCode);
        }
        _result.setUnifiedCode(_tmpUnifiedCode);
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
      } else {
        // No matching row gives null, not an empty object, so callers must null-check the result.
        _result = null;
      }
      return _result;
    } finally {
      // Closed before the query is released, whether mapping finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TempUserEntity> queryList(final String userMainId) {
    // Returns every row for one userMainId, mapped the same way as get.
    final String _sql = "select * from TempUserEntity where userMainId = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userMainId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userMainId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMainId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainId");
      final int _cursorIndexOfAuthenticationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationStatus");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
      final int _cursorIndexOfUserMainId = CursorUtil.getColumnIndexOrThrow(_cursor, "userMainId");
      final int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "roleName");
      final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
      final int _cursorIndexOfIdno = CursorUtil.getColumnIndexOrThrow(_cursor, "idno");
      final int _cursorIndexOfUnifiedCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unifiedCode");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // Presized to the row count; when nothing matches the list is empty, never null.
      final List<TempUserEntity> _result = new ArrayList<TempUserEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // stops after the last.
      while(_cursor.moveToNext()) {
        final TempUserEntity _item;
        _item = new TempUserEntity();
        if (_cursor.isNull(_cursorIndexOfMainId)) {
          _item.mainId = null;
        } else {
          _item.mainId = _cursor.getString(_cursorIndexOfMainId);
        }
        final String _tmpAuthenticationStatus;
        if (_cursor.isNull(_cursorIndexOfAuthenticationStatus)) {
          _tmpAuthenticationStatus = null;
        } else {
          _tmpAuthenticationStatus = _cursor.getString(_cursorIndexOfAuthenticationStatus);
        }
        _item.setAuthenticationStatus(_tmpAuthenticationStatus);
        final String _tmpEntityName;
        if (_cursor.isNull(_cursorIndexOfEntityName)) {
          _tmpEntityName = null;
        } else {
          _tmpEntityName = _cursor.getString(_cursorIndexOfEntityName);
        }
        _item.setEntityName(_tmpEntityName);
        final String _tmpEntityType;
        if (_cursor.isNull(_cursorIndexOfEntityType)) {
          _tmpEntityType = null;
        } else {
          _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
        }
        _item.setEntityType(_tmpEntityType);
        final String _tmpUserMainId;
        if (_cursor.isNull(_cursorIndexOfUserMainId)) {
          _tmpUserMainId = null;
        } else {
          _tmpUserMainId = _cursor.getString(_cursorIndexOfUserMainId);
        }
        _item.setUserMainId(_tmpUserMainId);
        final String _tmpRoleName;
        if (_cursor.isNull(_cursorIndexOfRoleName)) {
          _tmpRoleName = null;
        } else {
          _tmpRoleName = _cursor.getString(_cursorIndexOfRoleName);
        }
        _item.setRoleName(_tmpRoleName);
        final String _tmpIdentity;
        if (_cursor.isNull(_cursorIndexOfIdentity)) {
          _tmpIdentity = null;
        } else {
          _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
        }
        _item.setIdentity(_tmpIdentity);
        final String _tmpIdno;
        if (_cursor.isNull(_cursorIndexOfIdno)) {
          _tmpIdno = null;
        } else {
          _tmpIdno = _cursor.getString(_cursorIndexOfIdno);
        }
        _item.setIdno(_tmpIdno);
        final String _tmpUnifiedCode;
        if (_cursor.isNull(_cursorIndexOfUnifiedCode)) {
          _tmpUnifiedCode = null;
        } else {
          _tmpUnifiedCode = _cursor.getString(_cursorIndexOfUnifiedCode);
        }
        _item.setUnifiedCode(_tmpUnifiedCode);
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        // Rows are added in cursor order; the query has no ORDER BY, so that order is whatever
        // SQLite returns.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column here is a string or a long, so no type converter is involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
