/*
 * Fetches calendar details for one date. It formats the date as text and calls the calendar API
 * service directly, not through a repository, inside safeApiCallForBaseResponse. That wrapped
 * response then goes to handleApiResponse with the event bus, and the single resulting Result is
 * emitted.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.common.GlobalEventBus
import com.syvolix.sharescreen.core.common.handleApiResponse
import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.core.network.utils.safeApiCallForBaseResponse
import com.syvolix.sharescreen.data.remote.CalendarApiService
import com.syvolix.sharescreen.data.remote.response.CalendarDetailDto
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 根据日期获取日历详情的UseCase
 */
class GetCalendarDetailsUseCase @Inject constructor(
    val apiService: CalendarApiService,
    val eventBus: GlobalEventBus
) : FlowUseCase<LocalDate, CalendarDetailDto>() {
    override fun execute(parameters: LocalDate): Flow<Result<CalendarDetailDto>> = flow {
        // The pattern pads month and day to two digits, so the third month and ninth day print as
        // 03 and 09.
        val dateString = parameters.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        emit(safeApiCallForBaseResponse { apiService.getCalendarDetails(dateString) }.handleApiResponse(eventBus))
    }
}
