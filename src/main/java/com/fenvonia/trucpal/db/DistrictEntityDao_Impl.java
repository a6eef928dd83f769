/*
 * Stores and reads district rows in the DistrictEntity table on top of a RoomDatabase. Writes go
 * through one insertion adapter whose INSERT OR REPLACE statement takes eight columns, bound by
 * position from the entity's fields and getters. Reads run select queries and copy each cursor row
 * back into a new DistrictEntity the same way. Every query borrows a pooled RoomSQLiteQuery and a
 * cursor, and hands both back in a finally block so they are freed even when mapping throws. The
 * batch insert runs inside one transaction.
 */
package com.fenvonia.trucpal.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenvonia.trucpal.entity.DistrictEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DistrictEntityDao_Impl implements DistrictEntityDao {
  // Database that every statement and transaction in this class runs against; set once in the
  // constructor.
  private final RoomDatabase __db;

  // Holds the insert statement and its binding logic; built once here and reused for every
  // insertDistricts call, with one statement execution per entity.
  private final EntityInsertionAdapter<DistrictEntity> __insertionAdapterOfDistrictEntity;

  public DistrictEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in the SQL text fixes the placeholder positions, so bind must use indices 1
    // to 8 in exactly that order; adding a column means changing both together.
    this.__insertionAdapterOfDistrictEntity = new EntityInsertionAdapter<DistrictEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing one on a primary or unique key
        // deletes the old row and writes this one, so re-inserting the same district overwrites it
        // instead of failing.
        return "INSERT OR REPLACE INTO `DistrictEntity` (`id`,`plateNoArea`,`regionCode`,`regionName`,`name`,`regionPid`,`zipcode`,`abbreviation`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DistrictEntity value) {
        // Each value is null-checked first because Android's bindString rejects null, so a null
        // field goes through bindNull as SQL NULL. id, regionCode, regionName, name and regionPid
        // are read as fields and the rest through getters, matching how the reading code fills
        // them.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getPlateNoArea() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlateNoArea());
        }
        if (value.regionCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.regionCode);
        }
        if (value.regionName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.regionName);
        }
        if (value.name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.name);
        }
        if (value.regionPid == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.regionPid);
        }
        if (value.getZipcode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getZipcode());
        }
        if (value.getAbbreviation() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAbbreviation());
        }
      }
    };
  }

  @Override
  public void insertDistricts(final Collection<DistrictEntity> districts) {
    // Room check that this blocking call is not made from inside a suspending transaction it
    // cannot join; it throws instead of running outside that transaction.
    __db.assertNotSuspendingTransaction();
    // All entities go in under one transaction. If any row fails, setTransactionSuccessful is
    // skipped and endTransaction rolls back the whole batch, so no partial list is left. An empty
    // collection commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDistrictEntity.insert(districts);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction must run even on failure, or the transaction would stay open on this
      // connection.
      __db.endTransaction();
    }
  }

  @Override
  public List<DistrictEntity> getDistrictEntities() {
    // Reads every row with no filter and no sort; the trailing space in the SQL has no effect.
    final String _sql = "select * from DistrictEntity ";
    // Borrows a query object with zero bind slots from Room's shared pool; it goes back through
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so a schema that no longer matches fails before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlateNoArea = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNoArea");
      final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
      final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRegionPid = CursorUtil.getColumnIndexOrThrow(_cursor, "regionPid");
      final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
      final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbreviation");
      // The list is sized from the row count up front; an empty table gives an empty list, never
      // null.
      final List<DistrictEntity> _result = new ArrayList<DistrictEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DistrictEntity _item;
        _item = new DistrictEntity();
        // Each column is null-checked before getString so SQL NULL becomes a Java null. Plain
        // fields are set directly, and the others go through temporaries into setters.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPlateNoArea;
        if (_cursor.isNull(_cursorIndexOfPlateNoArea)) {
          _tmpPlateNoArea = null;
        } else {
          _tmpPlateNoArea = _cursor.getString(_cursorIndexOfPlateNoArea);
        }
        _item.setPlateNoArea(_tmpPlateNoArea);
        if (_cursor.isNull(_cursorIndexOfRegionCode)) {
          _item.regionCode = null;
        } else {
          _item.regionCode = _cursor.getString(_cursorIndexOfRegionCode);
        }
        if (_cursor.isNull(_cursorIndexOfRegionName)) {
          _item.regionName = null;
        } else {
          _item.regionName = _cursor.getString(_cursorIndexOfRegionName);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfRegionPid)) {
          _item.regionPid = null;
        } else {
          _item.regionPid = _cursor.getString(_cursorIndexOfRegionPid);
        }
        final String _tmpZipcode;
        if (_cursor.isNull(_cursorIndexOfZipcode)) {
          _tmpZipcode = null;
        } else {
          _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
        }
        _item.setZipcode(_tmpZipcode);
        final String _tmpAbbreviation;
        if (_cursor.isNull(_cursorIndexOfAbbreviation)) {
          _tmpAbbreviation = null;
        } else {
          _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
        }
        _item.setAbbreviation(_tmpAbbreviation);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool; both steps run even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DistrictEntity> getDistrictEntities(final String regionPid) {
    // regionPid=? uses SQL equality, so a null argument binds NULL and no row matches. The result
    // is then an empty list, not the rows whose regionPid is null.
    final String _sql = "select * from DistrictEntity  where regionPid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (regionPid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, regionPid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPlateNoArea = CursorUtil.getColumnIndexOrThrow(_cursor, "plateNoArea");
      final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
      final int _cursorIndexOfRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "regionName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRegionPid = CursorUtil.getColumnIndexOrThrow(_cursor, "regionPid");
      final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
      final int _cursorIndexOfAbbreviation = CursorUtil.getColumnIndexOrThrow(_cursor, "abbreviation");
      // From here on the mapping matches the unfiltered read: one new entity per matching row, in
      // cursor order.
      final List<DistrictEntity> _result = new ArrayList<DistrictEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DistrictEntity _item;
        _item = new DistrictEntity();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpPlateNoArea;
        if (_cursor.isNull(_cursorIndexOfPlateNoArea)) {
          _tmpPlateNoArea = null;
        } else {
          _tmpPlateNoArea = _cursor.getString(_cursorIndexOfPlateNoArea);
        }
        _item.setPlateNoArea(_tmpPlateNoArea);
        if (_cursor.isNull(_cursorIndexOfRegionCode)) {
          _item.regionCode = null;
        } else {
          _item.regionCode = _cursor.getString(_cursorIndexOfRegionCode);
        }
        if (_cursor.isNull(_cursorIndexOfRegionName)) {
          _item.regionName = null;
        } else {
          _item.regionName = _cursor.getString(_cursorIndexOfRegionName);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfRegionPid)) {
          _item.regionPid = null;
        } else {
          _item.regionPid = _cursor.getString(_cursorIndexOfRegionPid);
        }
        final String _tmpZipcode;
        if (_cursor.isNull(_cursorIndexOfZipcode)) {
          _tmpZipcode = null;
        } else {
          _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
        }
        _item.setZipcode(_tmpZipcode);
        final String _tmpAbbreviation;
        if (_cursor.isNull(_cursorIndexOfAbbreviation)) {
          _tmpAbbreviation = null;
        } else {
          _tmpAbbreviation = _cursor.getString(_cursorIndexOfAbbreviation);
        }
        _item.setAbbreviation(_tmpAbbreviation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    // COUNT(id) counts only rows whose id is not NULL; for example, three rows with one null id
    // give 2.
    final String _sql = "SELECT COUNT(id) FROM DistrictEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query returns one row even on an empty table, so moveToFirst normally
      // succeeds and reads 0 there; the else branch is only a fallback.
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

  // Empty because every column maps straight to a String, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
