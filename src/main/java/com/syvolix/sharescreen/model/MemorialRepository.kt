package com.syvolix.sharescreen.model

import com.syvolix.sharescreen.core.database.local.MemorialEntity
import com.syvolix.sharescreen.data.remote.request.AddMemorialRequest
import com.syvolix.sharescreen.data.remote.request.MemorialSyncItem
import com.syvolix.sharescreen.data.remote.response.MemorialDto

/** 服务端纪念日 DTO → 本地 Entity */
fun MemorialDto.toEntity() = MemorialEntity(
    id           = id ?: 0L,
    name         = name ?: "",
    targetDate   = targetDate ?: "",
    targetTime   = targetTime,
    calendarType = calendarType ?: "solar",
    remindType   = remindType,
    remindOffset = remindOffset,
    repeatType   = repeatType,
    repeatInterval = repeatInterval,
    repeatUnit     = repeatUnit,
    pinned       = pinned ?: false,
    note         = note
)

/** 客户端上传参数 AddMemorialRequest → 本地 Entity（使用传入的本地 ID） */
fun AddMemorialRequest.toEntity(id: Long) = MemorialEntity(
    id           = id,
    name         = name,
    targetDate   = targetDate,
    targetTime   = targetTime,
    calendarType = calendarType ?: "solar",
    remindType   = remindType,
    remindOffset = remindOffset?.toLongOrNull(),
    repeatType   = repeatType,
    repeatInterval = repeatInterval,
    repeatUnit     = repeatUnit,
    pinned       = pinned == "1",
    note         = note
)

/** 本地 Entity → 服务端 MemorialDto */
fun MemorialEntity.toDto() = MemorialDto(
    id             = id,
    name           = name,
    targetDate     = targetDate,
    targetTime     = targetTime,
    calendarType   = calendarType,
    repeatType     = repeatType,
    repeatInterval = repeatInterval,
    repeatUnit     = repeatUnit,
    remindType     = remindType,
    remindOffset   = remindOffset,
    pinned         = pinned,
    note           = note
)

/** 本地 Entity → MemorialSyncItem（供批量同步使用） */
fun MemorialEntity.toSyncItem() = MemorialSyncItem(
    name         = name,
    calendarType = calendarType,
    targetDate   = targetDate,
    targetTime   = targetTime,
    remindType   = remindType,
    remindOffset = remindOffset?.toString(),
    repeatType   = repeatType,
    pinned       = if (pinned) "1" else "0",
    note         = note,
    repeatInterval = repeatInterval,
    repeatUnit     = repeatUnit
)
