/*
 * Stores message records in one SQLite table through Room and reads them back, either singly by id
 * or as a filtered, paged list. Writes go through one shared insertion adapter that binds each
 * entity's 23 fields to a replace-on-conflict insert. Reads map every cursor row back onto a new
 * MsgEntity field by field. The same two converter instances are used in both directions: on
 * writes they turn the button list and the two text lists into strings, and on reads they turn
 * those strings back into lists. Each write runs inside its own transaction, and each read
 * releases its cursor and pooled query before returning.
 */
package com.fenvonia.trucpal.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvonia.trucpal.entity.MsgEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements MsgDao against one RoomDatabase. Every method does its work on the calling thread and
 * returns only when the database call has finished. Each method first asserts that it is not
 * inside a suspending transaction and only then touches the database.
 */
@SuppressWarnings("unchecked")
public final class MsgDao_Impl implements MsgDao {
  /**
   * Database handle shared by every method. It supplies the transactions used by put and putList
   * and the connection used by the queries in get and queryList.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert. Both put and putList go through it,
   * so the column list and bind order live in one place.
   */
  private final EntityInsertionAdapter<MsgEntity> __insertionAdapterOfMsgEntity;

  /**
   * Converts subButtonList between its in-memory list form and the single string column. The bind
   * step uses it to write the column and both read methods use it to rebuild the list.
   */
  private final MsgButtonConverter __msgButtonConverter = new MsgButtonConverter();

  /**
   * A single instance serves two columns, midTextList and bottomTextList. Both columns must
   * therefore use the same string format.
   */
  private final MsgTextConverter __msgTextConverter = new MsgTextConverter();

