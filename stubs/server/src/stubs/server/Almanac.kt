// Stand-in for the app's own server (see StandInServer.kt): the weather, almanac and fortune it computes.
// No weather service is served here, so weather is worked out from the region (latitude, longitude) and the
// date alone: a seeded climate model, so the same region and date always give the same answer.
package stubs.server

import com.tyme.culture.Element
import com.tyme.lunar.LunarDay
import com.tyme.lunar.LunarMonth
import com.tyme.solar.SolarDay
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Random
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.tan

class Region(val id: Int, val name: String, val lat: Double, val lon: Double, val hot: Boolean)

/** One day of weather at one region. */
class Day(val r: Region, val date: LocalDate) {
    private val rnd = Random(r.id * 1_000_003L + date.toEpochDay())
    private val doy = date.dayOfYear
    private val season = -cos(2 * PI * (doy - 18) / 365.25) // -1 in mid-January, 1 in mid-July
    private val mean = 12 + (40 - r.lat) * 0.6 + (15.5 - (40 - r.lat) * 0.5).coerceAtLeast(3.0) * season +
        rnd.nextGaussian() * 2.5
    private val spread = 6 + rnd.nextInt(5)
    val max = (mean + spread / 2.0).roundToInt()
    val min = max - spread
    val precip: Double
    val code: String
    val nightCode: String
    val aqi: Int = ((35 + 70 * (1 - season) / 2 * (if (r.lat > 30) 1.0 else 0.5)) + rnd.nextInt(70)).roundToInt()

    init {
        val roll = rnd.nextDouble()
        val pRain = 0.1 + 0.2 * (1 + season) / 2
        precip = if (roll < pRain) (rnd.nextDouble() * 30 * 10).roundToInt() / 10.0 else 0.0
        code = when {
            precip > 0 && max <= 1 -> if (precip < 5) "400" else "401"
            precip > 0 && max >= 28 && rnd.nextBoolean() -> "302"
            precip > 0 -> if (precip < 10) "305" else if (precip < 25) "306" else "307"
            aqi > 200 -> "502"
            roll < pRain + 0.15 -> "104"
            roll < pRain + 0.4 -> "101"
            roll < pRain + 0.55 -> "103"
            else -> "100"
        }
        nightCode = when (code) { "100" -> "150"; "101" -> "151"; "103" -> "153"; else -> code }
    }

    val wet = precip > 0
    val humidity = if (wet) 80 + rnd.nextInt(16) else 30 + rnd.nextInt(41)
    val pressure = (1013 - 10 * season + rnd.nextInt(9) - 4).roundToInt()
    val vis = if (wet || aqi > 150) 3 + rnd.nextInt(8) else 10 + rnd.nextInt(21)
    val windScale = 1 + rnd.nextInt(5)
    val windSpeed = intArrayOf(1, 6, 12, 20, 29, 39)[windScale] + rnd.nextInt(5)
    val windDir = DIRS[rnd.nextInt(8)]
    val windDirNight = DIRS[rnd.nextInt(8)]
    val windScaleNight = 1 + rnd.nextInt(4)
    val uv = ((3 + 5 * (1 + season) / 2) * (if (wet) 0.3 else if (code == "104") 0.5 else 1.0) * (1 - (r.lat - 20) / 80)).roundToInt()
        .coerceIn(0, 11)
    val text get() = TEXT[code]!!
    val textNight get() = TEXT[nightCode]!!

    /** Sunrise and sunset (China Standard Time) from latitude, longitude and day of year. */
    private val sun: Pair<Double, Double> by lazy {
        val rad = PI / 180
        val decl = 23.44 * sin(2 * PI * (284 + doy) / 365) * rad
        val cosH = (sin(-0.833 * rad) - sin(r.lat * rad) * sin(decl)) / (cos(r.lat * rad) * cos(decl))
        val h = acos(cosH.coerceIn(-1.0, 1.0)) / rad / 15
        val b = 2 * PI * (doy - 81) / 364
        val noon = 12 + (120 - r.lon) / 15 - (9.87 * sin(2 * b) - 7.53 * cos(b) - 1.5 * sin(b)) / 60
        (noon - h) to (noon + h)
    }
    val sunrise get() = hm(sun.first)
    val sunset get() = hm(sun.second)

