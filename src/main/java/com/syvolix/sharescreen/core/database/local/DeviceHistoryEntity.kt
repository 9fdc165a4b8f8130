/*
 * Maps rows of the device_history table, keyed by a string id; only deviceNote may be null.
 */
package com.syvolix.sharescreen.core.database.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "device_history")
data class DeviceHistoryEntity(
    @PrimaryKey val id: String,
    val deviceId: String,
    val deviceNote: String?,
    val deviceName: String
)
