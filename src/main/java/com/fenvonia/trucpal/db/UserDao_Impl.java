/*
 * Saves and loads User rows in SQLite through Room, behind the UserDao interface. The constructor
 * builds one INSERT OR REPLACE adapter bound to the shared RoomDatabase. put runs that adapter
 * inside a transaction that rolls back on any exception and returns the row id. get looks up a
 * single row by umi and copies its eleven columns into a User, or returns null when nothing
 * matches. The hasPersonalEntity boolean is stored as an integer and converted inline in both
 * directions.
 */
package com.fenvonia.trucpal.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvonia.trucpal.entity.User;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UserDao_Impl implements UserDao {
  /**
   * The database both put and get run against; put opens and closes its transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Replaces any existing row that clashes on a key, so calling put again for the same user
   * overwrites that user's stored values.
   */
  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders, umi first; bind must keep this exact order.
        return "INSERT OR REPLACE INTO `User` (`umi`,`uname`,`mobile`,`accessToken`,`refreshToken`,`avatarUrl`,`hasPersonalEntity`,`entitySize`,`entityId`,`entityName`,`entityType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // umi is read as a field while the other columns go through getters; null strings are
        // bound as SQL NULL.
        if (value.umi == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.umi);
        }
        if (value.getUname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUname());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMobile());
        }
        if (value.getAccessToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccessToken());
        }
        if (value.getRefreshToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRefreshToken());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatarUrl());
        }
        final int _tmp;
        // The boolean is stored as an integer: true is written as 1 and false as 0.
        _tmp = value.getHasPersonalEntity() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // entitySize and the boolean have no null branch, unlike the string columns.
        stmt.bindLong(8, value.getEntitySize());
        if (value.getEntityId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEntityId());
        }
        if (value.getEntityName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEntityName());
        }
        if (value.getEntityType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEntityType());
        }
      }
    };
  }

  @Override
  public long put(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replaced row; a thrown exception skips
      // setTransactionSuccessful, so endTransaction rolls back.
      long _result = __insertionAdapterOfUser.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public User get(final String umi) {
    // A null umi is bound as NULL, which no row equals, so get(null) returns null.
    final String _sql = "select * from User where umi = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (umi == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, umi);
    }
    __db.assertNotSuspendingTransaction();
    // Uncopied cursor without a cancellation signal; it is closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUmi = CursorUtil.getColumnIndexOrThrow(_cursor, "umi");
      final int _cursorIndexOfUname = CursorUtil.getColumnIndexOrThrow(_cursor, "uname");
      final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfHasPersonalEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPersonalEntity");
      final int _cursorIndexOfEntitySize = CursorUtil.getColumnIndexOrThrow(_cursor, "entitySize");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entityId");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
      final User _result;
      // Only the first matching row is used; no row leaves the result null.
      if (_cursor.moveToFirst()) {
        _result = new User();
        if (_cursor.isNull(_cursorIndexOfUmi)) {
          _result.umi = null;
        } else {
          _result.umi = _cursor.getString(_cursorIndexOfUmi);
        }
        final String _tmpUname;
        if (_cursor.isNull(_cursorIndexOfUname)) {
          _tmpUname = null;
        } else {
          _tmpUname = _cursor.getString(_cursorIndexOfUname);
        }
        _result.setUname(_tmpUname);
        final String _tmpMobile;
        if (_cursor.isNull(_cursorIndexOfMobile)) {
          _tmpMobile = null;
        } else {
          _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
        }
        _result.setMobile(_tmpMobile);
        final String _tmpAccessToken;
        if (_cursor.isNull(_cursorIndexOfAccessToken)) {
          _tmpAccessToken = null;
        } else {
          _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
        }
        _result.setAccessToken(_tmpAccessToken);
        final String _tmpRefreshToken;
        if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
          _tmpRefreshToken = null;
        } else {
          _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        }
        _result.setRefreshToken(_tmpRefreshToken);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        _result.setAvatarUrl(_tmpAvatarUrl);
        final boolean _tmpHasPersonalEntity;
        final int _tmp;
        // Any nonzero value counts as true: 1 gives true, 0 gives false, and a stray 2 would also
        // read as true.
        _tmp = _cursor.getInt(_cursorIndexOfHasPersonalEntity);
        _tmpHasPersonalEntity = _tmp != 0;
        _result.setHasPersonalEntity(_tmpHasPersonalEntity);
        // entitySize is read with getInt and has no isNull check, unlike the string columns.
        _result.setEntitySize(_cursor.getInt(_cursorIndexOfEntitySize));
        final String _tmpEntityId;
        if (_cursor.isNull(_cursorIndexOfEntityId)) {
          _tmpEntityId = null;
        } else {
          _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
        }
        _result.setEntityId(_tmpEntityId);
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
      } else {
        // Callers get null for an unknown umi and must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because the only non-string column, the boolean, is converted inline above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
