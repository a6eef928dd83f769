/*
 * Keeps temporary entity rows keyed by mainId (the emi argument) and tied to a user through
 * userMainId (the umi argument). put replaces a row with the same mainId.
 */
package com.fenvonia.trucpal.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenvonia.trucpal.entity.TempUserEntity

@Dao
interface TempUserEntityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun put(bean: TempUserEntity): Long

    /**
     * mainId is the primary key, so at most one row can match.
     */
    @Query("select * from TempUserEntity where mainId=:emi LIMIT 1")
    fun get(emi: String): TempUserEntity?


    @Query("select * from TempUserEntity where userMainId=:umi")
    fun queryList(umi: String): MutableList<TempUserEntity>?

    @Query("delete from TempUserEntity where mainId=:emi")
    fun deleteTempUserEntity(emi: String)

    /**
     * Removes every temporary row of one user in a single statement.
     */
    @Query("delete from TempUserEntity where userMainId=:umi")
    fun deleteTempUserEntityByUmi(umi: String)
}
