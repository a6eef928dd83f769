/*
 * Bulk-loads DistrictEntity rows, replacing any with the same id, and reads either all of them or
 * only the children of one regionPid.
 */
package com.fenvonia.trucpal.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenvonia.trucpal.entity.DistrictEntity

@Dao
interface DistrictEntityDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDistricts(districts: Collection<DistrictEntity>)


    @Query("select * from DistrictEntity ")
    fun getDistrictEntities(): List<DistrictEntity>

    /**
     * Overloads the no-argument query and keeps only rows whose regionPid equals the argument.
     */
    @Query("select * from DistrictEntity  where regionPid=:regionPid")
    fun getDistrictEntities(regionPid: String): List<DistrictEntity>

    @Query("SELECT COUNT(id) FROM DistrictEntity")
    fun count(): Int

}
