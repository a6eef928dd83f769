/*
 * Provides a key-value store in which put replaces an existing entry.
 */
package com.fenvonia.trucpal.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenvonia.trucpal.entity.KVEntity

@Dao
interface KVDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
   fun put(bean: KVEntity):Long

    /**
     * Matches on id alone, so this removes the entry for that key under every umi.
     */
    @Query("DELETE FROM KVEntity WHERE id=:key")
    fun delete(key:String)

    /**
     * Lookup needs both id and umi to match, and returns at most one row.
     */
    @Query("SELECT * FROM KVEntity WHERE id=:key And umi=:umi limit 1")
    fun get(key:String,umi:String?=null): KVEntity?

}
