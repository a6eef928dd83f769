/*
 * Bulk-loads District rows, replacing any with the same code, and reads those with level 2 or
 * lower, sorted by firstLetter.
 */
package com.fenvonia.trucpal.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenvonia.trucpal.entity.District

@Dao
interface DistrictDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDistricts(districts: Collection<District>)


    @Query("select * from District where level<=2 order by firstLetter")
    fun getCities(): List<District>

    /**
     * The keyword is wrapped in % so it matches anywhere in name; an empty keyword matches every
     * city row.
     */
    @Query("select * from District where level<=2  and name like ('%' || :keyword || '%') order by firstLetter")
    fun getCitiesByKeyword(keyword: String): List<District>

}