    /** Temperature at an hour of this day: lowest at 05:00, highest at 14:00. */
    fun tempAt(hour: Int): Int {
        val f = when {
            hour < 5 -> 0.5 + 0.5 * cos(PI * (hour + 24 - 14) / 15)
            hour <= 14 -> 0.5 - 0.5 * cos(PI * (hour - 5) / 9)
            else -> 0.5 + 0.5 * cos(PI * (hour - 14) / 15)
        }
        return (min + (max - min) * f).roundToInt()
    }

    fun iconAt(hour: Int) = if (hour < 6 || hour >= 18) nightCode else code

    fun air(): Map<String, Any> {
        val i = AQI.indexOfFirst { aqi <= it }.let { if (it < 0) 5 else it - 1 }.coerceAtLeast(0)
        val (lo, hi) = AQI[i] to AQI[i + 1]
        val (plo, phi) = PM[i] to PM[i + 1]
        val pm = plo + (phi - plo) * (aqi - lo) / (hi - lo)
        val c = COLORS[i]
        return mapOf("aqi" to "$aqi", "pm2p5" to "$pm", "category" to AIR[i], "level" to "${i + 1}",
            "color" to mapOf("red" to c[0], "green" to c[1], "blue" to c[2], "alpha" to 1))
    }

    companion object {
        val DIRS = listOf("北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风")
        val TEXT = mapOf("100" to "晴", "101" to "多云", "103" to "晴间多云", "104" to "阴", "150" to "晴", "151" to "多云",
            "153" to "晴间多云", "302" to "雷阵雨", "305" to "小雨", "306" to "中雨", "307" to "大雨", "400" to "小雪",
            "401" to "中雪", "502" to "霾")
        val AQI = intArrayOf(0, 50, 100, 150, 200, 300, 500)
        val PM = intArrayOf(0, 35, 75, 115, 150, 250, 500)
        val AIR = listOf("优", "良", "轻度污染", "中度污染", "重度污染", "严重污染")
        val COLORS = listOf(intArrayOf(0, 228, 0), intArrayOf(255, 255, 0), intArrayOf(255, 126, 0), intArrayOf(255, 0, 0),
            intArrayOf(153, 0, 76), intArrayOf(126, 0, 35))
        fun hm(h: Double): String { val m = ((h * 60).roundToInt() + 1440) % 1440; return "%02d:%02d".format(m / 60, m % 60) }
    }
}

object Almanac {
    private val MD = DateTimeFormatter.ofPattern("MM-dd")
    private val YMD = DateTimeFormatter.ofPattern("yyyyMMdd")
    private val SYNODIC = 29.530588853
    private val NEW_MOON = LocalDateTime.of(2000, 1, 7, 2, 14) // 2000-01-06 18:14 UTC in China Standard Time

