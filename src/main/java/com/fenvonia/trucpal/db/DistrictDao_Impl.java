/*
 * Stores and lists administrative districts in the District table. insertDistricts writes a whole
 * collection with INSERT OR REPLACE inside one transaction, so the batch either commits as a whole
 * or not at all. getCities returns every row with level 2 or less, ordered by firstLetter, and
 * getCitiesByKeyword adds a substring match on name. Most columns are read and written through
 * public fields of District, while level goes through getLevel and setLevel.
 */
package com.fenvonia.trucpal.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvonia.trucpal.entity.District;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DistrictDao_Impl implements DistrictDao {
  private final RoomDatabase __db;

  // Built once with this DAO; its compiled insert is reused for every row of every batch.
  private final EntityInsertionAdapter<District> __insertionAdapterOfDistrict;

  public DistrictDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDistrict = new EntityInsertionAdapter<District>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that breaks a unique or primary key constraint replaces the
        // existing row instead of failing the batch.
        return "INSERT OR REPLACE INTO `District` (`code`,`pCode`,`cityCode`,`name`,`level`,`pinyin`,`firstLetter`,`letter`,`lat`,`lng`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, District value) {
        // Each string field is null-checked and bound as NULL when absent; level is bound without
        // a check.
        if (value.code == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.code);
        }
        if (value.pCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.pCode);
        }
        if (value.cityCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.cityCode);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        stmt.bindLong(5, value.getLevel());
        if (value.pinyin == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.pinyin);
        }
        if (value.firstLetter == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.firstLetter);
        }
        if (value.letter == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.letter);
        }
        // lat and lng are bound as strings, so coordinates are stored as the text held in the
        // fields.
        if (value.lat == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.lat);
        }
        if (value.lng == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.lng);
        }
      }
    };
  }

  @Override
  public void insertDistricts(final Collection<District> districts) {
    // Room throws here when this is called inside a suspending transaction, as it does for every
    // query in this DAO.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the shared insert once per element, in iteration order. An empty
      // collection inserts nothing and commits an empty transaction.
      __insertionAdapterOfDistrict.insert(districts);
      // Set only after every element was inserted. If any insert throws, endTransaction rolls back
      // the rows already written in this batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<District> getCities() {
    // level<=2 keeps rows with level 2 or lower; rows with the same firstLetter come back in no
    // set order.
    final String _sql = "select * from District where level<=2 order by firstLetter";
    // The query has no arguments, so the pooled statement is acquired with 0 slots and released in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfPCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pCode");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfFirstLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLetter");
      final int _cursorIndexOfLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      // Presized from the row count. No match gives an empty list, not null.
      final List<District> _result = new ArrayList<District>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final District _item;
        _item = new District();
        // Fields are filled straight from the cursor, with isNull checked first so a NULL column
        // stays null.
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _item.code = null;
        } else {
          _item.code = _cursor.getString(_cursorIndexOfCode);
        }
        if (_cursor.isNull(_cursorIndexOfPCode)) {
          _item.pCode = null;
        } else {
          _item.pCode = _cursor.getString(_cursorIndexOfPCode);
        }
        if (_cursor.isNull(_cursorIndexOfCityCode)) {
          _item.cityCode = null;
        } else {
          _item.cityCode = _cursor.getString(_cursorIndexOfCityCode);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _item.pinyin = null;
        } else {
          _item.pinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        if (_cursor.isNull(_cursorIndexOfFirstLetter)) {
          _item.firstLetter = null;
        } else {
          _item.firstLetter = _cursor.getString(_cursorIndexOfFirstLetter);
        }
        if (_cursor.isNull(_cursorIndexOfLetter)) {
          _item.letter = null;
        } else {
          _item.letter = _cursor.getString(_cursorIndexOfLetter);
        }
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _item.lat = null;
        } else {
          _item.lat = _cursor.getString(_cursorIndexOfLat);
        }
        if (_cursor.isNull(_cursorIndexOfLng)) {
          _item.lng = null;
        } else {
          _item.lng = _cursor.getString(_cursorIndexOfLng);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<District> getCitiesByKeyword(final String keyword) {
    // The keyword sits between two % wildcards, so it matches anywhere in name: keyword 'ab'
    // matches any name containing 'ab' at any position. SQLite's LIKE ignores case only for ASCII
    // letters, and a '%' or '_' inside the keyword acts as a wildcard too.
    final String _sql = "select * from District where level<=2  and name like ('%' || ? || '%') order by firstLetter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null keyword makes '%' || NULL || '%' evaluate to NULL, and LIKE NULL matches nothing, so
    // the list is empty. An empty keyword gives '%%', which returns every row with level 2 or less
    // and a non-null name.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfPCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pCode");
      final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfPinyin = CursorUtil.getColumnIndexOrThrow(_cursor, "pinyin");
      final int _cursorIndexOfFirstLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLetter");
      final int _cursorIndexOfLetter = CursorUtil.getColumnIndexOrThrow(_cursor, "letter");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      // Rows are mapped exactly as in getCities.
      final List<District> _result = new ArrayList<District>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final District _item;
        _item = new District();
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _item.code = null;
        } else {
          _item.code = _cursor.getString(_cursorIndexOfCode);
        }
        if (_cursor.isNull(_cursorIndexOfPCode)) {
          _item.pCode = null;
        } else {
          _item.pCode = _cursor.getString(_cursorIndexOfPCode);
        }
        if (_cursor.isNull(_cursorIndexOfCityCode)) {
          _item.cityCode = null;
        } else {
          _item.cityCode = _cursor.getString(_cursorIndexOfCityCode);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        if (_cursor.isNull(_cursorIndexOfPinyin)) {
          _item.pinyin = null;
        } else {
          _item.pinyin = _cursor.getString(_cursorIndexOfPinyin);
        }
        if (_cursor.isNull(_cursorIndexOfFirstLetter)) {
          _item.firstLetter = null;
        } else {
          _item.firstLetter = _cursor.getString(_cursorIndexOfFirstLetter);
        }
        if (_cursor.isNull(_cursorIndexOfLetter)) {
          _item.letter = null;
        } else {
          _item.letter = _cursor.getString(_cursorIndexOfLetter);
        }
        if (_cursor.isNull(_cursorIndexOfLat)) {
          _item.lat = null;
        } else {
          _item.lat = _cursor.getString(_cursorIndexOfLat);
        }
        if (_cursor.isNull(_cursorIndexOfLng)) {
          _item.lng = null;
        } else {
          _item.lng = _cursor.getString(_cursorIndexOfLng);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Room needs no TypeConverter for District.
    return Collections.emptyList();
  }
}
