/*
 * Stores and reads UserEntity rows in a SQLite table managed by Room, through the UserEntityDao
 * interface. Inserts go through one insertion adapter that writes all 29 columns with INSERT OR
 * REPLACE, and deletes and unread-count updates go through shared precompiled statements that each
 * call acquires and then releases. Reads turn each cursor row back into a UserEntity through its
 * setters. The bank card list is the only value changed on its way in and out: BankCardConverter
 * turns it into a string column and back. Every write runs in its own transaction on the same
 * database, and each method first asserts that no suspending transaction is active on the calling
 * thread.
 */
package com.fenvonia.trucpal.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvonia.trucpal.entity.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements every UserEntityDao operation. All objects that hold SQL are built once in the
 * constructor and reused by each call, apart from the statement in deleteUserEntityNotIn, whose
 * SQL text changes with the list size.
 */
@SuppressWarnings("unchecked")
public final class UserEntityDao_Impl implements UserEntityDao {
  /**
   * Database shared by every method, used for the transaction checks, for beginning and ending
   * transactions, and as the source of the cursors.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and the field-to-column binding, and is reused by each put
   * call.
   */
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  /**
   * One converter serves both directions: bind writes the bank card list with objectToString, and
   * get and queryList read it back with stringToObj. A list survives a round trip only if those
   * two methods mirror each other.
   */
  private final BankCardConverter __bankCardConverter = new BankCardConverter();