    /** `weather/summary`: now, 24 hours, 7 days, air, life indices and moon of a region (fortune added by the caller). */
    fun summary(r: Region, now: LocalDateTime): MutableMap<String, Any?> {
        val today = Day(r, now.toLocalDate())
        val hour = now.hour
        val t = today.tempAt(hour)
        val uv = today.uv
        return linkedMapOf(
            "city_name" to r.name, "latitude" to "${r.lat}", "longitude" to "${r.lon}",
            "weather_now" to mapOf("temp" to "$t", "text" to Day.TEXT[today.iconAt(hour)], "icon" to today.iconAt(hour),
                "humidity" to "${today.humidity}", "windDir" to today.windDir, "windScale" to "${today.windScale}",
                "feelsLike" to "${feels(t, today)}", "pressure" to "${today.pressure}", "uvIndex" to "$uv",
                "uvIndex_level" to uvLevel(uv), "sunrise" to today.sunrise, "sunset" to today.sunset,
                "precip" to "${today.precip}", "max" to "${today.max}", "min" to "${today.min}", "low" to today.min.toDouble(),
                "comfort_level" to comfort(t)),
            "weather_hourly" to (0 until 24).map { i ->
                val at = now.withMinute(0).plusHours(i.toLong())
                val d = if (i == 0) today else Day(r, at.toLocalDate())
                mapOf("time" to "%02d:00".format(at.hour), "temp" to "${d.tempAt(at.hour)}", "icon" to d.iconAt(at.hour),
                    "text" to Day.TEXT[d.iconAt(at.hour)], "pop" to "${if (d.wet) 50 + (at.hour * 7 + r.id) % 45 else (at.hour * 3 + r.id) % 20}")
            },
            "weather_daily" to (0L until 7L).map { i ->
                val d = Day(r, now.toLocalDate().plusDays(i)); val air = d.air()
                mapOf("date" to d.date.format(MD), "max" to "${d.max}", "min" to "${d.min}", "textDay" to d.text,
                    "textNight" to d.textNight, "windDirDay" to d.windDir, "iconDay" to d.code, "windScaleDay" to "${d.windScale}",
                    "windDirNight" to d.windDirNight, "windScaleNight" to "${d.windScaleNight}", "iconNight" to d.nightCode,
                    "precip" to "${d.precip}", "uvIndex" to "${d.uv}", "humidity" to "${d.humidity}", "pressure" to "${d.pressure}",
                    "vis" to "${d.vis}", "sunrise" to d.sunrise, "sunset" to d.sunset, "category" to air["category"], "color" to air["color"])
            },
            "air_now" to today.air(),
            "indices" to indices(today, Day(r, today.date.plusDays(1))),
            "astronomy_moon" to moon(now, today),
        )
    }

    /** `daily-view`: 15 days from [from] at a region, fields of the app's DailyForecastDto. */
    fun daily(r: Region, from: LocalDate) = (0L until 15L).map { i ->
        val d = Day(r, from.plusDays(i))
        mapOf("fxDate" to d.date.format(YMD), "dateLabel" to d.date.format(MD), "tempDay" to "${d.max}",
            "tempNight" to "${d.min}", "tempMax" to "${d.max}", "tempMin" to "${d.min}", "iconDay" to d.code, "textDay" to d.text,
            "sunrise" to d.sunrise, "sunset" to d.sunset, "uvIndex" to "${d.uv}", "pressure" to "${d.pressure}",
            "visibility" to "${d.vis}", "humidity" to "${d.humidity}", "windScaleDay" to "${d.windScale}",
            "windSpeedDay" to "${d.windSpeed}", "windDirDay" to d.windDir)
    }

    private fun feels(t: Int, d: Day) = when {
        t < 10 -> t - (d.windScale * 0.8).roundToInt()
        t > 26 -> t + (d.humidity - 50) / 10
        else -> t
    }

    private fun comfort(t: Int) = when { t < 5 -> "寒冷"; t < 12 -> "较冷"; t < 18 -> "凉爽"; t < 26 -> "舒适"; t < 30 -> "较热"; else -> "炎热" }

    private fun uvLevel(uv: Int) = when { uv <= 2 -> "最弱"; uv <= 4 -> "弱"; uv <= 6 -> "中等"; uv <= 9 -> "强"; else -> "很强" }

