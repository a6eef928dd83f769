/*
 * Stores messages with replace-on-conflict, fetches one by messageId, and pages through one
 * conversation's messages, newest first.
 */
package com.fenvonia.trucpal.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenvonia.trucpal.entity.MsgEntity

@Dao
interface MsgDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun put(bean:MsgEntity):Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun putList(bean:MutableList<MsgEntity>):MutableList<Long>

    @Query("SELECT * FROM MsgEntity WHERE messageId=:msgId")
    fun get(msgId:String):MsgEntity?

    /**
     * 查询mid属于当前只会话的emi或umi的消息
     * @param umi 个人id
     * @param emi 企业id
     * @param msgFirstCategory 消息大类
     * @param msgSecondCategory 消息小类(可传空)
     */
    @Query("SELECT * FROM MsgEntity WHERE ( ( emi=:emi AND mid=:emi) OR (emi=:emi AND mid=:umi) ) AND msgFirstCategory=:msgFirstCategory AND (ifnull(:msgSecondCategory,'')='' OR ','||msgSecondCategory||',' LIKE '%,'||:msgSecondCategory||',%') " +
            "ORDER BY time DESC LIMIT (:page - 1) * :size, :size")
    /**
     * A row matches when its emi equals emi and its mid equals either emi or umi. A null or empty
     * msgSecondCategory lets every subcategory through; otherwise the stored list is wrapped in
     * commas, so "b" matches "a,b,c" (as ",a,b,c,") but not "ab". Page is 1-based: page 3 with
     * size 20 gives offset (3-1)*20 = 40, which returns rows 41 to 60.
     */
    fun queryList(
        umi: String,
        emi: String,
        msgFirstCategory: String?,
        msgSecondCategory: String?,
        page: Int,
        size: Int
    ): MutableList<MsgEntity>

}
