/*
 * Keeps map search results as history: put replaces conflicting rows, and the time-sorted query
 * returns at most the four newest entries.
 */
package com.fenvonia.trucpal.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenvonia.trucpal.entity.MapSearch

@Dao
interface MapSearchDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun put(bean: MapSearch): Long

    @Query("delete from MapSearch")
    fun deleteAll()

    /**
     * AND binds tighter than OR, so a row matches on name and address together, or on lat and lng
     * together.
     */
    @Query("select * from MapSearch where name =:name and address =:address or lat =:lat and lng =:lng")
    fun get(name:String,address:String,lat:String,lng:String): MapSearch?

    @Query("select * from MapSearch order by time desc limit 0,4")
    fun getAllMapSearchSortByTime(): MutableList<MapSearch>
}
