/*
 * Checks the Room database DbCreator in the file hgc_room. Each test opens it through open(),
 * which adds all eight migrations from 1_2 to 8_9 and allows queries on the main thread. A test
 * then writes rows through one or more DAOs and reads them back to pin down their matching,
 * ordering, paging and replace-on-put rules. One test first builds a version-1 file by hand, so
 * that open() has to migrate it. @After closes whatever database the last open() built.
 */
package com.fenvonia.trucpal.db

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.room.Room
import com.fenvonia.trucpal.entity.AppIpConfigEntity
import com.fenvonia.trucpal.entity.ConversationBean
import com.fenvonia.trucpal.entity.DicEntity
import com.fenvonia.trucpal.entity.District
import com.fenvonia.trucpal.entity.DistrictEntity
import com.fenvonia.trucpal.entity.KVEntity
import com.fenvonia.trucpal.entity.MapSearch
import com.fenvonia.trucpal.entity.MiniAppInfo
import com.fenvonia.trucpal.entity.MsgEntity
import com.fenvonia.trucpal.entity.TempUserEntity
import com.fenvonia.trucpal.entity.User
import com.fenvonia.trucpal.entity.UserEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The database needs no app start-up, so the plain Application runs these tests.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DbTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Holds the database the last open() built, so close() can release it after each test; it
     * stays null if a test never opened one.
     */
    private var db: DbCreator? = null

    /** Opens "hgc_room" the way Db.build does. */
    private fun open(): DbCreator =
        Room.databaseBuilder(context, DbCreator::class.java, "hgc_room")
            .addMigrations(migration1_2, migration2_3, migration3_4, migration4_5,
                migration5_6, migration6_7, migration7_8, migration8_9)
            .allowMainThreadQueries()
            .build().also { db = it }

    @After
    fun close() {
        db?.close()
    }

    /**
     * A cache row for key, scoped to umi (null for no scope), holding str as its string value.
     */
    private fun kv(key: String, umi: String?, str: String) = KVEntity().apply {
        cacheKey = key
        this.umi = umi
        strVal = str
    }

    @Test
    fun kvCacheReadsBackByKeyAndUserScope() {
        val kvDao = open().kvDao()
        kvDao.put(kv("login_user_id", null, "u1"))
        kvDao.put(kv("refresh_token_set_time", "u1e1", "t"))

        assertEquals("u1", kvDao.get("login_user_id", null)?.strVal)
        // A given scope only finds rows stored under it, so login_user_id, stored without a scope,
        // is not found under u1e1. A null scope finds the u1e1 row of refresh_token_set_time, as
        // the next two reads show.
        assertNull(kvDao.get("login_user_id", "u1e1"))
        assertEquals("t", kvDao.get("refresh_token_set_time", "u1e1")?.strVal)
        assertEquals("t", kvDao.get("refresh_token_set_time", null)?.strVal)
        assertNull(kvDao.get("refresh_token_set_time", "u2e1"))

        // Putting an existing key again replaces its value instead of adding a second row.
        kvDao.put(kv("login_user_id", null, "u2"))
        assertEquals("u2", kvDao.get("login_user_id", null)?.strVal)
    }

    @Test
    fun upgradesAVersion1DatabaseTo9KeepingItsRows() {
        // Builds the file by hand as schema version 1 under the name Room uses, so open() has to
        // run every migration up to 9 on it.
        val v1 = object : SQLiteOpenHelper(context, "hgc_room", null, 1) {
            override fun onCreate(d: SQLiteDatabase) {
                d.execSQL("CREATE TABLE `UserEntity` (`mainId` TEXT NOT NULL, `authenticationStatus` TEXT, `completeStatus` TEXT, `entityName` TEXT, `entityType` TEXT, `status` TEXT, `userMainId` TEXT, `userName` TEXT, `roleName` TEXT, `identity` TEXT, `account` TEXT, `idno` TEXT, `unifiedCode` TEXT, `bankCardList` TEXT, `unionRegStatus` TEXT, `unionRegisterNo` TEXT, `accountProgress` TEXT, `notSignFleetNum` INTEGER NOT NULL, `hasAccount` INTEGER NOT NULL, `hasBankCard` INTEGER NOT NULL, `logoUrl` TEXT, `userLogoUrl` TEXT, PRIMARY KEY(`mainId`))")
                d.execSQL("CREATE TABLE `ConversationBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `msgFirstCategory` TEXT, `umi` TEXT, `emi` TEXT, `title` TEXT, `content` TEXT, `lastMsgId` TEXT, `time` TEXT, `unreadCount` INTEGER NOT NULL, `hasReadLast` INTEGER NOT NULL, `orderIndex` INTEGER NOT NULL)")
                d.execSQL("CREATE INDEX `index_ConversationBean_msgFirstCategory` ON `ConversationBean` (`msgFirstCategory`)")
                d.execSQL("CREATE INDEX `index_ConversationBean_umi` ON `ConversationBean` (`umi`)")
                d.execSQL("CREATE TABLE `DicEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `keyType` TEXT, `dataKey` TEXT, `dataValue` TEXT)")
                d.execSQL("CREATE TABLE `MsgEntity` (`msgId` TEXT NOT NULL, `msgFirstCategory` TEXT DEFAULT '', `msgSecondCategory` TEXT DEFAULT '', `umi` TEXT, `emi` TEXT, `icon` TEXT, `readStatus` TEXT, `workStatus` TEXT, `iconTitle` TEXT, `sendTime` TEXT, `mainTitle` TEXT, `mainTitleColor` TEXT, `subTitle` TEXT, `subTitleColor` TEXT, `detailLinkShow` TEXT, `detailLinkText` TEXT, `detailLinkUrl` TEXT, `bottomImgShow` TEXT, `bottomImgUrl` TEXT, `hasRead` INTEGER NOT NULL, `subButtonList` TEXT DEFAULT '', `midTextList` TEXT DEFAULT '', `bottomTextList` TEXT DEFAULT '', PRIMARY KEY(`msgId`))")
                d.execSQL("CREATE INDEX `index_MsgEntity_msgFirstCategory` ON `MsgEntity` (`msgFirstCategory`)")
                d.execSQL("CREATE INDEX `index_MsgEntity_msgSecondCategory` ON `MsgEntity` (`msgSecondCategory`)")
                d.execSQL("CREATE INDEX `index_MsgEntity_umi` ON `MsgEntity` (`umi`)")
                d.execSQL("CREATE TABLE `KVEntity` (`cacheKey` TEXT NOT NULL, `umi` TEXT DEFAULT '', `objVal` TEXT, `boolVal` INTEGER, `longVal` INTEGER, `intVal` INTEGER, `strVal` TEXT, PRIMARY KEY(`cacheKey`))")
                d.execSQL("CREATE INDEX `index_KVEntity_umi` ON `KVEntity` (`umi`)")
                d.execSQL("CREATE TABLE `User` (`umi` TEXT NOT NULL, `uname` TEXT, `mobile` TEXT, `accessToken` TEXT, `refreshToken` TEXT, `avatarUrl` TEXT, `hasPersonalEntity` INTEGER NOT NULL, `entitySize` INTEGER NOT NULL DEFAULT 0, `entityId` TEXT, `entityName` TEXT, `entityType` TEXT, PRIMARY KEY(`umi`))")
                d.execSQL("CREATE TABLE `AppIpConfigEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `module` TEXT, `hostName` TEXT, `hostDomain` TEXT, `env` INTEGER NOT NULL, `order` INTEGER NOT NULL)")
                d.execSQL("CREATE TABLE `MapSearch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `address` TEXT, `lat` TEXT, `lng` TEXT, `cacheTime` INTEGER)")
                // One row each in UserEntity, MapSearch and KVEntity, to check that the migrations
                // carry existing rows over.
                d.execSQL("INSERT INTO UserEntity (mainId, userMainId, entityName, notSignFleetNum, hasAccount, hasBankCard) VALUES ('e1', 'u1', '车队', 2, 1, 0)")
                d.execSQL("INSERT INTO MapSearch (name, address, lat, lng, cacheTime) VALUES ('站', '路', '1', '2', 5)")
                d.execSQL("INSERT INTO KVEntity (cacheKey, umi, strVal) VALUES ('last_login_mobile', NULL, '13800000000')")
            }

            // Nothing to do here, because this helper only ever creates version 1.
            override fun onUpgrade(d: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        // Opening the writable database runs onCreate, and closing it releases the file before
        // Room opens it.
        v1.writableDatabase.close()

        val creator = open()
        val entity = creator.userEntityDao().get("e1")!!
        assertEquals("车队", entity.entityName)
        assertEquals(2, entity.notSignFleetNum)
        // unreadMsgCount and isAdmin are not columns of the version-1 UserEntity table, so the
        // migrated row reads 0 and false for them.
        assertEquals(0, entity.unreadMsgCount)
        assertFalse(entity.isAdmin)
        // With empty lat and lng, the lookup matches the migrated row on name and address.
        assertEquals("路", creator.mapSearchDao().get("站", "路", "", "")?.address)
        // The migrated KVEntity row, stored with a NULL umi, reads back through a null scope.
        assertEquals("13800000000", creator.kvDao().get("last_login_mobile", null)?.strVal)

        // Tables the migrations create take rows.
        creator.miniDao().put(MiniAppInfo().apply { appId = "a1"; path = "etc/home" })
        assertEquals("etc/home", creator.miniDao().get("a1")?.path)
        creator.districtEntityDao().insertDistricts(listOf(districtEntity("1", "0", "北京")))
        // The DistrictEntity table is absent from the version-1 schema, yet it takes a row after
        // the upgrade.
        assertEquals(1, creator.districtEntityDao().count())
    }

    /**
     * A conversation of user u1 under entity e1 in the given category, with its time stored as
     * text.
     */
    private fun conversation(category: String, time: String) = ConversationBean().apply {
        umi = "u1"
        emi = "e1"
        msgFirstCategory = category
        this.time = time
    }

    @Test
    fun conversationsComeNewestFirstForTheirUserAndEntity() {
        val dao = open().conversationDao()
        dao.put(conversation("1000", "2024-01-02 08:00"))
        dao.put(conversation("2000", "2024-03-01 08:00"))
        dao.put(conversation("3000", ""))
        dao.put(conversation("4000", "2024-02-01 08:00").apply { emi = "e2" })

        // The three e1 rows come back newest time first, with the blank time last: 2000 (March),
        // then 1000 (January), then 3000 (no time). 4000 is under e2 and is left out.
        assertEquals(listOf("2000", "1000", "3000"), dao.queryList("u1", "e1").map { it.msgFirstCategory })
        assertEquals(3, dao.queryConversationSize("u1", "e1"))
        val row = dao.get("u1", "e1", "2000")!!
        row.unreadCount = 4
        // Putting a row that was read back updates it in place: the unread count becomes 4 and the
        // size stays 3.
        dao.put(row)
        assertEquals(4, dao.get("u1", "e1", "2000")?.unreadCount)
        assertEquals(3, dao.queryConversationSize("u1", "e1"))
        // Category 1000 exists only under e1, so asking for it under e2 finds nothing.
        assertNull(dao.get("u1", "e2", "1000"))
    }

    @Test
    fun mapSearchHistoryMatchesOnNameAndAddressOrOnPositionAndKeepsTheFourNewest() {
        val dao = open().mapSearchDao()
        (1..5).forEach { i ->
            dao.put(MapSearch().apply { name = "站$i"; address = "路$i"; lat = "$i.0"; lng = "$i.5"; cacheTime = i * 10L })
        }
        assertEquals("站2", dao.get("站2", "路2", "", "")?.name)
        // With empty name and address, the lookup matches on position instead: 3.0/3.5 finds 站3.
        assertEquals("站3", dao.get("", "", "3.0", "3.5")?.name)
        // Name and address must both match, so 站2 with 路3 finds nothing.
        assertNull(dao.get("站2", "路3", "", ""))
        // Comes back newest cacheTime first and only four of the five, so 站1, the oldest at 10, is
        // not listed.
        assertEquals(listOf("站5", "站4", "站3", "站2"), dao.getAllMapSearchSortByTime().map { it.name })
        dao.deleteAll()
        assertEquals(0, dao.getAllMapSearchSortByTime().size)
    }

    @Test
    fun dictionaryAndMiniAppsAreReadBackByTheirKeys() {
        val creator = open()
        val dic = creator.dicDao()
        dic.put(DicEntity().apply { keyType = "entity"; dataKey = "3"; dataValue = "个人" })
        dic.put(DicEntity().apply { keyType = "tax"; dataKey = "3"; dataValue = "小规模纳税人" })
        // Rows are found by keyType together with dataKey, so the two rows keyed 3 don't clash.
        assertEquals("个人", dic.get("entity", "3")?.dataValue)
        assertEquals("小规模纳税人", dic.get("tax", "3")?.dataValue)
        // count() stays 0 after the entity and tax rows and becomes 1 after the version row, so it
        // counts only some rows. deleteAll() then reports all 3 removed.
        assertEquals(0, dic.count())
        dic.put(DicEntity().apply { keyType = "version"; dataKey = "v"; dataValue = "1" })
        assertEquals(1, dic.count())
        assertEquals(3, dic.deleteAll())
        assertNull(dic.get("entity", "3"))

        val mini = creator.miniDao()
        mini.insertMiniAppInfoList(listOf(
            MiniAppInfo().apply { appId = "etc"; path = "etc/index"; name = "ETC" },
            MiniAppInfo().apply { appId = "oil"; path = "oil/index"; name = "加油" }))
        // Putting appId etc again replaces its row: there are still two apps, and etc carries the
        // new path.
        mini.put(MiniAppInfo().apply { appId = "etc"; path = "etc/home"; name = "ETC" })
        assertEquals(2, mini.getList().size)
        assertEquals("etc/home", mini.get("etc")?.path)
    }

    /**
     * A district of the given code, name, level and letter, with parent 0 and zero coordinates.
     */
    private fun district(code: String, name: String, level: Int, firstLetter: String) = District().apply {
        this.code = code; pCode = "0"; cityCode = code; this.name = name; this.level = level
        pinyin = firstLetter; this.firstLetter = firstLetter; letter = firstLetter; lat = "0"; lng = "0"
    }

    private fun districtEntity(id: String, pid: String, name: String) = DistrictEntity().apply {
        this.id = id; regionCode = id; regionName = name; this.name = name; regionPid = pid
    }

    @Test
    fun citiesAndRegionsAreQueriedFromInsertedDistricts() {
        val creator = open()
        creator.districtDao().insertDistricts(listOf(
            district("310000", "上海", 1, "S"),
            district("320100", "南京", 2, "N"),
            district("320102", "玄武区", 3, "X"),
            district("110000", "北京", 1, "B")))
        // Levels 1 and 2 come back and the level-3 玄武区 does not. The order follows their letters:
        // B, N, S.
        assertEquals(listOf("北京", "南京", "上海"), creator.districtDao().getCities().map { it.name })
        // Of the cities, only 南京 contains the keyword.
        assertEquals(listOf("南京"), creator.districtDao().getCitiesByKeyword("南").map { it.name })

        val regions = creator.districtEntityDao()
        // The four rows written through districtDao leave this DAO's count at 0, so the two DAOs
        // do not share rows.
        assertEquals(0, regions.count())
        regions.insertDistricts(listOf(districtEntity("32", "0", "江苏"), districtEntity("3201", "32", "南京"),
            districtEntity("3202", "32", "无锡")))
        // Given a parent id, only its children come back; the ids are sorted because the test does
        // not fix their order. Without a parent id, all three rows come back.
        assertEquals(listOf("3201", "3202"), regions.getDistrictEntities("32").map { it.id }.sorted())
        assertEquals(3, regions.getDistrictEntities().size)
        assertEquals(3, regions.count())
    }

    @Test
    fun theOtherTablesReadBackWhatIsWritten() {
        val creator = open()
        creator.userDao().put(User().apply { umi = "u1"; uname = "张三"; hasPersonalEntity = true })
        // name() reads back the uname that was stored.
        assertEquals("张三", creator.userDao().get("u1")?.name())

        creator.userEntityDao().put(UserEntity().apply { mainId = "e1"; userMainId = "u1"; account = "w1" })
        // The unread count is set through its own update on entity e1 and read back through its
        // user's queryList.
        creator.userEntityDao().updateUserEntityUnreadMsgCount("e1", 7)
        val entity = creator.userEntityDao().queryList("u1").single()
        assertEquals("w1", entity.account)
        assertEquals(7, entity.unreadMsgCount)

        creator.tempUserEntityDao().put(TempUserEntity().apply { mainId = "e2"; createTime = 5 })
        assertEquals(5L, creator.tempUserEntityDao().get("e2")?.createTime)

        val ip = creator.ipDao()
        ip.putIps(AppIpConfigEntity().apply { module = "api"; hostName = "b"; order = 2 },
            AppIpConfigEntity().apply { module = "api"; hostName = "a"; order = 1 })
        // getIpList returns rows by order, a before b, even though b was put first.
        assertEquals(listOf("a", "b"), ip.getIpList("api").map { it.hostName })
        // With orders 1 and 2 stored, getMaxOrder returns 3, one past the highest.
        assertEquals(3, ip.getMaxOrder("api"))

        val msg = creator.msgDao()
        (1..3).forEach { i ->
            msg.put(MsgEntity().apply { msgId = "m$i"; umi = "u1"; emi = "e1"; msgFirstCategory = "1000"; sendTime = "2024-01-0$i" })
        }
        // Messages come newest sendTime first in pages of 2, counted from 1: page 1 holds m3 and
        // m2, page 2 holds m1. The fifth argument is null here and an empty string below.
        assertEquals(listOf("m3", "m2"), msg.queryList("u1", "e1", "1000", null, 1, 2).map { it.msgId })
        assertEquals(listOf("m1"), msg.queryList("u1", "e1", "1000", "", 2, 2).map { it.msgId })
    }
}