  /**
   * Creates the insertion adapter over the given database. The adapter needs the database to
   * compile its insert statement.
   */
  public MsgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsgEntity = new EntityInsertionAdapter<MsgEntity>(__db) {
      @Override
      public String createQuery() {
        // The 23 column names and the 23 placeholders must stay in the same order as the bind
        // indices below. If a new row conflicts with a uniqueness or primary-key constraint,
        // SQLite deletes the old row and inserts the new one, so storing an existing message again
        // overwrites it.
        return "INSERT OR REPLACE INTO `MsgEntity` (`msgId`,`msgFirstCategory`,`msgSecondCategory`,`umi`,`emi`,`icon`,`readStatus`,`workStatus`,`iconTitle`,`sendTime`,`mainTitle`,`mainTitleColor`,`subTitle`,`subTitleColor`,`detailLinkShow`,`detailLinkText`,`detailLinkUrl`,`bottomImgShow`,`bottomImgUrl`,`hasRead`,`subButtonList`,`midTextList`,`bottomTextList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MsgEntity value) {
        // msgId is read straight from the field, while every other column goes through a getter.
        if (value.msgId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.msgId);
        }
        if (value.getMsgFirstCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsgFirstCategory());
        }
        if (value.getMsgSecondCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMsgSecondCategory());
        }
        if (value.getUmi() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUmi());
        }
        if (value.getEmi() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmi());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon());
        }
        if (value.getReadStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReadStatus());
        }
        if (value.getWorkStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWorkStatus());
        }
        if (value.getIconTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIconTitle());
        }
        if (value.getSendTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSendTime());
        }
        if (value.getMainTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMainTitle());
        }
        if (value.getMainTitleColor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMainTitleColor());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSubTitle());
        }
        if (value.getSubTitleColor() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSubTitleColor());
        }
        if (value.getDetailLinkShow() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDetailLinkShow());
        }
        if (value.getDetailLinkText() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDetailLinkText());
        }
        if (value.getDetailLinkUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDetailLinkUrl());
        }
        if (value.getBottomImgShow() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBottomImgShow());
        }
        if (value.getBottomImgUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getBottomImgUrl());
        }
        // The boolean is stored as an integer, true as 1 and false as 0. The readers turn any
        // nonzero value back into true.
        final int _tmp = value.getHasRead() ? 1 : 0;
        stmt.bindLong(20, _tmp);
        // The converter's string output is bound as is. If the converter returns null, the column
        // is stored as NULL.
        final String _tmp_1 = __msgButtonConverter.objectToString(value.getSubButtonList());
        if (_tmp_1 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_1);
        }
        // Uses the same text converter as the bottomTextList column below.
        final String _tmp_2 = __msgTextConverter.objectToString(value.getMidTextList());
        if (_tmp_2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_2);
        }
        final String _tmp_3 = __msgTextConverter.objectToString(value.getBottomTextList());
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_3);
        }
      }
    };
  }

  /**
   * Inserts one entity and returns the row id SQLite assigns to it. setTransactionSuccessful is
   * called only after the insert returns. If binding, a converter or the insert throws,
   * endTransaction in the finally block therefore rolls the write back and the exception
   * propagates.
   */
  @Override
  public long put(final MsgEntity bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMsgEntity.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all entities in one transaction and returns their row ids in the same order as the
   * input list. If any single insert throws, the success mark is never set and every row from this
   * call is rolled back, not just the failing one. An empty input list leads to no inserts.
   */
  @Override
  public List<Long> putList(final List<MsgEntity> bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfMsgEntity.insertAndReturnIdsList(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row whose msgId equals the argument, or null if there is none. A null
   * argument binds NULL, and "msgId = NULL" is never true in SQL, so get(null) always returns null
   * even when rows with a NULL msgId exist.
   */
  @Override
  public MsgEntity get(final String msgId) {
    final String _sql = "select * from MsgEntity where msgId = (?)";
    // Takes a statement with one argument slot from Room's pool. The finally block releases it
    // after the cursor is closed, so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor has to be closed on every path. The try/finally below guarantees this even if a
    // column lookup or a converter throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, before any row is read. If any of the 23
      // columns is missing from the result, getColumnIndexOrThrow throws before an entity is
      // built.
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfMsgFirstCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFirstCategory");
      final int _cursorIndexOfMsgSecondCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "msgSecondCategory");
      final int _cursorIndexOfUmi = CursorUtil.getColumnIndexOrThrow(_cursor, "umi");
      final int _cursorIndexOfEmi = CursorUtil.getColumnIndexOrThrow(_cursor, "emi");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
      final int _cursorIndexOfWorkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workStatus");
      final int _cursorIndexOfIconTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "iconTitle");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfMainTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mainTitle");
      final int _cursorIndexOfMainTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mainTitleColor");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfSubTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitleColor");
      final int _cursorIndexOfDetailLinkShow = CursorUtil.getColumnIndexOrThrow(_cursor, "detailLinkShow");
      final int _cursorIndexOfDetailLinkText = CursorUtil.getColumnIndexOrThrow(_cursor, "detailLinkText");
      final int _cursorIndexOfDetailLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailLinkUrl");
      final int _cursorIndexOfBottomImgShow = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomImgShow");
      final int _cursorIndexOfBottomImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomImgUrl");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
      final int _cursorIndexOfSubButtonList = CursorUtil.getColumnIndexOrThrow(_cursor, "subButtonList");
      final int _cursorIndexOfMidTextList = CursorUtil.getColumnIndexOrThrow(_cursor, "midTextList");
      final int _cursorIndexOfBottomTextList = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomTextList");
      final MsgEntity _result;
      // Only the first row is mapped. The query has no ORDER BY, so if several rows share a msgId,
      // which one comes back is whatever SQLite returns first.
      if(_cursor.moveToFirst()) {
        _result = new MsgEntity();
        // Mirrors the insert: msgId is written to the field directly, and every other column goes
        // through its setter.
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _result.msgId = null;
        } else {
          _result.msgId = _cursor.getString(_cursorIndexOfMsgId);
        }
        final String _tmpMsgFirstCategory;
        if (_cursor.isNull(_cursorIndexOfMsgFirstCategory)) {
          _tmpMsgFirstCategory = null;
        } else {
          _tmpMsgFirstCategory = _cursor.getString(_cursorIndexOfMsgFirstCategory);
        }
        _result.setMsgFirstCategory(_tmpMsgFirstCategory);
        final String _tmpMsgSecondCategory;
        if (_cursor.isNull(_cursorIndexOfMsgSecondCategory)) {
          _tmpMsgSecondCategory = null;
        } else {
          _tmpMsgSecondCategory = _cursor.getString(_cursorIndexOfMsgSecondCategory);
        }
        _result.setMsgSecondCategory(_tmpMsgSecondCategory);
        final String _tmpUmi;
        if (_cursor.isNull(_cursorIndexOfUmi)) {
          _tmpUmi = null;
        } else {
          _tmpUmi = _cursor.getString(_cursorIndexOfUmi);
        }
        _result.setUmi(_tmpUmi);
        final String _tmpEmi;
        if (_cursor.isNull(_cursorIndexOfEmi)) {
          _tmpEmi = null;
        } else {
          _tmpEmi = _cursor.getString(_cursorIndexOfEmi);
        }
        _result.setEmi(_tmpEmi);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _result.setIcon(_tmpIcon);
        final String _tmpReadStatus;
        if (_cursor.isNull(_cursorIndexOfReadStatus)) {
          _tmpReadStatus = null;
        } else {
          _tmpReadStatus = _cursor.getString(_cursorIndexOfReadStatus);
        }
        _result.setReadStatus(_tmpReadStatus);
        final String _tmpWorkStatus;
        if (_cursor.isNull(_cursorIndexOfWorkStatus)) {
          _tmpWorkStatus = null;
        } else {
          _tmpWorkStatus = _cursor.getString(_cursorIndexOfWorkStatus);
        }
        _result.setWorkStatus(_tmpWorkStatus);
        final String _tmpIconTitle;
        if (_cursor.isNull(_cursorIndexOfIconTitle)) {
          _tmpIconTitle = null;
        } else {
          _tmpIconTitle = _cursor.getString(_cursorIndexOfIconTitle);
        }
        _result.setIconTitle(_tmpIconTitle);
        final String _tmpSendTime;
        if (_cursor.isNull(_cursorIndexOfSendTime)) {
          _tmpSendTime = null;
        } else {
          _tmpSendTime = _cursor.getString(_cursorIndexOfSendTime);
        }
        _result.setSendTime(_tmpSendTime);
        final String _tmpMainTitle;
        if (_cursor.isNull(_cursorIndexOfMainTitle)) {
          _tmpMainTitle = null;
        } else {
          _tmpMainTitle = _cursor.getString(_cursorIndexOfMainTitle);
        }
        _result.setMainTitle(_tmpMainTitle);
        final String _tmpMainTitleColor;
        if (_cursor.isNull(_cursorIndexOfMainTitleColor)) {
          _tmpMainTitleColor = null;
        } else {
          _tmpMainTitleColor = _cursor.getString(_cursorIndexOfMainTitleColor);
        }
        _result.setMainTitleColor(_tmpMainTitleColor);
        final String _tmpSubTitle;
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _tmpSubTitle = null;
        } else {
          _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        }
        _result.setSubTitle(_tmpSubTitle);
        final String _tmpSubTitleColor;
        if (_cursor.isNull(_cursorIndexOfSubTitleColor)) {
          _tmpSubTitleColor = null;
        } else {
          _tmpSubTitleColor = _cursor.getString(_cursorIndexOfSubTitleColor);
        }
        _result.setSubTitleColor(_tmpSubTitleColor);
        final String _tmpDetailLinkShow;
        if (_cursor.isNull(_cursorIndexOfDetailLinkShow)) {
          _tmpDetailLinkShow = null;
        } else {
          _tmpDetailLinkShow = _cursor.getString(_cursorIndexOfDetailLinkShow);
        }
        _result.setDetailLinkShow(_tmpDetailLinkShow);
        final String _tmpDetailLinkText;
        if (_cursor.isNull(_cursorIndexOfDetailLinkText)) {
          _tmpDetailLinkText = null;
        } else {
          _tmpDetailLinkText = _cursor.getString(_cursorIndexOfDetailLinkText);
        }
        _result.setDetailLinkText(_tmpDetailLinkText);
        final String _tmpDetailLinkUrl;
        if (_cursor.isNull(_cursorIndexOfDetailLinkUrl)) {
          _tmpDetailLinkUrl = null;
        } else {
          _tmpDetailLinkUrl = _cursor.getString(_cursorIndexOfDetailLinkUrl);
        }
        _result.setDetailLinkUrl(_tmpDetailLinkUrl);
        final String _tmpBottomImgShow;
        if (_cursor.isNull(_cursorIndexOfBottomImgShow)) {
          _tmpBottomImgShow = null;
        } else {
          _tmpBottomImgShow = _cursor.getString(_cursorIndexOfBottomImgShow);
        }
        _result.setBottomImgShow(_tmpBottomImgShow);
        final String _tmpBottomImgUrl;
        if (_cursor.isNull(_cursorIndexOfBottomImgUrl)) {
          _tmpBottomImgUrl = null;
        } else {
          _tmpBottomImgUrl = _cursor.getString(_cursorIndexOfBottomImgUrl);
        }
        _result.setBottomImgUrl(_tmpBottomImgUrl);
        final boolean _tmpHasRead;
        final int _tmp;
        // hasRead is read as an int without a separate NULL test. The value 0 maps to false and
        // anything else to true; for example, a stored 1 gives true.
        _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        _tmpHasRead = _tmp != 0;
        _result.setHasRead(_tmpHasRead);
        final String _tmpSubButtonList;
        if (_cursor.isNull(_cursorIndexOfSubButtonList)) {
          _tmpSubButtonList = null;
        } else {
          _tmpSubButtonList = _cursor.getString(_cursorIndexOfSubButtonList);
        }
        // The raw string, or null for a NULL column, is handed straight to the converter. Whatever
        // stringToObj returns for that input becomes the entity's list.
        _result.setSubButtonList(__msgButtonConverter.stringToObj(_tmpSubButtonList));
        final String _tmpMidTextList;
        if (_cursor.isNull(_cursorIndexOfMidTextList)) {
          _tmpMidTextList = null;
        } else {
          _tmpMidTextList = _cursor.getString(_cursorIndexOfMidTextList);
        }
        // midTextList and bottomTextList are decoded by the same converter instance, in the same
        // way they were encoded on insert.
        _result.setMidTextList(__msgTextConverter.stringToObj(_tmpMidTextList));
        final String _tmpBottomTextList;
        if (_cursor.isNull(_cursorIndexOfBottomTextList)) {
          _tmpBottomTextList = null;
        } else {
          _tmpBottomTextList = _cursor.getString(_cursorIndexOfBottomTextList);
        }
        _result.setBottomTextList(__msgTextConverter.stringToObj(_tmpBottomTextList));
      } else {
        // No matching row gives a null result, not an exception.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released. This runs in the finally
      // block, so both steps also happen when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one page of messages that match umi, emi and msgFirstCategory, newest sendTime first.
   * msgSecondCategory narrows the results only when it is neither null nor empty. page counts from
   * 1, and size is the number of rows per page.
   */
  @Override
  public List<MsgEntity> queryList(final String umi, final String emi,
      final String msgFirstCategory, final String msgSecondCategory, final int page,
      final int size) {
    // The optional filter passes when its argument is NULL or the empty string; otherwise the
    // row's msgSecondCategory must be equal to it. "LIMIT a, b" in SQLite means skip a rows, then
    // return at most b. For example, page 3 with size 20 gives offset (3-1)*20 = 40, so rows 41 to
    // 60 of the sorted result are returned. SQLite treats a negative offset, such as page 0, as
    // zero.
    final String _sql = "select * from MsgEntity where umi = (?) and emi = ? and msgFirstCategory = ? and (? is null or ? is '' or msgSecondCategory = ?) order by sendTime desc limit ((? -1 ) * (?)),?";
    // Nine slots are needed because each "?" is a separate positional parameter. msgSecondCategory
    // fills three of them and size fills two.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    // umi, emi and msgFirstCategory are compared with "=", so a null for any of them binds NULL
    // and matches no row. The result is then an empty list.
    if (umi == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, umi);
    }
    _argIndex = 2;
    if (emi == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, emi);
    }
    _argIndex = 3;
    if (msgFirstCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgFirstCategory);
    }
    // Slots 4, 5 and 6 all receive the same msgSecondCategory value, one for each test in the
    // optional filter. All three must stay in step, or the null and empty checks would test a
    // different value from the one that is compared.
    _argIndex = 4;
    if (msgSecondCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgSecondCategory);
    }
    _argIndex = 5;
    if (msgSecondCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgSecondCategory);
    }
    _argIndex = 6;
    if (msgSecondCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgSecondCategory);
    }
    _argIndex = 7;
    // page and size are ints widened to longs. The offset arithmetic is done by SQLite, not in
    // Java.
    _statement.bindLong(_argIndex, page);
    _argIndex = 8;
    // Slot 8 is the multiplier inside the offset expression. Slot 9, bound with the same size, is
    // the row count after the comma. A size of 0 therefore returns an empty list.
    _statement.bindLong(_argIndex, size);
    _argIndex = 9;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once per query and then reused for every row in the loop
      // below.
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfMsgFirstCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFirstCategory");
      final int _cursorIndexOfMsgSecondCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "msgSecondCategory");
      final int _cursorIndexOfUmi = CursorUtil.getColumnIndexOrThrow(_cursor, "umi");
      final int _cursorIndexOfEmi = CursorUtil.getColumnIndexOrThrow(_cursor, "emi");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
      final int _cursorIndexOfWorkStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "workStatus");
      final int _cursorIndexOfIconTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "iconTitle");
      final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
      final int _cursorIndexOfMainTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mainTitle");
      final int _cursorIndexOfMainTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "mainTitleColor");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
      final int _cursorIndexOfSubTitleColor = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitleColor");
      final int _cursorIndexOfDetailLinkShow = CursorUtil.getColumnIndexOrThrow(_cursor, "detailLinkShow");
      final int _cursorIndexOfDetailLinkText = CursorUtil.getColumnIndexOrThrow(_cursor, "detailLinkText");
      final int _cursorIndexOfDetailLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailLinkUrl");
      final int _cursorIndexOfBottomImgShow = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomImgShow");
      final int _cursorIndexOfBottomImgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomImgUrl");
      final int _cursorIndexOfHasRead = CursorUtil.getColumnIndexOrThrow(_cursor, "hasRead");
      final int _cursorIndexOfSubButtonList = CursorUtil.getColumnIndexOrThrow(_cursor, "subButtonList");
      final int _cursorIndexOfMidTextList = CursorUtil.getColumnIndexOrThrow(_cursor, "midTextList");
      final int _cursorIndexOfBottomTextList = CursorUtil.getColumnIndexOrThrow(_cursor, "bottomTextList");
      // The list is sized up front from the cursor's row count, so it does not grow while rows are
      // added.
      final List<MsgEntity> _result = new ArrayList<MsgEntity>(_cursor.getCount());
      // The cursor starts before the first row. moveToNext therefore visits every row once, in the
      // sendTime-descending order set by the query.
      while(_cursor.moveToNext()) {
        final MsgEntity _item;
        _item = new MsgEntity();
        // Each row is mapped exactly as in get. Edits to the column mapping must be made in both
        // places and in the insert's bind step.
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _item.msgId = null;
        } else {
          _item.msgId = _cursor.getString(_cursorIndexOfMsgId);
        }
        final String _tmpMsgFirstCategory;
        if (_cursor.isNull(_cursorIndexOfMsgFirstCategory)) {
          _tmpMsgFirstCategory = null;
        } else {
          _tmpMsgFirstCategory = _cursor.getString(_cursorIndexOfMsgFirstCategory);
        }
        _item.setMsgFirstCategory(_tmpMsgFirstCategory);
        final String _tmpMsgSecondCategory;
        if (_cursor.isNull(_cursorIndexOfMsgSecondCategory)) {
          _tmpMsgSecondCategory = null;
        } else {
          _tmpMsgSecondCategory = _cursor.getString(_cursorIndexOfMsgSecondCategory);
        }
        _item.setMsgSecondCategory(_tmpMsgSecondCategory);
        final String _tmpUmi;
        if (_cursor.isNull(_cursorIndexOfUmi)) {
          _tmpUmi = null;
        } else {
          _tmpUmi = _cursor.getString(_cursorIndexOfUmi);
        }
        _item.setUmi(_tmpUmi);
        final String _tmpEmi;
        if (_cursor.isNull(_cursorIndexOfEmi)) {
          _tmpEmi = null;
        } else {
          _tmpEmi = _cursor.getString(_cursorIndexOfEmi);
        }
        _item.setEmi(_tmpEmi);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final String _tmpReadStatus;
        if (_cursor.isNull(_cursorIndexOfReadStatus)) {
          _tmpReadStatus = null;
        } else {
          _tmpReadStatus = _cursor.getString(_cursorIndexOfReadStatus);
        }
        _item.setReadStatus(_tmpReadStatus);
        final String _tmpWorkStatus;
        if (_cursor.isNull(_cursorIndexOfWorkStatus)) {
          _tmpWorkStatus = null;
        } else {
          _tmpWorkStatus = _cursor.getString(_cursorIndexOfWorkStatus);
        }
        _item.setWorkStatus(_tmpWorkStatus);
        final String _tmpIconTitle;
        if (_cursor.isNull(_cursorIndexOfIconTitle)) {
          _tmpIconTitle = null;
        } else {
          _tmpIconTitle = _cursor.getString(_cursorIndexOfIconTitle);
        }
        _item.setIconTitle(_tmpIconTitle);
        final String _tmpSendTime;
        if (_cursor.isNull(_cursorIndexOfSendTime)) {
          _tmpSendTime = null;
        } else {
          _tmpSendTime = _cursor.getString(_cursorIndexOfSendTime);
        }
        _item.setSendTime(_tmpSendTime);
        final String _tmpMainTitle;
        if (_cursor.isNull(_cursorIndexOfMainTitle)) {
          _tmpMainTitle = null;
        } else {
          _tmpMainTitle = _cursor.getString(_cursorIndexOfMainTitle);
        }
        _item.setMainTitle(_tmpMainTitle);
        final String _tmpMainTitleColor;
        if (_cursor.isNull(_cursorIndexOfMainTitleColor)) {
          _tmpMainTitleColor = null;
        } else {
          _tmpMainTitleColor = _cursor.getString(_cursorIndexOfMainTitleColor);
        }
        _item.setMainTitleColor(_tmpMainTitleColor);
        final String _tmpSubTitle;
        if (_cursor.isNull(_cursorIndexOfSubTitle)) {
          _tmpSubTitle = null;
        } else {
          _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        }
        _item.setSubTitle(_tmpSubTitle);
        final String _tmpSubTitleColor;
        if (_cursor.isNull(_cursorIndexOfSubTitleColor)) {
          _tmpSubTitleColor = null;
        } else {
          _tmpSubTitleColor = _cursor.getString(_cursorIndexOfSubTitleColor);
        }
        _item.setSubTitleColor(_tmpSubTitleColor);
        final String _tmpDetailLinkShow;
        if (_cursor.isNull(_cursorIndexOfDetailLinkShow)) {
          _tmpDetailLinkShow = null;
        } else {
          _tmpDetailLinkShow = _cursor.getString(_cursorIndexOfDetailLinkShow);
        }
        _item.setDetailLinkShow(_tmpDetailLinkShow);
        final String _tmpDetailLinkText;
        if (_cursor.isNull(_cursorIndexOfDetailLinkText)) {
          _tmpDetailLinkText = null;
        } else {
          _tmpDetailLinkText = _cursor.getString(_cursorIndexOfDetailLinkText);
        }
        _item.setDetailLinkText(_tmpDetailLinkText);
        final String _tmpDetailLinkUrl;
        if (_cursor.isNull(_cursorIndexOfDetailLinkUrl)) {
          _tmpDetailLinkUrl = null;
        } else {
          _tmpDetailLinkUrl = _cursor.getString(_cursorIndexOfDetailLinkUrl);
        }
        _item.setDetailLinkUrl(_tmpDetailLinkUrl);
        final String _tmpBottomImgShow;
        if (_cursor.isNull(_cursorIndexOfBottomImgShow)) {
          _tmpBottomImgShow = null;
        } else {
          _tmpBottomImgShow = _cursor.getString(_cursorIndexOfBottomImgShow);
        }
        _item.setBottomImgShow(_tmpBottomImgShow);
        final String _tmpBottomImgUrl;
        if (_cursor.isNull(_cursorIndexOfBottomImgUrl)) {
          _tmpBottomImgUrl = null;
        } else {
          _tmpBottomImgUrl = _cursor.getString(_cursorIndexOfBottomImgUrl);
        }
        _item.setBottomImgUrl(_tmpBottomImgUrl);
        final boolean _tmpHasRead;
        final int _tmp;
        // Same integer-to-boolean rule as in get: 0 becomes false, and any other value becomes
        // true.
        _tmp = _cursor.getInt(_cursorIndexOfHasRead);
        _tmpHasRead = _tmp != 0;
        _item.setHasRead(_tmpHasRead);
        final String _tmpSubButtonList;
        if (_cursor.isNull(_cursorIndexOfSubButtonList)) {
          _tmpSubButtonList = null;
        } else {
          _tmpSubButtonList = _cursor.getString(_cursorIndexOfSubButtonList);
        }
        // The button column is decoded by the button converter and the two text columns by the
        // text converter, matching how the insert encoded them.
        _item.setSubButtonList(__msgButtonConverter.stringToObj(_tmpSubButtonList));
        final String _tmpMidTextList;
        if (_cursor.isNull(_cursorIndexOfMidTextList)) {
          _tmpMidTextList = null;
        } else {
          _tmpMidTextList = _cursor.getString(_cursorIndexOfMidTextList);
        }
        _item.setMidTextList(__msgTextConverter.stringToObj(_tmpMidTextList));
        final String _tmpBottomTextList;
        if (_cursor.isNull(_cursorIndexOfBottomTextList)) {
          _tmpBottomTextList = null;
        } else {
          _tmpBottomTextList = _cursor.getString(_cursorIndexOfBottomTextList);
        }
        _item.setBottomTextList(__msgTextConverter.stringToObj(_tmpBottomTextList));
        // Rows are appended in cursor order, so the list keeps the query's newest-first ordering.
        _result.add(_item);
      }
      // When nothing matches, the method returns an empty list, never null.
      return _result;
    } finally {
      // Same cleanup order as in get: the cursor is closed first, then the pooled statement is
      // released, even when mapping a row fails.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, so this DAO needs no converter classes supplied from outside. Both
   * converters it uses are created directly in its own fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