  /**
   * Deletes by userMainId and is reused by deleteUserEntity, which acquires it and releases it on
   * each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserEntity;

  /**
   * Sets unreadMsgCount for a single mainId and is reused by updateUserEntityUnreadMsgCount.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserEntityUnreadMsgCount;

  /**
   * Resets unreadMsgCount to 0 for every row of a userMainId and is reused by
   * updateUserEntityUnreadMsgCountToZero.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserEntityUnreadMsgCountToZero;

  /**
   * Only builds the adapter and the shared statements, and runs no SQL itself. Each createQuery
   * below supplies the text that is compiled when its statement is first acquired.
   */
  public UserEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions in bind below: mainId is 1 and
        // unreadMsgCount is 29, with 29 placeholders in all. When a row clashes on a unique or
        // primary key, REPLACE removes the old row and inserts this one, so put can overwrite an
        // existing user.
        return "INSERT OR REPLACE INTO `UserEntity` (`mainId`,`authenticationStatus`,`completeStatus`,`entityName`,`entityType`,`status`,`userMainId`,`userName`,`roleName`,`identity`,`account`,`idno`,`unifiedCode`,`bankCardList`,`unionRegStatus`,`unionRegisterNo`,`accountProgress`,`notSignFleetNum`,`hasAccount`,`isAdmin`,`hasBankCard`,`logoUrl`,`userLogoUrl`,`taxType`,`regionCode`,`address`,`abbName`,`substitutePayStatus`,`unreadMsgCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 29 placeholders in the order of the column list. Each nullable String binds SQL
      // NULL when it is null, and the int and boolean values are bound directly because they
      // cannot be null.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // mainId is read as a field and not through a getter, and the reading methods set it the
        // same way.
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
        if (value.getCompleteStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCompleteStatus());
        }
        if (value.getEntityName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEntityName());
        }
        if (value.getEntityType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEntityType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        if (value.getUserMainId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserMainId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserName());
        }
        if (value.getRoleName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRoleName());
        }
        if (value.getIdentity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIdentity());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAccount());
        }
        if (value.getIdno() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIdno());
        }
        if (value.getUnifiedCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUnifiedCode());
        }
        // The converter's string result is stored in column 14. When the converter returns null,
        // the column gets SQL NULL, like the other strings.
        final String _tmp = __bankCardConverter.objectToString(value.getBankCardList());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        if (value.getUnionRegStatus() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUnionRegStatus());
        }
        if (value.getUnionRegisterNo() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUnionRegisterNo());
        }
        if (value.getAccountProgress() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAccountProgress());
        }
        // notSignFleetNum is a primitive int, widened to long by bindLong, so no null check is
        // needed.
        stmt.bindLong(18, value.getNotSignFleetNum());
        // Booleans are stored as 1 or 0. The reading methods turn them back with != 0, so any
        // non-zero value read back counts as true.
        final int _tmp_1 = value.getHasAccount() ? 1 : 0;
        stmt.bindLong(19, _tmp_1);
        final int _tmp_2 = value.isAdmin() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        final int _tmp_3 = value.getHasBankCard() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        if (value.getLogoUrl() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getLogoUrl());
        }
        if (value.getUserLogoUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getUserLogoUrl());
        }
        if (value.getTaxType() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTaxType());
        }
        if (value.getRegionCode() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRegionCode());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getAddress());
        }
        if (value.getAbbName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAbbName());
        }
        // substitutePayStatus and unreadMsgCount are ints, bound as longs into the last two
        // positions, 28 and 29.
        stmt.bindLong(28, value.getSubstitutePayStatus());
        stmt.bindLong(29, value.getUnreadMsgCount());
      }
    };
    // A single call can remove many rows, because it matches on userMainId and not on mainId.
    this.__preparedStmtOfDeleteUserEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The parentheses around the placeholder do not change the comparison. When a null id is
        // bound, "= NULL" is never true in SQL, so nothing is deleted.
        final String _query = "delete from UserEntity where userMainId = (?)";
        return _query;
      }
    };
    // The SQL binds count first and mainId second, and updateUserEntityUnreadMsgCount binds them
    // in that order.
    this.__preparedStmtOfUpdateUserEntityUnreadMsgCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update UserEntity set unreadMsgCount = ? where mainId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserEntityUnreadMsgCountToZero = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The zero is part of the SQL, so this statement takes only the userMainId argument.
        final String _query = "update UserEntity set unreadMsgCount = 0 where userMainId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces bean and returns the row id that insertAndReturnId reports for the written
   * row.
   */
  @Override
  public long put(final UserEntity bean) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only when setTransactionSuccessful is reached. If insertAndReturnId
    // throws, endTransaction in finally rolls the write back and the exception goes on to the
    // caller.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUserEntity.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes all rows whose userMainId equals the argument. Nothing is returned, so the caller
   * cannot tell whether any row matched.
   */
  @Override
  public void deleteUserEntity(final String userMainId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and the release in finally returns it even
    // when execution throws. Leaving out the release would stop later calls from reusing that
    // statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserEntity.acquire();
    int _argIndex = 1;
    if (userMainId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userMainId);
    }
    // The argument is bound before the transaction opens. Only the execution needs to run inside
    // the transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after endTransaction, so the statement stays held until the transaction has
      // committed or rolled back.
      __preparedStmtOfDeleteUserEntity.release(_stmt);
    }
  }

  /**
   * Sets the unread count of the row with this mainId and returns the number of rows changed. The
   * result is 0 when no row matches or when mainId is null.
   */
  @Override
  public int updateUserEntityUnreadMsgCount(final String mainId, final int count) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserEntityUnreadMsgCount.acquire();
    int _argIndex = 1;
    // The position follows the SQL text: placeholder 1 is the new count and placeholder 2 is the
    // key. Swapping them would compare mainId with the count.
    _stmt.bindLong(_argIndex, count);
    _argIndex = 2;
    if (mainId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mainId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserEntityUnreadMsgCount.release(_stmt);
    }
  }

  /**
   * Resets unreadMsgCount to 0 on every row of the given userMainId and returns how many rows were
   * touched. For example, with three rows for that id the result is 3.
   */
  @Override
  public int updateUserEntityUnreadMsgCountToZero(final String userMainId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserEntityUnreadMsgCountToZero.acquire();
    int _argIndex = 1;
    if (userMainId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userMainId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserEntityUnreadMsgCountToZero.release(_stmt);
    }
  }

  /**
   * Returns the first row whose mainId matches, mapped into a new UserEntity, or null when no row
   * matches. A null mainId also yields null, since "= NULL" matches nothing.
   */
  @Override
  public UserEntity get(final String mainId) {
    final String _sql = "select * from UserEntity where mainId = (?)";
    // The query object is taken from a pool with room for 1 argument. The release in finally gives
    // it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mainId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mainId);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false means the cursor is not copied into memory first. The cursor therefore stays
    // open against the database until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before any row is read. If a column is
      // missing from the result, the lookup throws before any entity is built.
      final int _cursorIndexOfMainId = CursorUtil.getColumnIndexOrThrow(_cursor, "mainId");
      final int _cursorIndexOfAuthenticationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationStatus");
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "completeStatus");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUserMainId = CursorUtil.getColumnIndexOrThrow(_cursor, "userMainId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "roleName");
      final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfIdno = CursorUtil.getColumnIndexOrThrow(_cursor, "idno");
      final int _cursorIndexOfUnifiedCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unifiedCode");
      final int _cursorIndexOfBankCardList = CursorUtil.getColumnIndexOrThrow(_cursor, "bankCardList");
      final int _cursorIndexOfUnionRegStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "unionRegStatus");
      final int _cursorIndexOfUnionRegisterNo = CursorUtil.getColumnIndexOrThrow(_cursor, "unionRegisterNo");
      final int _cursorIndexOfAccountProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "accountProgress");
      final int _cursorIndexOfNotSignFleetNum = CursorUtil.getColumnIndexOrThrow(_cursor, "notSignFleetNum");
      final int _cursorIndexOfHasAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAccount");
      final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
      final int _cursorIndexOfHasBankCard = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBankCard");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
      final int _cursorIndexOfUserLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "userLogoUrl");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAbbName = CursorUtil.getColumnIndexOrThrow(_cursor, "abbName");
      final int _cursorIndexOfSubstitutePayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "substitutePayStatus");
      final int _cursorIndexOfUnreadMsgCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMsgCount");
      final UserEntity _result;
      // Only the first row is mapped. If several rows shared this mainId, the rest would be
      // ignored.
      if(_cursor.moveToFirst()) {
        _result = new UserEntity();
        // mainId is assigned directly as a field. The other values go through setters after being
        // staged in a local variable.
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
        final String _tmpCompleteStatus;
        if (_cursor.isNull(_cursorIndexOfCompleteStatus)) {
          _tmpCompleteStatus = null;
        } else {
          _tmpCompleteStatus = _cursor.getString(_cursorIndexOfCompleteStatus);
        }
        _result.setCompleteStatus(_tmpCompleteStatus);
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
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        final String _tmpUserMainId;
        if (_cursor.isNull(_cursorIndexOfUserMainId)) {
          _tmpUserMainId = null;
        } else {
          _tmpUserMainId = _cursor.getString(_cursorIndexOfUserMainId);
        }
        _result.setUserMainId(_tmpUserMainId);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _result.setUserName(_tmpUserName);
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
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        _result.setAccount(_tmpAccount);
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
        // The raw column text, or null when the column is SQL NULL, goes unchanged to stringToObj.
        // Whatever that method returns becomes the entity's list.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfBankCardList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfBankCardList);
        }
        _result.setBankCardList(__bankCardConverter.stringToObj(_tmp));
        final String _tmpUnionRegStatus;
        if (_cursor.isNull(_cursorIndexOfUnionRegStatus)) {
          _tmpUnionRegStatus = null;
        } else {
          _tmpUnionRegStatus = _cursor.getString(_cursorIndexOfUnionRegStatus);
        }
        _result.setUnionRegStatus(_tmpUnionRegStatus);
        final String _tmpUnionRegisterNo;
        if (_cursor.isNull(_cursorIndexOfUnionRegisterNo)) {
          _tmpUnionRegisterNo = null;
        } else {
          _tmpUnionRegisterNo = _cursor.getString(_cursorIndexOfUnionRegisterNo);
        }
        _result.setUnionRegisterNo(_tmpUnionRegisterNo);
        final String _tmpAccountProgress;
        if (_cursor.isNull(_cursorIndexOfAccountProgress)) {
          _tmpAccountProgress = null;
        } else {
          _tmpAccountProgress = _cursor.getString(_cursorIndexOfAccountProgress);
        }
        _result.setAccountProgress(_tmpAccountProgress);
        // Int columns are read with getInt and passed directly to the setters, with no null check.
        _result.setNotSignFleetNum(_cursor.getInt(_cursorIndexOfNotSignFleetNum));
        final boolean _tmpHasAccount;
        // A stored 1 gives true and a stored 0 gives false. This mirrors the 1/0 encoding in bind.
        _tmpHasAccount = _cursor.getInt(_cursorIndexOfHasAccount) != 0;
        _result.setHasAccount(_tmpHasAccount);
        final boolean _tmpIsAdmin;
        _tmpIsAdmin = _cursor.getInt(_cursorIndexOfIsAdmin) != 0;
        _result.setAdmin(_tmpIsAdmin);
        final boolean _tmpHasBankCard;
        _tmpHasBankCard = _cursor.getInt(_cursorIndexOfHasBankCard) != 0;
        _result.setHasBankCard(_tmpHasBankCard);
        final String _tmpLogoUrl;
        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        }
        _result.setLogoUrl(_tmpLogoUrl);
        final String _tmpUserLogoUrl;
        if (_cursor.isNull(_cursorIndexOfUserLogoUrl)) {
          _tmpUserLogoUrl = null;
        } else {
          _tmpUserLogoUrl = _cursor.getString(_cursorIndexOfUserLogoUrl);
        }
        _result.setUserLogoUrl(_tmpUserLogoUrl);
        final String _tmpTaxType;
        if (_cursor.isNull(_cursorIndexOfTaxType)) {
          _tmpTaxType = null;
        } else {
          _tmpTaxType = _cursor.getString(_cursorIndexOfTaxType);
        }
        _result.setTaxType(_tmpTaxType);
        final String _tmpRegionCode;
        if (_cursor.isNull(_cursorIndexOfRegionCode)) {
          _tmpRegionCode = null;
        } else {
          _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
        }
        _result.setRegionCode(_tmpRegionCode);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final String _tmpAbbName;
        if (_cursor.isNull(_cursorIndexOfAbbName)) {
          _tmpAbbName = null;
        } else {
          _tmpAbbName = _cursor.getString(_cursorIndexOfAbbName);
        }
        _result.setAbbName(_tmpAbbName);
        _result.setSubstitutePayStatus(_cursor.getInt(_cursorIndexOfSubstitutePayStatus));
        _result.setUnreadMsgCount(_cursor.getInt(_cursorIndexOfUnreadMsgCount));
      } else {
        // With no matching row, the method returns null and not an empty entity.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both steps run even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps every row with the given userMainId, one new UserEntity each, in the order the cursor
   * returns them. With no match it returns an empty list and never null.
   */
  @Override
  public List<UserEntity> queryList(final String userMainId) {
    final String _sql = "select * from UserEntity where userMainId = (?)";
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
      final int _cursorIndexOfCompleteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "completeStatus");
      final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entityName");
      final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUserMainId = CursorUtil.getColumnIndexOrThrow(_cursor, "userMainId");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "roleName");
      final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfIdno = CursorUtil.getColumnIndexOrThrow(_cursor, "idno");
      final int _cursorIndexOfUnifiedCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unifiedCode");
      final int _cursorIndexOfBankCardList = CursorUtil.getColumnIndexOrThrow(_cursor, "bankCardList");
      final int _cursorIndexOfUnionRegStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "unionRegStatus");
      final int _cursorIndexOfUnionRegisterNo = CursorUtil.getColumnIndexOrThrow(_cursor, "unionRegisterNo");
      final int _cursorIndexOfAccountProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "accountProgress");
      final int _cursorIndexOfNotSignFleetNum = CursorUtil.getColumnIndexOrThrow(_cursor, "notSignFleetNum");
      final int _cursorIndexOfHasAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAccount");
      final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdmin");
      final int _cursorIndexOfHasBankCard = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBankCard");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
      final int _cursorIndexOfUserLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "userLogoUrl");
      final int _cursorIndexOfTaxType = CursorUtil.getColumnIndexOrThrow(_cursor, "taxType");
      final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfAbbName = CursorUtil.getColumnIndexOrThrow(_cursor, "abbName");
      final int _cursorIndexOfSubstitutePayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "substitutePayStatus");
      final int _cursorIndexOfUnreadMsgCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMsgCount");
      // The list is sized to the row count up front, so adding the items never grows it.
      final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop visits each row once.
      while(_cursor.moveToNext()) {
        final UserEntity _item;
        // Each row gets a fresh entity. The mapping below repeats the one in get field for field,
        // so a change to the columns must be made in both places.
        _item = new UserEntity();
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
        final String _tmpCompleteStatus;
        if (_cursor.isNull(_cursorIndexOfCompleteStatus)) {
          _tmpCompleteStatus = null;
        } else {
          _tmpCompleteStatus = _cursor.getString(_cursorIndexOfCompleteStatus);
        }
        _item.setCompleteStatus(_tmpCompleteStatus);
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
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _item.setStatus(_tmpStatus);
        final String _tmpUserMainId;
        if (_cursor.isNull(_cursorIndexOfUserMainId)) {
          _tmpUserMainId = null;
        } else {
          _tmpUserMainId = _cursor.getString(_cursorIndexOfUserMainId);
        }
        _item.setUserMainId(_tmpUserMainId);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        _item.setUserName(_tmpUserName);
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
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        _item.setAccount(_tmpAccount);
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
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfBankCardList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfBankCardList);
        }
        _item.setBankCardList(__bankCardConverter.stringToObj(_tmp));
        final String _tmpUnionRegStatus;
        if (_cursor.isNull(_cursorIndexOfUnionRegStatus)) {
          _tmpUnionRegStatus = null;
        } else {
          _tmpUnionRegStatus = _cursor.getString(_cursorIndexOfUnionRegStatus);
        }
        _item.setUnionRegStatus(_tmpUnionRegStatus);
        final String _tmpUnionRegisterNo;
        if (_cursor.isNull(_cursorIndexOfUnionRegisterNo)) {
          _tmpUnionRegisterNo = null;
        } else {
          _tmpUnionRegisterNo = _cursor.getString(_cursorIndexOfUnionRegisterNo);
        }
        _item.setUnionRegisterNo(_tmpUnionRegisterNo);
        final String _tmpAccountProgress;
        if (_cursor.isNull(_cursorIndexOfAccountProgress)) {
          _tmpAccountProgress = null;
        } else {
          _tmpAccountProgress = _cursor.getString(_cursorIndexOfAccountProgress);
        }
        _item.setAccountProgress(_tmpAccountProgress);
        _item.setNotSignFleetNum(_cursor.getInt(_cursorIndexOfNotSignFleetNum));
        final boolean _tmpHasAccount;
        _tmpHasAccount = _cursor.getInt(_cursorIndexOfHasAccount) != 0;
        _item.setHasAccount(_tmpHasAccount);
        final boolean _tmpIsAdmin;
        _tmpIsAdmin = _cursor.getInt(_cursorIndexOfIsAdmin) != 0;
        _item.setAdmin(_tmpIsAdmin);
        final boolean _tmpHasBankCard;
        _tmpHasBankCard = _cursor.getInt(_cursorIndexOfHasBankCard) != 0;
        _item.setHasBankCard(_tmpHasBankCard);
        final String _tmpLogoUrl;
        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        }
        _item.setLogoUrl(_tmpLogoUrl);
        final String _tmpUserLogoUrl;
        if (_cursor.isNull(_cursorIndexOfUserLogoUrl)) {
          _tmpUserLogoUrl = null;
        } else {
          _tmpUserLogoUrl = _cursor.getString(_cursorIndexOfUserLogoUrl);
        }
        _item.setUserLogoUrl(_tmpUserLogoUrl);
        final String _tmpTaxType;
        if (_cursor.isNull(_cursorIndexOfTaxType)) {
          _tmpTaxType = null;
        } else {
          _tmpTaxType = _cursor.getString(_cursorIndexOfTaxType);
        }
        _item.setTaxType(_tmpTaxType);
        final String _tmpRegionCode;
        if (_cursor.isNull(_cursorIndexOfRegionCode)) {
          _tmpRegionCode = null;
        } else {
          _tmpRegionCode = _cursor.getString(_cursorIndexOfRegionCode);
        }
        _item.setRegionCode(_tmpRegionCode);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final String _tmpAbbName;
        if (_cursor.isNull(_cursorIndexOfAbbName)) {
          _tmpAbbName = null;
        } else {
          _tmpAbbName = _cursor.getString(_cursorIndexOfAbbName);
        }
        _item.setAbbName(_tmpAbbName);
        _item.setSubstitutePayStatus(_cursor.getInt(_cursorIndexOfSubstitutePayStatus));
        _item.setUnreadMsgCount(_cursor.getInt(_cursorIndexOfUnreadMsgCount));
        // An item is added only after all 29 columns have been set.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the rows of userMainId whose mainId is not among the given ids, so that user keeps
   * only the listed rows. list must not be null, because list.size() dereferences it.
   */
  @Override
  public void deleteUserEntityNotIn(final String userMainId, final List<String> list) {
    __db.assertNotSuspendingTransaction();
    // The SQL is assembled on each call because the number of placeholders depends on the list.
    // That is also why this method uses no shared statement.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from UserEntity where userMainId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and mainId not in (");
    final int _inputSize = list.size();
    // Appends one comma-separated placeholder per list element. For a list of 2 the SQL becomes
    // "delete from UserEntity where userMainId = ? and mainId not in (?,?)". An empty list gives
    // "not in ()", which SQLite treats as always true, so every row of that userMainId is deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled against the database for this call only and is never put back into
    // a pool.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (userMainId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userMainId);
    }
    // The list items take positions 2 onward, after userMainId at position 1. In the two-element
    // example, the ids go to positions 2 and 3.
    _argIndex = 2;
    for (String _item : list) {
      // A null item is bound as SQL NULL. Under SQL rules a NULL inside NOT IN makes the test
      // never true, so such a list deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The delete runs in its own transaction. If it throws, endTransaction rolls it back without
    // marking the transaction successful.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reports that no type converters need to be supplied from outside. BankCardConverter is created
   * directly by the field above instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
