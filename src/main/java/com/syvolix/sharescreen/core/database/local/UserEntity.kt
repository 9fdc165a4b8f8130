package com.syvolix.sharescreen.core.database.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The user table of schema version 1. No migration creates it: it stands from the first version on.
 */
@Entity(tableName = "user")
data class UserEntity(
    @PrimaryKey val id: Int
)
