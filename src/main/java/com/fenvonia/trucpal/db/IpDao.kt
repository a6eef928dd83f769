/*
 * Keeps per-module lists of host entries; rows are written with replace-on-conflict, and reads
 * return only a module's rows with status 0, in ascending order.
 */
package com.fenvonia.trucpal.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenvonia.trucpal.entity.AppIpConfigEntity

@Dao
interface IpDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun putIps(vararg bean: AppIpConfigEntity): LongArray

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun put(bean: AppIpConfigEntity?): Long

    @Delete
    fun delete(vararg ip: AppIpConfigEntity?)

    /**
     * order is an SQL keyword, so it is bracket-quoted here and in getMaxOrder.
     */
    @Query("SELECT * FROM AppIpConfigEntity WHERE module=:module AND status=0 ORDER BY [order]")
    fun getIpList(module: String?):MutableList<AppIpConfigEntity>

    /**
     * MAX yields NULL when the module has no rows.
     */
    @Query("SELECT max([order]) FROM AppIpConfigEntity WHERE module=:module")
    fun getMaxOrder(module: String?): Int


    /**
     * Counts rows matching the whole module/hostName/hostDomain triple; a null argument makes its
     * comparison false, so the count is 0.
     */
    @Query("SELECT COUNT(id) FROM AppIpConfigEntity where module=:module And hostName=:hostName And hostDomain=:hostDomain")
    fun getTargetCount(module: String?,hostName:String?,hostDomain:String?): Int

    @Query("DELETE FROM AppIpConfigEntity")
    fun deleteAll(): Int

}
