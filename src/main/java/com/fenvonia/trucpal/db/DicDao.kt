/*
 * Stores dictionary rows looked up by keyType and dataKey; put replaces any row it conflicts with.
 */
package com.fenvonia.trucpal.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenvonia.trucpal.entity.DicEntity

@Dao
interface DicDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun put(bean: DicEntity): Long

    @Query("DELETE FROM DicEntity")
    fun deleteAll(): Int

    /**
     * A null dataKey binds as NULL, and dataKey = NULL is never true in SQL, so such a call
     * returns null.
     */
    @Query("SELECT * FROM DicEntity Where keyType=:keyType And dataKey=:dataKey")
    fun get(keyType: String, dataKey: String?): DicEntity?

    @Query("SELECT COUNT(id) FROM DicEntity where keyType = 'version'")
    fun count(): Int
}