    private fun indices(d: Day, next: Day): List<Map<String, String>> {
        fun ix(type: String, name: String, level: Int, category: String, text: String) =
            mapOf("text" to text, "category" to category, "name" to name, "type" to type, "level" to "$level")
        val avg = (d.max + d.min) / 2
        val dress = listOf("寒冷" to "建议穿羽绒服、厚棉衣等保暖衣物", "冷" to "建议穿棉衣、厚外套", "较冷" to "建议穿夹克、毛衣",
            "较舒适" to "建议穿薄外套、长袖衬衫", "舒适" to "建议穿长袖T恤、薄衫", "热" to "建议穿短袖、短裤", "炎热" to "建议穿轻薄透气的夏装")
        val di = when { avg < 0 -> 0; avg < 8 -> 1; avg < 14 -> 2; avg < 19 -> 3; avg < 24 -> 4; avg < 29 -> 5; else -> 6 }
        val ui = when { d.uv <= 2 -> 1; d.uv <= 4 -> 2; d.uv <= 6 -> 3; d.uv <= 9 -> 4; else -> 5 }
        val sport = if (d.wet || d.aqi > 150) 3 else if (d.max > 32 || d.min < -5) 2 else 1
        val cold = if (d.max - d.min >= 10 || d.min < 0) 2 else 1
        return listOf(
            ix("1", "运动指数", sport, listOf("适宜", "较适宜", "较不宜")[sport - 1],
                if (sport == 3) "天气欠佳，建议在室内运动" else "天气条件允许，可进行户外运动"),
            ix("2", "洗车指数", if (d.wet || next.wet) 3 else 1, if (d.wet || next.wet) "不宜" else "适宜",
                if (d.wet || next.wet) "未来两天有降水，不宜洗车" else "未来两天无降水，适宜洗车"),
            ix("3", "穿衣指数", di + 1, dress[di].first, dress[di].second),
            ix("5", "紫外线指数", ui, uvLevel(d.uv), if (ui >= 3) "外出请涂抹防晒霜、戴遮阳帽" else "紫外线较弱，无需特别防护"),
            ix("8", "舒适度指数", if (comfort(avg) == "舒适") 1 else 2, comfort(avg), "今日体感${comfort(avg)}"),
            ix("9", "感冒指数", cold, if (cold == 2) "较易发" else "少发", if (cold == 2) "昼夜温差大或气温低，注意增减衣物" else "天气条件不易引发感冒"),
        )
    }

    private fun moon(now: LocalDateTime, d: Day): Map<String, Any> {
        val age = ((java.time.Duration.between(NEW_MOON, now).toMinutes() / 1440.0) % SYNODIC + SYNODIC) % SYNODIC
        val rise = (d.sunrise.substring(0, 2).toDouble() + age * 24 / SYNODIC) % 24
        val sd = SolarDay.fromYmd(now.year, now.monthValue, now.dayOfMonth)
        return mapOf("illumination" to "${((1 - cos(2 * PI * age / SYNODIC)) / 2 * 100).roundToInt()}",
            "moonrise" to Day.hm(rise), "moonset" to Day.hm(rise + 12.4),
            "daysToFullMoon" to (((SYNODIC / 2 - age) % SYNODIC + SYNODIC) % SYNODIC).roundToInt(),
            "name" to sd.phaseDay.phase.name)
    }

    /** `calendar`: yi/ji of a date and the fortune of a person born on [birthday] for that date. */
    fun calendar(date: LocalDate, birthday: LocalDate): Map<String, Any> {
        val ld = SolarDay.fromYmd(date.year, date.monthValue, date.dayOfMonth).lunarDay
        return mapOf("lunar" to mapOf("ji" to ld.avoids.map { it.name }, "yi" to ld.recommends.map { it.name }),
            "fortune" to fortune(date, birthday))
    }

    private val COLOR = mapOf("木" to "绿色", "火" to "红色", "土" to "黄色", "金" to "白色", "水" to "蓝色")

