/*
 * Finds the nearest upcoming memorial date in the repository's in-memory list and exposes it as a
 * flow of NextAnniversaryInfo. Each list emission goes through processDtoToItem, which parses the
 * stored date (lunar dates converted to solar through the tyme library), moves repeating entries
 * forward past today with getNextUpcomingDate, and counts the days from today. Past items are
 * dropped and the smallest remaining count wins, or null when none qualify.
 */
package com.syvolix.sharescreen.domain

import com.syvolix.sharescreen.core.domain.FlowUseCase
import com.syvolix.sharescreen.data.remote.response.MemorialDto
import com.syvolix.sharescreen.model.MemorialRepository
import com.tyme.lunar.LunarDay
import com.tyme.solar.SolarDay
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class GetNextAnniversaryUseCase  @Inject constructor(
    private val memorialRepository: MemorialRepository
) : FlowUseCase<Unit, Flow<NextAnniversaryInfo?>>() {

    override fun execute(parameters: Unit): Flow<Result<Flow<NextAnniversaryInfo?>>> {
        // 直接监听内存中的数据变化
        val nextAnniversary = memorialRepository.memorialsFlow.map { dtos ->
            // 转换为 AnniversaryItem，取剩余天数最少的未过期项
            dtos.mapNotNull { processDtoToItem(it) }
                .filter { !it.isPast }
                .minByOrNull { it.daysRemaining }
        }.map { result ->
            result?.let {
                NextAnniversaryInfo(
                    title = it.originalData.name ?: "纪念日",
                    daysRemaining = it.daysRemaining,
                    id = it.id
                )
            }
        }

        // Only one Result is emitted; the inner flow recomputes on each repository emission,
        // reading today's date at that moment.
        return flowOf(Result.success(nextAnniversary))
    }

    fun processDtoToItem(dto: MemorialDto): AnniversaryItem? {
        // An entry missing its id, name or target date yields null and is skipped by the
        // mapNotNull in execute.
        if (dto.id == null || dto.name == null || dto.targetDate == null) return null

        return try {
            val today = LocalDate.now()
            val originalTarget = getOriginalTargetDate(dto)

            val nextUpcomingDate = getNextUpcomingDate(
                originalTarget,
                dto.repeatType,
                dto.repeatInterval,
                dto.repeatUnit,
                dto.calendarType == "lunar"
            )

            val daysDiff = ChronoUnit.DAYS.between(today, nextUpcomingDate)
            // Only non-repeating entries, or lunar ones with an unknown unit, can come out
            // negative, because the repeat loop returns only once the candidate lies after today.
            val isPast = daysDiff < 0

            // 格式化显示日期
            val formatter = DateTimeFormatter.ofPattern("yyyy年M月d日")
            val dateStr = nextUpcomingDate.format(formatter)

            AnniversaryItem(
                id = dto.id,
                title = if (isPast) "${dto.name}已经" else "${dto.name}还有",
                targetDateInfo = "目标日:${dto.calendarType}($dateStr)",
                daysRemaining = abs(daysDiff),
                isPast = isPast,
                originalData = dto
            )
        } catch (e: Exception) {
            // Any failure during conversion makes the item null, so one bad entry is skipped
            // rather than breaking the whole list.
            e.printStackTrace()
            null
        }
    }

    private fun getOriginalTargetDate(dto: MemorialDto): LocalDate {
        return try {
            if (dto.calendarType == "lunar") {
                // Only the part before the first space is used, read as year-month-day; "2024-8-15
                // 00:00" gives lunar year 2024, month 8, day 15. Fewer than three parts throws,
                // and that is caught below.
                val (y, m, d) = dto.targetDate!!.substringBefore(" ").split("-")
                LunarDay.fromYmd(y.toInt(), m.toInt(), d.toInt()).solarDay.let {
                    LocalDate.of(it.year, it.month, it.day)
                }
            } else {
                LocalDate.parse(dto.targetDate!!.substringBefore(" "), DateTimeFormatter.ISO_LOCAL_DATE)
            }
        } catch (e: Exception) {
            // A date that cannot be parsed is treated as today rather than dropped.
            LocalDate.now()
        }
    }

    private fun getNextUpcomingDate(
        originalTargetDate: LocalDate,
        repeatType: String?,
        repeatInterval: Int?,
        repeatUnit: String?,
        isLunar: Boolean
    ): LocalDate {
        // Anything other than an "interval" repeat with a positive interval and a unit is treated
        // as a single date.
        if (repeatType != "interval" || repeatInterval == null || repeatUnit == null || repeatInterval <= 0) {
            return originalTargetDate
        }

        val today = LocalDate.now()
        var candidate = originalTargetDate

        // A first occurrence that is still ahead is itself the next one. The loop runs while the
        // candidate is on or before today, so an occurrence falling exactly today is stepped past
        // and repeating entries never show 0 days.
        if (candidate.isAfter(today)) return candidate

        // Month and year steps count from the original date, step n lying n intervals after it,
        // so a day clamped to a short month does not carry into later occurrences.
        var steps = 0
        while (candidate.isBefore(today) || candidate.isEqual(today)) {
            steps++
            if (isLunar) {
            // 公历转农历后按单位步进
                val solar = SolarDay.fromYmd(candidate.year, candidate.monthValue, candidate.dayOfMonth)
                val lunar = solar.lunarDay
                // The original lunar date is recomputed on every pass because the month and year
                // steps always count from it.
                val originalLunar = SolarDay.fromYmd(originalTargetDate.year, originalTargetDate.monthValue, originalTargetDate.dayOfMonth).lunarDay
                val nextLunar = when (repeatUnit) {
                    "day" -> lunar.next(repeatInterval)
                    "month" -> {
                        // With lunar day 30, interval 1 and a 29-day next month, step 1 gives day
                        // 29. Step 2 counts from the original again, so a 30-day month gets day 30
                        // back.
                        val m = originalLunar.lunarMonth.next(repeatInterval * steps)
                        // 取同日，超出当月天数时取月末
                        val targetDay = originalLunar.day.coerceAtMost(m.dayCount)
                        LunarDay.fromYmd(m.year, m.monthWithLeap, targetDay)
                    }
                    "week" -> lunar.next(repeatInterval * 7)
                    "year" -> {
                        // 确保农历年步进后日期有效
                        val currentMonth = originalLunar.lunarMonth
                        // This takes the lunar year lying interval × steps years after the
                        // original, then looks for the month with the same monthWithLeap value,
                        // falling back to that year's last month.
                        val months = currentMonth.lunarYear.next(repeatInterval * steps).months!!

                        // 尝试在新的一年中找到“闰”或者“非闰”的同月
                        val targetMonth = months.find {
                            it.monthWithLeap == currentMonth.monthWithLeap
                        } ?: months.last() // 兜底：如果没找到，选末月

                        // 确定本月天数上限
                        val safeDay = originalLunar.day.coerceAtMost(targetMonth.dayCount)

                        LunarDay.fromYmd(targetMonth.year, targetMonth.monthWithLeap, safeDay)
                    }
                    // An unknown unit cannot be stepped: the date stays as it is, as without a repeat.
                    else -> return candidate
                }
                val nextSolar = nextLunar.solarDay
                candidate = LocalDate.of(nextSolar.year, nextSolar.month, nextSolar.day)
            } else {
                // Day and week steps chain from the previous candidate. Month and year steps are
                // taken from the original, so 2024-01-31 plus one month at steps 2 gives
                // 2024-03-31, not 2024-03-29 carried over from February.
                candidate = when (repeatUnit) {
                    "day" -> candidate.plusDays(repeatInterval.toLong())
                    "month" -> originalTargetDate.plusMonths(repeatInterval.toLong() * steps)
                    "week" -> candidate.plusWeeks(repeatInterval.toLong())
                    "year" -> originalTargetDate.plusYears(repeatInterval.toLong() * steps)
                    else -> return candidate
                }
            }
        }
        return candidate
    }
}
