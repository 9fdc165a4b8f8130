/*
 * Exposes the singleton RescheduleAlarmsUseCase through Hilt to classes that cannot use
 * constructor injection.
 */
package com.syvolix.sharescreen.alarm

import com.syvolix.sharescreen.domain.RescheduleAlarmsUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface BootReceiverEntryPoint {
    fun rescheduleAlarmsUseCase(): RescheduleAlarmsUseCase
}