    /** Fortune by the five elements: the birthday's day stem (日主) against the date's day stem, and sun signs. */
    fun fortune(date: LocalDate, birthday: LocalDate): Map<String, Any> {
        val birth = SolarDay.fromYmd(birthday.year, birthday.monthValue, birthday.dayOfMonth)
        val day = SolarDay.fromYmd(date.year, date.monthValue, date.dayOfMonth)
        val me: Element = birth.lunarDay.sixtyCycle.heavenStem.element
        val stem = day.lunarDay.sixtyCycle
        val el: Element = stem.heavenStem.element
        val (stars, text) = when (el.name) {
            me.reinforced.name -> 5 to "印星当值，贵人相助，宜学习进修、拜访长辈"
            me.name -> 4 to "比肩同行，运势平稳，宜与朋友合作共事"
            me.restrain.name -> 4 to "财星显现，财运不错，宜把握机会、处理账目"
            me.reinforce.name -> 3 to "食伤发挥，灵感充沛，宜表达创作，言多须慎"
            else -> 2 to "官杀临身，压力较大，宜谨慎行事、早作休息"
        }
        val sign = birth.constellation; val sun = day.constellation
        val harmony = when {
            sign.index % 4 == sun.index % 4 -> "太阳行经同象星座，状态饱满，做事顺手"
            sign.index % 2 == sun.index % 2 -> "太阳行经相合星座，人际和顺，适合沟通"
            else -> "太阳行经相冲星座，情绪易起伏，宜放慢节奏"
        }
        return mapOf("luckyColors" to listOf(COLOR[me.reinforced.name]!!, COLOR[me.name]!!),
            "todayFortune" to "${stem.name}日 ${"★".repeat(stars)}${"☆".repeat(5 - stars)} $text",
            "baziFortune" to "${birth.sixtyCycleDay.threePillars.name}，日主${birth.lunarDay.sixtyCycle.heavenStem.name}${me.name}，今日${el.name}当令",
            "starFortune" to "${sign.name}座：$harmony")
    }

    /** Solar date of a memorial's date: "yyyy-MM-dd" (solar) or "Y-M-D" lunar (negative month = leap month). */
    fun solarOf(calendarType: String, ymd: String): LocalDate {
        if (calendarType != "lunar") return LocalDate.parse(ymd.trim().split(" ")[0], DateTimeFormatter.ofPattern("u-M-d"))
        val (y, m, d) = Regex("(\\d+)-(-?\\d+)-(\\d+)").matchEntire(ymd.trim())!!.destructured.toList().map(String::toInt)
        return LunarDay.fromYmd(y, m, d).solarDay.let { LocalDate.of(it.year, it.month, it.day) }
    }

    /** Next reminder time of a memorial, or null when it has none or it lies in the past. */
    fun nextRemind(m: Map<String, Any?>, now: LocalDateTime): LocalDateTime? {
        val type = m["remind_type"] as String
        if (type != "exact" && type != "before") return null
        val ct = m["calendar_type"] as String; val ymd = m["target_date"] as String
        val base = solarOf(ct, ymd)
        val time = runCatching { LocalTime.parse(m["target_time"] as String) }.getOrDefault(LocalTime.MIDNIGHT)
        val offset = if (type == "before") m["remind_offset"] as Long else 0L
        val repeat = m["repeat_type"] == "interval"
        val n = ((m["repeat_interval"] as Int?) ?: 1).coerceAtLeast(1).toLong()
        val unit = (m["repeat_unit"] as String?) ?: "day"
        val lunar = if (ct == "lunar") solarLunar(base) else null
        fun occ(k: Long): LocalDate = if (k == 0L) base else when (unit) {
            "week" -> base.plusWeeks(k * n)
            "month" -> lunar?.let { (mo, d) -> mo.next((k * n).toInt()).let { x -> x.getDay(d.coerceAtMost(x.dayCount)) } } ?: base.plusMonths(k * n)
            "year" -> lunar?.let { (mo, d) -> LunarMonth.fromYm(mo.year + (k * n).toInt(), mo.month).let { x -> x.getDay(d.coerceAtMost(x.dayCount)) } } ?: base.plusYears(k * n)
            else -> base.plusDays(k * n)
        }
        val step = mapOf("week" to 7L, "month" to 31L, "year" to 366L)[unit] ?: 1L
        var k = if (repeat) (java.time.temporal.ChronoUnit.DAYS.between(base, now.toLocalDate()) / (step * n) - 1).coerceAtLeast(0) else 0
        while (true) {
            val at = occ(k).atTime(time).minusMinutes(offset)
            if (at.isAfter(now)) return at
            if (!repeat) return null
            k++
        }
    }

    private fun solarLunar(d: LocalDate) = SolarDay.fromYmd(d.year, d.monthValue, d.dayOfMonth).lunarDay.let { it.lunarMonth to it.day }

    private fun LunarMonth.getDay(d: Int): LocalDate = LunarDay.fromYmd(year, monthWithLeap, d).solarDay.let { LocalDate.of(it.year, it.month, it.day) }
}
