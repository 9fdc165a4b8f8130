/*
 * Re-registers reminder alarms from one snapshot of memorialsFlow and emits a single Result.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.alarm.IAlarmScheduler
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.model.MemorialRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class RescheduleAlarmsUseCase @Inject constructor(
    private val memorialRepository: MemorialRepository,
    private val alarmScheduler: IAlarmScheduler
) : FlowUseCase<Unit,Unit>(){

    override fun execute(parameters: Unit): Flow<Result<Unit>> = flow {
        try {
            // first() reads one list and stops collecting. An empty list still emits success.
            val memorials = memorialRepository.memorialsFlow.first()
            // 为设置了提醒的纪念日重新设置闹钟
            memorials.forEach { memorial ->
                if (memorial.remindType != "none") {
                    alarmScheduler.schedule(memorial)
                }
            }
            emit(Result.success(Unit))
        } catch (e: Exception) {
            emit(Result.failure(e))
        }
    }
}
