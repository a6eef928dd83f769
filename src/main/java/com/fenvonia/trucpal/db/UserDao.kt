/*
 * Saves a User, replacing any conflicting row, and reads the first row for a umi, or null if there
 * is none.
 */
package com.fenvonia.trucpal.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenvonia.trucpal.entity.User

@Dao
interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun put(bean:User):Long

    @Query("SELECT * FROM User WHERE umi=:umi LIMIT 1")
    fun get(umi:String):User?
}
