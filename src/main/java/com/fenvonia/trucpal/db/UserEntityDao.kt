/*
 * Stores entity rows per user, with emi identifying an entity and umi its owning user. Besides put
 * and lookup, it keeps unread message counts and prunes a user's entities.
 */
package com.fenvonia.trucpal.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenvonia.trucpal.entity.UserEntity

@Dao
interface UserEntityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun put(bean: UserEntity):Long

    @Query("select * from UserEntity where emi=:emi LIMIT 1")
    fun get(emi: String): UserEntity?


    @Query("select * from UserEntity where umi=:umi")
    fun queryList(umi: String): MutableList<UserEntity>

    /**
     * Returns the number of rows changed, so 0 means no row has that emi.
     */
    @Query("update UserEntity set unreadMsgCount=:count where emi=:emi")
    fun updateUserEntityUnreadMsgCount( emi:String, count: Int):Int

    /**
     * Clears the unread count on all of the user's entities in one statement.
     */
    @Query("update UserEntity set unreadMsgCount=0 where umi=:umi")
    fun updateUserEntityUnreadMsgCountToZero(umi:String):Int

    @Query("delete from UserEntity where umi=:umi")
    fun deleteUserEntity(umi:String)

    /**
     * Deletes the user's rows whose emi is not in list. For example, stored emis A, B and C with
     * list [A, C] deletes only B.
     */
    @Query("delete from UserEntity where umi=:umi and emi not in(:list)")
    fun deleteUserEntityNotIn(umi: String, list: List<String>)
}
