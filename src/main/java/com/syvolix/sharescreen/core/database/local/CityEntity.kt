/*
 * Room row for the city table, keyed by id; sort sets the order of CityDao list queries, while
 * coordinates and timestamps are nullable strings.
 */
package com.syvolix.sharescreen.core.database.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "city")
data class CityEntity(
    @PrimaryKey val id: Int,
    val userId: Int,
    val regionId: Int,
    val cityName: String,
    val latitude: String?,
    val longitude: String?,
    val isLocation: Boolean,
    val isDefault: Boolean,
    @ColumnInfo(name = "sort") val sort: Int,
    val createdAt: String?,
    val updatedAt: String?
)
