/*
 * Declares the Room database: the twelve entity classes listed here become its tables, and each
 * abstract accessor returns a Room-generated DAO for some of those tables. The schema is at
 * version 9, the same version the last Migration step ends on.
 */
package com.fenvonia.trucpal.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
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

/**
 * Raising the version needs a matching Migration step. With exportSchema = false, Room writes no
 * schema JSON at build time.
 */
@Database(
    entities = [User::class, ConversationBean::class, MsgEntity::class, KVEntity::class, AppIpConfigEntity::class, DicEntity::class
        , MapSearch::class,UserEntity::class,TempUserEntity::class,District::class,MiniAppInfo::class,DistrictEntity::class],
    version = 9,
    exportSchema = false
)
/**
 * The converters are registered at database level, so any List<MsgTextEntity> or
 * List<MsgButtonEntity> field in these entities is stored as JSON text.
 */
@TypeConverters(
    MsgTextConverter::class,
    MsgButtonConverter::class
)
abstract class DbCreator : RoomDatabase() {

    abstract fun userDao(): UserDao
    abstract fun conversationDao(): ConversationDao
    abstract fun msgDao(): MsgDao
    abstract fun kvDao(): KVDao
    abstract fun ipDao(): IpDao
    abstract fun dicDao(): DicDao
    abstract fun mapSearchDao(): MapSearchDao

    abstract fun userEntityDao(): UserEntityDao
    abstract fun tempUserEntityDao(): TempUserEntityDao

    abstract fun districtDao(): DistrictDao

    abstract fun districtEntityDao(): DistrictEntityDao

    abstract fun miniDao(): MiniDao
}
