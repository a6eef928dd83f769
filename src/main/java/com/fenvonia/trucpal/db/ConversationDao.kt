/*
 * Room DAO that reads and writes ConversationBean rows scoped to one umi and emi pair.
 */
package com.fenvonia.trucpal.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenvonia.trucpal.entity.ConversationBean

@Dao
interface ConversationDao {
    /**
     * A key conflict replaces the existing row, and Room returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun put(bean: ConversationBean): Long

    @Query("SELECT * FROM ConversationBean WHERE umi = :umi AND emi = :emi ORDER BY msgTime desc")
    fun queryList(umi: String, emi: String): List<ConversationBean>

    @Query("SELECT Count(*) FROM ConversationBean WHERE umi = :umi AND emi = :emi")
    fun queryConversationSize(umi: String, emi: String): Int

    /**
     * Returns null when nothing matches, and Room returns only the first row when several match.
     */
    @Query("SELECT * FROM ConversationBean WHERE umi = :umi AND emi = :emi AND msgFirstCategory = :msgFirstCategory")
    fun get(umi: String, emi: String, msgFirstCategory: String): ConversationBean?
}
