/*
 * Stores mini-app records keyed by appId: single and bulk inserts both replace any row with the
 * same appId, and reads return all records or one by appId.
 */
package com.fenvonia.trucpal.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenvonia.trucpal.entity.MiniAppInfo

@Dao
interface MiniDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun put(bean: MiniAppInfo): Long

    @Query("select * from MiniAppInfo")
    fun getList(): MutableList<MiniAppInfo>

    @Query("select * from MiniAppInfo where appId=:appId")
    fun get(appId: String): MiniAppInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMiniAppInfoList(list: Collection<MiniAppInfo>)
}
