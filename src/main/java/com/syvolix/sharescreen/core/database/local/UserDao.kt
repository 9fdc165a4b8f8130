package com.syvolix.sharescreen.core.database.local

import androidx.room.Dao

/**
 * DAO of the user table kept from schema version 1; nothing reads or writes that table now.
 */
@Dao
interface UserDao
