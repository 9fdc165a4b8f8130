/*
 * Room access to the city table. REPLACE inserts upsert by primary key id. Full reads come back
 * ordered by the sort column, either once or as a Flow that emits again when the table changes.
 * Reorders update one row at a time inside a single transaction.
 */
package com.syvolix.sharescreen.core.database.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface CityDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateCity(city: CityEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateCities(cities: List<CityEntity>)

    /**
     * regionId is not the key, so several rows may match and Room returns only the first; the
     * result is null when none match.
     */
    @Query("SELECT * FROM city WHERE regionId = :regionId")
    suspend fun getCityByRegionId(regionId: Int): CityEntity?

    @Query("SELECT * FROM city ORDER BY `sort` ASC")
    suspend fun getAllCities(): List<CityEntity>

    @Query("SELECT * FROM city ORDER BY `sort` ASC")
    fun observeAllCities(): Flow<List<CityEntity>>

    @Update
    suspend fun updateCity(city: CityEntity)

    @Transaction
    suspend fun updateCitiesOrder(cities: List<CityEntity>) {
        cities.forEach { updateCity(it) }
    }

    @Query("DELETE FROM city WHERE id = :cityId")
    suspend fun deleteCityById(cityId: Int)

    @Query("DELETE FROM city")
    suspend fun clearAll()
}
