/*
 * Stores and reads conversation rows in the ConversationBean table through Room. Writes go through
 * one insertion adapter, which maps the bean's eleven properties onto an INSERT OR REPLACE
 * statement run inside a transaction. Reads acquire a pooled RoomSQLiteQuery, bind umi and emi
 * (plus msgFirstCategory in get), run it with DBUtil and copy each cursor row into a new
 * ConversationBean. Every query closes its cursor and releases its statement in a finally block,
 * so both are freed even when mapping throws. Each read and write blocks the calling thread and is
 * rejected inside a suspending transaction.
 */
package com.fenvonia.trucpal.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvonia.trucpal.entity.ConversationBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDao_Impl implements ConversationDao {
  // The Room database that every statement runs on; put opens and ends its transaction on it
  // directly.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConversationBean> __insertionAdapterOfConversationBean;

  // The adapter is tied to this database and compiles its insert on first use, then reuses it for
  // every later put.
  public ConversationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversationBean = new EntityInsertionAdapter<ConversationBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that when the new row breaks a unique or primary key constraint, SQLite
        // deletes the conflicting row and inserts this one, so put also serves as an update.
        return "INSERT OR REPLACE INTO `ConversationBean` (`id`,`msgFirstCategory`,`umi`,`emi`,`title`,`content`,`lastMsgId`,`time`,`unreadCount`,`hasReadLast`,`orderIndex`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationBean value) {
        // Placeholders are 1-based and follow the column list above. A reference property that is
        // null is bound as SQL NULL instead of being dereferenced.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getMsgFirstCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsgFirstCategory());
        }
        if (value.getUmi() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUmi());
        }
        if (value.getEmi() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmi());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        if (value.getLastMsgId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastMsgId());
        }
        if (value.getTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTime());
        }
        // unreadCount and orderIndex are bound as integers without a null check.
        stmt.bindLong(9, value.getUnreadCount());
        final int _tmp;
        // SQLite has no boolean type, so hasReadLast is stored as 1 for true and 0 for false; the
        // readers turn any non-zero value back into true.
        _tmp = value.getHasReadLast() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getOrderIndex());
      }
    };
  }

  @Override
  public long put(final ConversationBean bean) {
    // Room rejects a blocking call made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row.
      long _result = __insertionAdapterOfConversationBean.insertAndReturnId(bean);
      // Reached only if the insert did not throw. endTransaction in the finally block commits when
      // this mark is set and rolls back otherwise.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs even if the insert throws, so the database is never left with this transaction open.
      __db.endTransaction();
    }
  }

  @Override
  public List<ConversationBean> queryList(final String umi, final String emi) {
    // Rows with equal time come back in no defined order relative to each other.
    final String _sql = "SELECT * FROM ConversationBean WHERE umi = ? AND emi = ? ORDER BY time desc";
    // acquire takes a statement with room for 2 arguments from Room's pool; release in the finally
    // block returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument is bound as NULL, and umi = NULL is never true in SQL. So queryList(null,
    // emi) returns an empty list, not the rows whose umi is null.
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
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as the database returns it, without a copy, and null means no
    // CancellationSignal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMsgFirstCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFirstCategory");
      final int _cursorIndexOfUmi = CursorUtil.getColumnIndexOrThrow(_cursor, "umi");
      final int _cursorIndexOfEmi = CursorUtil.getColumnIndexOrThrow(_cursor, "emi");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLastMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfHasReadLast = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReadLast");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      // Presized from the row count. No match gives an empty list, never null.
      final List<ConversationBean> _result = new ArrayList<ConversationBean>(_cursor.getCount());
      // The cursor starts before the first row, so each pass reads one row and an empty cursor
      // skips the loop.
      while(_cursor.moveToNext()) {
        final ConversationBean _item;
        _item = new ConversationBean();
        final Long _tmpId;
        // Nullable columns are checked with isNull first, so a NULL id stays null instead of
        // becoming 0 through getLong.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpMsgFirstCategory;
        if (_cursor.isNull(_cursorIndexOfMsgFirstCategory)) {
          _tmpMsgFirstCategory = null;
        } else {
          _tmpMsgFirstCategory = _cursor.getString(_cursorIndexOfMsgFirstCategory);
        }
        _item.setMsgFirstCategory(_tmpMsgFirstCategory);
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
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpLastMsgId;
        if (_cursor.isNull(_cursorIndexOfLastMsgId)) {
          _tmpLastMsgId = null;
        } else {
          _tmpLastMsgId = _cursor.getString(_cursorIndexOfLastMsgId);
        }
        _item.setLastMsgId(_tmpLastMsgId);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _item.setTime(_tmpTime);
        final int _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _item.setUnreadCount(_tmpUnreadCount);
        final boolean _tmpHasReadLast;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasReadLast);
        _tmpHasReadLast = _tmp != 0;
        _item.setHasReadLast(_tmpHasReadLast);
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        _item.setOrderIndex(_tmpOrderIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int queryConversationSize(final String umi, final String emi) {
    // Count(*) counts every matching row, including rows whose other columns are NULL.
    final String _sql = "SELECT Count(*) FROM ConversationBean WHERE umi = ? AND emi = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query without GROUP BY always yields one row, so the 0 branch only covers an
      // empty cursor.
      if(_cursor.moveToFirst()) {
        // Column 0 is the count, the only column this query returns.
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
  public ConversationBean get(final String umi, final String emi, final String msgFirstCategory) {
    // There is no ORDER BY and no LIMIT. If several rows match, whichever the cursor returns first
    // is used and the rest are ignored.
    final String _sql = "SELECT * FROM ConversationBean WHERE umi = ? AND emi = ? AND msgFirstCategory = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // As in queryList, a null in any of the three arguments binds NULL, and that row filter then
    // matches nothing.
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMsgFirstCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "msgFirstCategory");
      final int _cursorIndexOfUmi = CursorUtil.getColumnIndexOrThrow(_cursor, "umi");
      final int _cursorIndexOfEmi = CursorUtil.getColumnIndexOrThrow(_cursor, "emi");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLastMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfHasReadLast = CursorUtil.getColumnIndexOrThrow(_cursor, "hasReadLast");
      final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final ConversationBean _result;
      // No matching row makes get return null, so callers must handle a missing conversation.
      if(_cursor.moveToFirst()) {
        _result = new ConversationBean();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpMsgFirstCategory;
        if (_cursor.isNull(_cursorIndexOfMsgFirstCategory)) {
          _tmpMsgFirstCategory = null;
        } else {
          _tmpMsgFirstCategory = _cursor.getString(_cursorIndexOfMsgFirstCategory);
        }
        _result.setMsgFirstCategory(_tmpMsgFirstCategory);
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
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final String _tmpLastMsgId;
        if (_cursor.isNull(_cursorIndexOfLastMsgId)) {
          _tmpLastMsgId = null;
        } else {
          _tmpLastMsgId = _cursor.getString(_cursorIndexOfLastMsgId);
        }
        _result.setLastMsgId(_tmpLastMsgId);
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _result.setTime(_tmpTime);
        final int _tmpUnreadCount;
        _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        _result.setUnreadCount(_tmpUnreadCount);
        final boolean _tmpHasReadLast;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasReadLast);
        _tmpHasReadLast = _tmp != 0;
        _result.setHasReadLast(_tmpHasReadLast);
        final int _tmpOrderIndex;
        _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
        _result.setOrderIndex(_tmpOrderIndex);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Room needs no TypeConverter for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
