/*
 * Builds and manages the app's SQLite database through Room. createOpenHelper wraps a
 * RoomOpenHelper delegate and passes it to the configured open-helper factory; the delegate
 * creates, drops, opens and validates the twelve tables. The invalidation tracker is given the
 * same twelve table names so observers hear about writes. clearAllTables empties every table in
 * one transaction, then checkpoints and vacuums. Each DAO getter builds its implementation once,
 * with this database as owner, and caches it in a volatile field. The DDL in createAllTables, the
 * expected TableInfo in onValidateSchema, and the table lists in dropAllTables, clearAllTables and
 * the tracker describe one schema and must change together, along with the version and identity
 * hash.
 */
package com.fenvonia.trucpal.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database for DbCreator. The Room base class calls createOpenHelper and
 * createInvalidationTracker while it initializes, and callers reach the tables only through the
 * DAO accessors at the end of the class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DbCreator_Impl extends DbCreator {
  // Cached DAO instances, one field per accessor, each null until its accessor first runs. They
  // are volatile so the unlocked null check in an accessor sees a fully built instance that
  // another thread published while holding the lock.
  private volatile UserDao _userDao;

  // Set once by mapSearchDao() and read without a lock afterwards, which is why it has to stay
  // volatile.
  private volatile MapSearchDao _mapSearchDao;

  // Holds the single IpDao_Impl after the first ipDao() call; it stays null before that call.
  private volatile IpDao _ipDao;

  // Filled lazily by userEntityDao(); once set it is never reassigned.
  private volatile UserEntityDao _userEntityDao;

  // Filled lazily by tempUserEntityDao(), under the same rules as the other cached DAO fields.
  private volatile TempUserEntityDao _tempUserEntityDao;

  // Filled lazily by conversationDao(); read on the lock-free fast path.
  private volatile ConversationDao _conversationDao;

  // Filled lazily by dicDao(); null until that call.
  private volatile DicDao _dicDao;

  // Filled lazily by msgDao(); once set it is shared by all callers.
  private volatile MsgDao _msgDao;

  // Backing field for kvDao(); the field's capitalisation differs from the method name, but both
  // refer to the same cached instance.
  private volatile KVDao _kVDao;

  // Filled lazily by miniDao().
  private volatile MiniDao _miniDao;

  // Filled lazily by districtDao().
  private volatile DistrictDao _districtDao;

  // Filled lazily by districtEntityDao(), the last of the twelve cached DAOs.
  private volatile DistrictEntityDao _districtEntityDao;

  // Called by the base class during initialization; it returns the helper through which every
  // connection is opened. The delegate below decides what happens on first creation, on
  // destructive migration, on each open and during validation. The two strings passed after it
  // identify the schema.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 9 is the schema version. When an existing file has a lower version, Room runs the migrations
    // supplied in configuration and then checks the result with onValidateSchema. The first hash
    // argument must equal the value that createAllTables writes into room_master_table; the last
    // is an alternative hash also accepted in that comparison.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // mainId is the TEXT primary key. notSignFleetNum, hasAccount, isAdmin and hasBankCard are
        // NOT NULL with no default, so every insert has to supply them. substitutePayStatus and
        // unreadMsgCount default to 0, so an insert that omits them still satisfies NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`mainId` TEXT NOT NULL, `authenticationStatus` TEXT, `completeStatus` TEXT, `entityName` TEXT, `entityType` TEXT, `status` TEXT, `userMainId` TEXT, `userName` TEXT, `roleName` TEXT, `identity` TEXT, `account` TEXT, `idno` TEXT, `unifiedCode` TEXT, `bankCardList` TEXT, `unionRegStatus` TEXT, `unionRegisterNo` TEXT, `accountProgress` TEXT, `notSignFleetNum` INTEGER NOT NULL, `hasAccount` INTEGER NOT NULL, `isAdmin` INTEGER NOT NULL, `hasBankCard` INTEGER NOT NULL, `logoUrl` TEXT, `userLogoUrl` TEXT, `taxType` TEXT, `regionCode` TEXT, `address` TEXT, `abbName` TEXT, `substitutePayStatus` INTEGER NOT NULL DEFAULT 0, `unreadMsgCount` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`mainId`))");
        // mainId is again the TEXT key. createTime is the only other NOT NULL column and has no
        // default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TempUserEntity` (`mainId` TEXT NOT NULL, `authenticationStatus` TEXT, `entityName` TEXT, `entityType` TEXT, `userMainId` TEXT, `roleName` TEXT, `identity` TEXT, `idno` TEXT, `unifiedCode` TEXT, `createTime` INTEGER NOT NULL, PRIMARY KEY(`mainId`))");
        // id is INTEGER PRIMARY KEY AUTOINCREMENT: inserting a null id makes SQLite assign one,
        // and a deleted id is never reused. The DDL does not mark it NOT NULL, which is why
        // validation records notNull false for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConversationBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `msgFirstCategory` TEXT, `umi` TEXT, `emi` TEXT, `title` TEXT, `content` TEXT, `lastMsgId` TEXT, `time` TEXT, `unreadCount` INTEGER NOT NULL, `hasReadLast` INTEGER NOT NULL, `orderIndex` INTEGER NOT NULL)");
        // This index and the next speed lookups by msgFirstCategory and by umi. Their names must
        // also appear in the expected index set for ConversationBean.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ConversationBean_msgFirstCategory` ON `ConversationBean` (`msgFirstCategory`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ConversationBean_umi` ON `ConversationBean` (`umi`)");
        // Same nullable autoincrement key as ConversationBean; every other column is nullable
        // TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DicEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `keyType` TEXT, `dataKey` TEXT, `dataValue` TEXT)");
        // msgId is the key. The two category columns and the three list columns default to the
        // empty string rather than NULL when an insert leaves them out. hasRead is the only other
        // NOT NULL column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MsgEntity` (`msgId` TEXT NOT NULL, `msgFirstCategory` TEXT DEFAULT '', `msgSecondCategory` TEXT DEFAULT '', `umi` TEXT, `emi` TEXT, `icon` TEXT, `readStatus` TEXT, `workStatus` TEXT, `iconTitle` TEXT, `sendTime` TEXT, `mainTitle` TEXT, `mainTitleColor` TEXT, `subTitle` TEXT, `subTitleColor` TEXT, `detailLinkShow` TEXT, `detailLinkText` TEXT, `detailLinkUrl` TEXT, `bottomImgShow` TEXT, `bottomImgUrl` TEXT, `hasRead` INTEGER NOT NULL, `subButtonList` TEXT DEFAULT '', `midTextList` TEXT DEFAULT '', `bottomTextList` TEXT DEFAULT '', PRIMARY KEY(`msgId`))");
        // This index and the two after it cover both category columns and umi, matching the
        // three-entry index set checked in validation.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MsgEntity_msgFirstCategory` ON `MsgEntity` (`msgFirstCategory`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MsgEntity_msgSecondCategory` ON `MsgEntity` (`msgSecondCategory`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_MsgEntity_umi` ON `MsgEntity` (`umi`)");
        // Keyed by cacheKey. Each typed value column is nullable, so a row can fill any one of
        // objVal, boolVal, longVal, intVal or strVal and leave the rest NULL. umi defaults to ''
        // and is indexed on the next line.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `KVEntity` (`cacheKey` TEXT NOT NULL, `umi` TEXT DEFAULT '', `objVal` TEXT, `boolVal` INTEGER, `longVal` INTEGER, `intVal` INTEGER, `strVal` TEXT, PRIMARY KEY(`cacheKey`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_KVEntity_umi` ON `KVEntity` (`umi`)");
        // umi is the key. entitySize defaults to 0, while hasPersonalEntity is NOT NULL without a
        // default and has to be supplied.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`umi` TEXT NOT NULL, `uname` TEXT, `mobile` TEXT, `accessToken` TEXT, `refreshToken` TEXT, `avatarUrl` TEXT, `hasPersonalEntity` INTEGER NOT NULL, `entitySize` INTEGER NOT NULL DEFAULT 0, `entityId` TEXT, `entityName` TEXT, `entityType` TEXT, PRIMARY KEY(`umi`))");
        // `order` is an SQL keyword, so the backticks around every identifier are what make this
        // column name legal. env and order are both required integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppIpConfigEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `module` TEXT, `hostName` TEXT, `hostDomain` TEXT, `env` INTEGER NOT NULL, `order` INTEGER NOT NULL)");
        // Autoincrement key. cacheTime is a nullable INTEGER, and lat and lng are stored as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MapSearch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `address` TEXT, `province` TEXT, `city` TEXT, `area` TEXT, `postCode` TEXT, `lat` TEXT, `lng` TEXT, `cacheTime` INTEGER)");
        // appId is a TEXT key; the other three columns are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MiniAppInfo` (`appId` TEXT NOT NULL, `path` TEXT, `name` TEXT, `icon` TEXT, PRIMARY KEY(`appId`))");
        // Every column is NOT NULL, so an insert with any null field fails with a constraint
        // error. code is the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `District` (`code` TEXT NOT NULL, `pCode` TEXT NOT NULL, `cityCode` TEXT NOT NULL, `name` TEXT NOT NULL, `level` INTEGER NOT NULL, `pinyin` TEXT NOT NULL, `firstLetter` TEXT NOT NULL, `letter` TEXT NOT NULL, `lat` TEXT NOT NULL, `lng` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // id is a TEXT key. plateNoArea, zipcode and abbreviation are the only nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DistrictEntity` (`id` TEXT NOT NULL, `plateNoArea` TEXT, `regionCode` TEXT NOT NULL, `regionName` TEXT NOT NULL, `name` TEXT NOT NULL, `regionPid` TEXT NOT NULL, `zipcode` TEXT, `abbreviation` TEXT, PRIMARY KEY(`id`))");
        // Room's bookkeeping table. The fixed row id 42 holds the schema identity hash, and INSERT
        // OR REPLACE overwrites that row instead of adding a second one. The hash literal must
        // equal the identity hash passed to RoomOpenHelper below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6656070889a67f8da2ea2226b67c187e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `TempUserEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ConversationBean`");
        _db.execSQL("DROP TABLE IF EXISTS `DicEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MsgEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `KVEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `AppIpConfigEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `MapSearch`");
        _db.execSQL("DROP TABLE IF EXISTS `MiniAppInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `District`");
        _db.execSQL("DROP TABLE IF EXISTS `DistrictEntity`");
        // mCallbacks is null when no callbacks were added while building the database, hence the
        // guard. The loop reads the size once and notifies callbacks in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the invalidation tracker and the callbacks run, because
        // both work through this database handle.
        mDatabase = _db;
        // Prepares the tracker's bookkeeping on this connection. Later writes to the twelve
        // tracked tables can then be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks run last, after the tracker is ready, so any query they issue is already
            // observed.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No work is done after migrations; the schema is checked separately in onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 29 equals the column count. The Column arguments are name, SQL type, not-null
        // flag, primary-key position (1 for the single key column, 0 for all others),
        // default-value text and origin.
        final HashMap<String, TableInfo.Column> _columnsUserEntity = new HashMap<String, TableInfo.Column>(29);
        // notNull true and position 1 mirror TEXT NOT NULL plus PRIMARY KEY(`mainId`) in the DDL.
        _columnsUserEntity.put("mainId", new TableInfo.Column("mainId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("authenticationStatus", new TableInfo.Column("authenticationStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("completeStatus", new TableInfo.Column("completeStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("entityName", new TableInfo.Column("entityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("entityType", new TableInfo.Column("entityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("userMainId", new TableInfo.Column("userMainId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("roleName", new TableInfo.Column("roleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("identity", new TableInfo.Column("identity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("idno", new TableInfo.Column("idno", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("unifiedCode", new TableInfo.Column("unifiedCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("bankCardList", new TableInfo.Column("bankCardList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("unionRegStatus", new TableInfo.Column("unionRegStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("unionRegisterNo", new TableInfo.Column("unionRegisterNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("accountProgress", new TableInfo.Column("accountProgress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // INTEGER NOT NULL without a default: notNull is true while defaultValue stays null,
        // matching the bare NOT NULL in createAllTables.
        _columnsUserEntity.put("notSignFleetNum", new TableInfo.Column("notSignFleetNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("hasAccount", new TableInfo.Column("hasAccount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("isAdmin", new TableInfo.Column("isAdmin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("hasBankCard", new TableInfo.Column("hasBankCard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("userLogoUrl", new TableInfo.Column("userLogoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("taxType", new TableInfo.Column("taxType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("regionCode", new TableInfo.Column("regionCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("abbName", new TableInfo.Column("abbName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default text "0" must match DEFAULT 0 in the DDL. A table whose column lacked that
        // default would fail this comparison even with the same type and nullability.
        _columnsUserEntity.put("substitutePayStatus", new TableInfo.Column("substitutePayStatus", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUserEntity.put("unreadMsgCount", new TableInfo.Column("unreadMsgCount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // UserEntity has no foreign keys and no indexes, so both sets are empty and the table on
        // disk must have none either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserEntity = new TableInfo("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
        final TableInfo _existingUserEntity = TableInfo.read(_db, "UserEntity");
        if (!_infoUserEntity.equals(_existingUserEntity)) {
          // The message embeds the fully qualified entity class and both descriptions, so the
          // differing column shows up in the resulting error.
          return new RoomOpenHelper.ValidationResult(false, "UserEntity(com.fenvonia.trucpal.entity.UserEntity).\n"
                  + " Expected:\n" + _infoUserEntity + "\n"
                  + " Found:\n" + _existingUserEntity);
        }
        // Ten columns. Apart from mainId, only createTime carries notNull true.
        final HashMap<String, TableInfo.Column> _columnsTempUserEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsTempUserEntity.put("mainId", new TableInfo.Column("mainId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempUserEntity.put("authenticationStatus", new TableInfo.Column("authenticationStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempUserEntity.put("entityName", new TableInfo.Column("entityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempUserEntity.put("entityType", new TableInfo.Column("entityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempUserEntity.put("userMainId", new TableInfo.Column("userMainId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempUserEntity.put("roleName", new TableInfo.Column("roleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempUserEntity.put("identity", new TableInfo.Column("identity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempUserEntity.put("idno", new TableInfo.Column("idno", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempUserEntity.put("unifiedCode", new TableInfo.Column("unifiedCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTempUserEntity.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTempUserEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTempUserEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTempUserEntity = new TableInfo("TempUserEntity", _columnsTempUserEntity, _foreignKeysTempUserEntity, _indicesTempUserEntity);
        final TableInfo _existingTempUserEntity = TableInfo.read(_db, "TempUserEntity");
        if (!_infoTempUserEntity.equals(_existingTempUserEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TempUserEntity(com.fenvonia.trucpal.entity.TempUserEntity).\n"
                  + " Expected:\n" + _infoTempUserEntity + "\n"
                  + " Found:\n" + _existingTempUserEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsConversationBean = new HashMap<String, TableInfo.Column>(11);
        // id is the autoincrement key at position 1 but has notNull false, because the DDL
        // declares it INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL.
        _columnsConversationBean.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationBean.put("msgFirstCategory", new TableInfo.Column("msgFirstCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationBean.put("umi", new TableInfo.Column("umi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationBean.put("emi", new TableInfo.Column("emi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationBean.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationBean.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationBean.put("lastMsgId", new TableInfo.Column("lastMsgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationBean.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationBean.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationBean.put("hasReadLast", new TableInfo.Column("hasReadLast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationBean.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversationBean = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 2 for the two single-column indexes created with the table. Their names must
        // match the CREATE INDEX statements character for character.
        final HashSet<TableInfo.Index> _indicesConversationBean = new HashSet<TableInfo.Index>(2);
        // false marks the index as non-unique, matching CREATE INDEX without UNIQUE.
        _indicesConversationBean.add(new TableInfo.Index("index_ConversationBean_msgFirstCategory", false, Arrays.asList("msgFirstCategory")));
        _indicesConversationBean.add(new TableInfo.Index("index_ConversationBean_umi", false, Arrays.asList("umi")));
        final TableInfo _infoConversationBean = new TableInfo("ConversationBean", _columnsConversationBean, _foreignKeysConversationBean, _indicesConversationBean);
        final TableInfo _existingConversationBean = TableInfo.read(_db, "ConversationBean");
        if (!_infoConversationBean.equals(_existingConversationBean)) {
          return new RoomOpenHelper.ValidationResult(false, "ConversationBean(com.fenvonia.trucpal.entity.ConversationBean).\n"
                  + " Expected:\n" + _infoConversationBean + "\n"
                  + " Found:\n" + _existingConversationBean);
        }
        final HashMap<String, TableInfo.Column> _columnsDicEntity = new HashMap<String, TableInfo.Column>(4);
        // Same nullable autoincrement key shape as ConversationBean.id. The remaining three
        // columns are nullable TEXT.
        _columnsDicEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDicEntity.put("keyType", new TableInfo.Column("keyType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDicEntity.put("dataKey", new TableInfo.Column("dataKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDicEntity.put("dataValue", new TableInfo.Column("dataValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDicEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDicEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDicEntity = new TableInfo("DicEntity", _columnsDicEntity, _foreignKeysDicEntity, _indicesDicEntity);
        final TableInfo _existingDicEntity = TableInfo.read(_db, "DicEntity");
        if (!_infoDicEntity.equals(_existingDicEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DicEntity(com.fenvonia.trucpal.entity.DicEntity).\n"
                  + " Expected:\n" + _infoDicEntity + "\n"
                  + " Found:\n" + _existingDicEntity);
        }
        // Capacity 23 matches the MsgEntity column count in the DDL.
        final HashMap<String, TableInfo.Column> _columnsMsgEntity = new HashMap<String, TableInfo.Column>(23);
        _columnsMsgEntity.put("msgId", new TableInfo.Column("msgId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The default text "''" is the SQL literal for an empty string, as written in DEFAULT ''
        // above; a null default here would instead mean no DEFAULT clause.
        _columnsMsgEntity.put("msgFirstCategory", new TableInfo.Column("msgFirstCategory", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("msgSecondCategory", new TableInfo.Column("msgSecondCategory", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("umi", new TableInfo.Column("umi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("emi", new TableInfo.Column("emi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("readStatus", new TableInfo.Column("readStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("workStatus", new TableInfo.Column("workStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("iconTitle", new TableInfo.Column("iconTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("sendTime", new TableInfo.Column("sendTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("mainTitle", new TableInfo.Column("mainTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("mainTitleColor", new TableInfo.Column("mainTitleColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("subTitleColor", new TableInfo.Column("subTitleColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("detailLinkShow", new TableInfo.Column("detailLinkShow", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("detailLinkText", new TableInfo.Column("detailLinkText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("detailLinkUrl", new TableInfo.Column("detailLinkUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("bottomImgShow", new TableInfo.Column("bottomImgShow", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("bottomImgUrl", new TableInfo.Column("bottomImgUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // hasRead is the only NOT NULL column besides msgId, and it has no default.
        _columnsMsgEntity.put("hasRead", new TableInfo.Column("hasRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("subButtonList", new TableInfo.Column("subButtonList", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("midTextList", new TableInfo.Column("midTextList", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgEntity.put("bottomTextList", new TableInfo.Column("bottomTextList", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsgEntity = new HashSet<TableInfo.ForeignKey>(0);
        // Three non-unique indexes: msgFirstCategory, msgSecondCategory and umi.
        final HashSet<TableInfo.Index> _indicesMsgEntity = new HashSet<TableInfo.Index>(3);
        _indicesMsgEntity.add(new TableInfo.Index("index_MsgEntity_msgFirstCategory", false, Arrays.asList("msgFirstCategory")));
        _indicesMsgEntity.add(new TableInfo.Index("index_MsgEntity_msgSecondCategory", false, Arrays.asList("msgSecondCategory")));
        _indicesMsgEntity.add(new TableInfo.Index("index_MsgEntity_umi", false, Arrays.asList("umi")));
        final TableInfo _infoMsgEntity = new TableInfo("MsgEntity", _columnsMsgEntity, _foreignKeysMsgEntity, _indicesMsgEntity);
        final TableInfo _existingMsgEntity = TableInfo.read(_db, "MsgEntity");
        if (!_infoMsgEntity.equals(_existingMsgEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "MsgEntity(com.fenvonia.trucpal.entity.MsgEntity).\n"
                  + " Expected:\n" + _infoMsgEntity + "\n"
                  + " Found:\n" + _existingMsgEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsKVEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsKVEntity.put("cacheKey", new TableInfo.Column("cacheKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // umi is nullable but defaults to '', and the index set below expects index_KVEntity_umi
        // on it.
        _columnsKVEntity.put("umi", new TableInfo.Column("umi", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsKVEntity.put("objVal", new TableInfo.Column("objVal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These INTEGER columns are nullable, unlike the INTEGER flags in other tables, so NULL is
        // a valid stored state for boolVal, longVal and intVal.
        _columnsKVEntity.put("boolVal", new TableInfo.Column("boolVal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKVEntity.put("longVal", new TableInfo.Column("longVal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKVEntity.put("intVal", new TableInfo.Column("intVal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKVEntity.put("strVal", new TableInfo.Column("strVal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKVEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKVEntity = new HashSet<TableInfo.Index>(1);
        _indicesKVEntity.add(new TableInfo.Index("index_KVEntity_umi", false, Arrays.asList("umi")));
        final TableInfo _infoKVEntity = new TableInfo("KVEntity", _columnsKVEntity, _foreignKeysKVEntity, _indicesKVEntity);
        final TableInfo _existingKVEntity = TableInfo.read(_db, "KVEntity");
        if (!_infoKVEntity.equals(_existingKVEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "KVEntity(com.fenvonia.trucpal.entity.KVEntity).\n"
                  + " Expected:\n" + _infoKVEntity + "\n"
                  + " Found:\n" + _existingKVEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(11);
        // umi is the TEXT key. entitySize is the only User column with a default ("0").
        _columnsUser.put("umi", new TableInfo.Column("umi", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("uname", new TableInfo.Column("uname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("hasPersonalEntity", new TableInfo.Column("hasPersonalEntity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull true with default "0", mirroring INTEGER NOT NULL DEFAULT 0.
        _columnsUser.put("entitySize", new TableInfo.Column("entitySize", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("entityId", new TableInfo.Column("entityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("entityName", new TableInfo.Column("entityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("entityType", new TableInfo.Column("entityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.fenvonia.trucpal.entity.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsAppIpConfigEntity = new HashMap<String, TableInfo.Column>(6);
        // Autoincrement key as in the other id tables. env and order are NOT NULL integers without
        // defaults.
        _columnsAppIpConfigEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppIpConfigEntity.put("module", new TableInfo.Column("module", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppIpConfigEntity.put("hostName", new TableInfo.Column("hostName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppIpConfigEntity.put("hostDomain", new TableInfo.Column("hostDomain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppIpConfigEntity.put("env", new TableInfo.Column("env", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The map key is the bare name order; quoting only matters in SQL text, not in this
        // comparison.
        _columnsAppIpConfigEntity.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppIpConfigEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppIpConfigEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppIpConfigEntity = new TableInfo("AppIpConfigEntity", _columnsAppIpConfigEntity, _foreignKeysAppIpConfigEntity, _indicesAppIpConfigEntity);
        final TableInfo _existingAppIpConfigEntity = TableInfo.read(_db, "AppIpConfigEntity");
        if (!_infoAppIpConfigEntity.equals(_existingAppIpConfigEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AppIpConfigEntity(com.fenvonia.trucpal.entity.AppIpConfigEntity).\n"
                  + " Expected:\n" + _infoAppIpConfigEntity + "\n"
                  + " Found:\n" + _existingAppIpConfigEntity);
        }
        // All ten columns are nullable. cacheTime is the only INTEGER besides the key, and lat and
        // lng are declared TEXT.
        final HashMap<String, TableInfo.Column> _columnsMapSearch = new HashMap<String, TableInfo.Column>(10);
        _columnsMapSearch.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapSearch.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapSearch.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapSearch.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapSearch.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapSearch.put("area", new TableInfo.Column("area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapSearch.put("postCode", new TableInfo.Column("postCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapSearch.put("lat", new TableInfo.Column("lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapSearch.put("lng", new TableInfo.Column("lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapSearch.put("cacheTime", new TableInfo.Column("cacheTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMapSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMapSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMapSearch = new TableInfo("MapSearch", _columnsMapSearch, _foreignKeysMapSearch, _indicesMapSearch);
        final TableInfo _existingMapSearch = TableInfo.read(_db, "MapSearch");
        if (!_infoMapSearch.equals(_existingMapSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "MapSearch(com.fenvonia.trucpal.entity.MapSearch).\n"
                  + " Expected:\n" + _infoMapSearch + "\n"
                  + " Found:\n" + _existingMapSearch);
        }
        final HashMap<String, TableInfo.Column> _columnsMiniAppInfo = new HashMap<String, TableInfo.Column>(4);
        // appId is the TEXT key; path, name and icon are nullable.
        _columnsMiniAppInfo.put("appId", new TableInfo.Column("appId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiniAppInfo.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiniAppInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMiniAppInfo.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMiniAppInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMiniAppInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMiniAppInfo = new TableInfo("MiniAppInfo", _columnsMiniAppInfo, _foreignKeysMiniAppInfo, _indicesMiniAppInfo);
        final TableInfo _existingMiniAppInfo = TableInfo.read(_db, "MiniAppInfo");
        if (!_infoMiniAppInfo.equals(_existingMiniAppInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "MiniAppInfo(com.fenvonia.trucpal.entity.MiniAppInfo).\n"
                  + " Expected:\n" + _infoMiniAppInfo + "\n"
                  + " Found:\n" + _existingMiniAppInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsDistrict = new HashMap<String, TableInfo.Column>(10);
        // Every District column carries notNull true, matching the all-NOT NULL DDL; code is the
        // key.
        _columnsDistrict.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistrict.put("pCode", new TableInfo.Column("pCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistrict.put("cityCode", new TableInfo.Column("cityCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistrict.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // level is the only INTEGER column in District.
        _columnsDistrict.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistrict.put("pinyin", new TableInfo.Column("pinyin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistrict.put("firstLetter", new TableInfo.Column("firstLetter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistrict.put("letter", new TableInfo.Column("letter", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistrict.put("lat", new TableInfo.Column("lat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistrict.put("lng", new TableInfo.Column("lng", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDistrict = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDistrict = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDistrict = new TableInfo("District", _columnsDistrict, _foreignKeysDistrict, _indicesDistrict);
        final TableInfo _existingDistrict = TableInfo.read(_db, "District");
        if (!_infoDistrict.equals(_existingDistrict)) {
          return new RoomOpenHelper.ValidationResult(false, "District(com.fenvonia.trucpal.entity.District).\n"
                  + " Expected:\n" + _infoDistrict + "\n"
                  + " Found:\n" + _existingDistrict);
        }
        final HashMap<String, TableInfo.Column> _columnsDistrictEntity = new HashMap<String, TableInfo.Column>(8);
        // id is the TEXT key. plateNoArea, zipcode and abbreviation are the only columns with
        // notNull false.
        _columnsDistrictEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistrictEntity.put("plateNoArea", new TableInfo.Column("plateNoArea", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistrictEntity.put("regionCode", new TableInfo.Column("regionCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistrictEntity.put("regionName", new TableInfo.Column("regionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistrictEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistrictEntity.put("regionPid", new TableInfo.Column("regionPid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistrictEntity.put("zipcode", new TableInfo.Column("zipcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDistrictEntity.put("abbreviation", new TableInfo.Column("abbreviation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDistrictEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDistrictEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDistrictEntity = new TableInfo("DistrictEntity", _columnsDistrictEntity, _foreignKeysDistrictEntity, _indicesDistrictEntity);
        final TableInfo _existingDistrictEntity = TableInfo.read(_db, "DistrictEntity");
        if (!_infoDistrictEntity.equals(_existingDistrictEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DistrictEntity(com.fenvonia.trucpal.entity.DistrictEntity).\n"
                  + " Expected:\n" + _infoDistrictEntity + "\n"
                  + " Found:\n" + _existingDistrictEntity);
        }
        // Reached only when all twelve tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6656070889a67f8da2ea2226b67c187e", "f94aa46eeacf9c56ddcfbe4e84652086");
    // The database file name comes from the builder configuration. The callback is the
    // RoomOpenHelper above, so create, upgrade and open events reach the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in configuration chooses the concrete SQLite implementation. The
    // returned helper is kept by the base class, which opens connections through it on demand.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserEntity","TempUserEntity","ConversationBean","DicEntity","MsgEntity","KVEntity","User","AppIpConfigEntity","MapSearch","MiniAppInfo","District","DistrictEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes, checkpoint and VACUUM all block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All DELETEs run in one transaction. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls everything back, so the tables are never left
      // half-cleared. No foreign keys exist, so the delete order does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UserEntity`");
      _db.execSQL("DELETE FROM `TempUserEntity`");
      _db.execSQL("DELETE FROM `ConversationBean`");
      _db.execSQL("DELETE FROM `DicEntity`");
      _db.execSQL("DELETE FROM `MsgEntity`");
      _db.execSQL("DELETE FROM `KVEntity`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `AppIpConfigEntity`");
      _db.execSQL("DELETE FROM `MapSearch`");
      _db.execSQL("DELETE FROM `MiniAppInfo`");
      _db.execSQL("DELETE FROM `District`");
      _db.execSQL("DELETE FROM `DistrictEntity`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed even on failure. The
      // checkpoint and VACUUM below then run in both outcomes.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log pages into the main file before the rebuild. The
      // returned cursor is closed at once to release it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // If the caller wrapped this call in its own transaction, endTransaction only closed the
      // nested level and the connection is still in a transaction. SQLite rejects VACUUM inside a
      // transaction, so VACUUM is skipped in that case.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the space freed by the deletes is returned to the
        // filesystem.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MapSearchDao.class, MapSearchDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IpDao.class, IpDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserEntityDao.class, UserEntityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TempUserEntityDao.class, TempUserEntityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationDao.class, ConversationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DicDao.class, DicDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MsgDao.class, MsgDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(KVDao.class, KVDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MiniDao.class, MiniDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DistrictDao.class, DistrictDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DistrictEntityDao.class, DistrictEntityDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public MapSearchDao mapSearchDao() {
    if (_mapSearchDao != null) {
      return _mapSearchDao;
    } else {
      synchronized(this) {
        if(_mapSearchDao == null) {
          _mapSearchDao = new MapSearchDao_Impl(this);
        }
        return _mapSearchDao;
      }
    }
  }

  @Override
  public IpDao ipDao() {
    if (_ipDao != null) {
      return _ipDao;
    } else {
      synchronized(this) {
        if(_ipDao == null) {
          _ipDao = new IpDao_Impl(this);
        }
        return _ipDao;
      }
    }
  }

  @Override
  public UserEntityDao userEntityDao() {
    if (_userEntityDao != null) {
      return _userEntityDao;
    } else {
      synchronized(this) {
        if(_userEntityDao == null) {
          _userEntityDao = new UserEntityDao_Impl(this);
        }
        return _userEntityDao;
      }
    }
  }

  @Override
  public TempUserEntityDao tempUserEntityDao() {
    if (_tempUserEntityDao != null) {
      return _tempUserEntityDao;
    } else {
      synchronized(this) {
        if(_tempUserEntityDao == null) {
          _tempUserEntityDao = new TempUserEntityDao_Impl(this);
        }
        return _tempUserEntityDao;
      }
    }
  }

  @Override
  public ConversationDao conversationDao() {
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      synchronized(this) {
        if(_conversationDao == null) {
          _conversationDao = new ConversationDao_Impl(this);
        }
        return _conversationDao;
      }
    }
  }

  @Override
  public DicDao dicDao() {
    if (_dicDao != null) {
      return _dicDao;
    } else {
      synchronized(this) {
        if(_dicDao == null) {
          _dicDao = new DicDao_Impl(this);
        }
        return _dicDao;
      }
    }
  }

  @Override
  public MsgDao msgDao() {
    if (_msgDao != null) {
      return _msgDao;
    } else {
      synchronized(this) {
        if(_msgDao == null) {
          _msgDao = new MsgDao_Impl(this);
        }
        return _msgDao;
      }
    }
  }

  @Override
  public KVDao kvDao() {
    if (_kVDao != null) {
      return _kVDao;
    } else {
      synchronized(this) {
        if(_kVDao == null) {
          _kVDao = new KVDao_Impl(this);
        }
        return _kVDao;
      }
    }
  }

  @Override
  public MiniDao miniDao() {
    if (_miniDao != null) {
      return _miniDao;
    } else {
      synchronized(this) {
        if(_miniDao == null) {
          _miniDao = new MiniDao_Impl(this);
        }
        return _miniDao;
      }
    }
  }

  @Override
  public DistrictDao districtDao() {
    if (_districtDao != null) {
      return _districtDao;
    } else {
      synchronized(this) {
        if(_districtDao == null) {
          _districtDao = new DistrictDao_Impl(this);
        }
        return _districtDao;
      }
    }
  }

  @Override
  public DistrictEntityDao districtEntityDao() {
    if (_districtEntityDao != null) {
      return _districtEntityDao;
    } else {
      synchronized(this) {
        if(_districtEntityDao == null) {
          _districtEntityDao = new DistrictEntityDao_Impl(this);
        }
        return _districtEntityDao;
      }
    }
  }
}
