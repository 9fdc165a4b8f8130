/*
 * Refreshes the app's home-screen widgets in the background by taking the first saved city,
 * requesting a weather summary for it, and falling back to the cached summary when the request
 * yields nothing or throws. It also refreshes the memorial entries and picks the nearest upcoming
 * one to show as a countdown. doWork drives the run and hands the chosen data to updateAllWidgets
 * or updateSpecificWidget, which look up a layout per provider through getLayoutForWidget and push
 * freshly built RemoteViews. findNextAnniversary turns memorials into day counts through
 * processDtoToItem, getOriginalTargetDate and getNextUpcomingDate. When no weather can be shown,
 * updateAllWidgetsWithError writes a message into every widget instead.
 */
package com.syvolix.sharescreen.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.syvolix.sharescreen.MainActivity
import com.syvolix.sharescreen.data.remote.request.WeatherSummaryRequest
import com.syvolix.sharescreen.data.remote.response.MemorialDto
import com.syvolix.sharescreen.data.remote.response.WeatherSummaryDto
import com.syvolix.sharescreen.domain.NextAnniversaryInfo
import com.syvolix.sharescreen.ui.screen.getWeatherIconRes
import com.syvolix.sharescreen.utils.LunarCalendarUtil
import com.tyme.lunar.LunarDay
import com.tyme.solar.SolarDay
import com.zaldalor.aagxsjpcall.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.flow.firstOrNull

/**
 * Uses assisted injection, so WorkManager supplies the context and parameters. The repositories,
 * DAO and API service are fetched from a Hilt entry point on each run rather than injected through
 * the constructor.
 */
@HiltWorker
class WeatherWidgetWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * Returns success whenever widgets end up showing something useful, including the no-city
     * message, so WorkManager does not retry those runs. Failure is returned only when an
     * exception occurred and no cached weather exists. Any exception thrown inside the try block
     * lands in the catch block, including network errors, a bad provider class name, or the
     * deliberate throw when no data is available.
     */
    override suspend fun doWork(): Result {
        // The application context is used so the entry point resolves against the app-wide
        // component rather than the worker's context.
        val entryPoint = EntryPointAccessors.fromApplication(
            context.applicationContext,
            HiltWorkerFactoryEntryPoint::class.java
        )
        val cityDao = entryPoint.cityDao()
        val weatherApiService = entryPoint.weatherApiService()
        val widgetDataRepository = entryPoint.widgetDataRepository()
        val memorialRepository = entryPoint.memorialRepository()
        // An optional fully qualified provider class name. When present, only that provider's
        // instances are refreshed; when absent, all thirteen providers listed in updateAllWidgets
        // are refreshed.
        val providerClassName = inputData.getString("PROVIDER_CLASS")

        try {
            // 1. 获取城市
            val defaultCity = cityDao.getAllCities().firstOrNull()
            // Only the first city returned by the DAO is used. With no city, every widget shows
            // the prompt and the run still counts as successful.
            if (defaultCity == null) {
                updateAllWidgetsWithError("请先添加城市")
                return Result.success()
            }

            // 2. 尝试从网络获取天气数据
            val response = weatherApiService.getWeatherSummary(WeatherSummaryRequest(defaultCity.regionId))
            // successData is null when the HTTP status is not successful, when the body is
            // missing, or when the body has no data field.
            val successData = if (response.isSuccessful) response.body()?.data else null

            // 3. 决定使用哪个天气数据源
            val finalWeatherData = if (successData != null) {
                // Only fresh data is cached. It is saved before the city name is overwritten
                // below, so the cached copy keeps whatever city name the server sent.
                widgetDataRepository.saveLatestWeather(successData) // 成功，存入缓存
                successData
            } else {
                // The copy is applied to whichever source won, so the displayed city name always
                // comes from the local city record rather than the server or cache.
                widgetDataRepository.getLatestWeather() // 失败，尝试从缓存读取
            }?.copy(cityName = defaultCity.cityName)

            // 4. 刷新数据库，并获取应用内的纪念日
            memorialRepository.refreshMemorials()
            // The first value emitted by the flow is read after the refresh is requested. If the
            // flow completes without emitting, an empty list is used, which leads to no countdown.
            // If the refresh itself throws, control goes to the catch block, which reads memorials
            // without refreshing.
            val allMemorials = memorialRepository.memorialsFlow.firstOrNull() ?: emptyList()

            // a. 计算出最近的下一个纪念日对象
            val nextAnniversaryInfo = findNextAnniversary(allMemorials)

            // 5. 用最终数据更新小组件
            if (finalWeatherData != null) {
                // True exactly when the cached copy was used, because successData is null whenever
                // the response failed.
                val isOffline = !response.isSuccessful || successData == null // 判断是否离线

                if (providerClassName != null) {
                    // An unknown class name throws ClassNotFoundException here. That sends the run
                    // to the catch block, which retries the same lookup and throws again out of
                    // doWork.
                    val providerClass = Class.forName(providerClassName)
                    updateSpecificWidget(context, providerClass, finalWeatherData, nextAnniversaryInfo, isOffline)
                } else {
                    updateAllWidgets(context, finalWeatherData, nextAnniversaryInfo, isOffline)
                }
                return Result.success()
            } else {
                // Reached only when both the network and the cache gave nothing. The catch block
                // then reads the cache again, finds it empty in the same way, and ends with the
                // error message and a failure result.
                throw IllegalStateException("Failed to get weather data and no cache available.")
            }

        } catch (e: Exception) {
            // The recovery path repeats the reads from the try block. It does not refresh
            // memorials and always marks the widgets as offline.
            e.printStackTrace()
            // 出现异常，使用缓存数据进行更新
            val cachedData = widgetDataRepository.getLatestWeather() // 尝试从缓存读取
            val allMemorials = memorialRepository.memorialsFlow.firstOrNull() ?: emptyList() // 且纪念日也要从缓存的数据库里读
            val nextAnniversaryInfo = findNextAnniversary(allMemorials)
            // Re-read because the exception may have been thrown before defaultCity was assigned
            // in the try block. If there is still no city, the copy below sets cityName to null.
            val defaultCity = cityDao.getAllCities().firstOrNull()

            val showWeatherData = cachedData?.copy(cityName = defaultCity?.cityName)

            if (showWeatherData != null) {
                // 如果有缓存，更新UI为“离线”模式
                if (providerClassName != null) {
                    // 由输入数据中的类名确定唯一的组件，只更新它
                    val providerClass = Class.forName(providerClassName)
                    // Always offline here, since no fresh data survived to this point.
                    updateSpecificWidget(context, providerClass, showWeatherData, nextAnniversaryInfo, true)
                } else {
                    updateAllWidgets(context, showWeatherData, nextAnniversaryInfo, true)
                }
                return Result.success()
            } else {
                // 如果连缓存都没有，显示错误信息
                updateAllWidgetsWithError("网络错误")
                // The error message goes to every provider's widgets, even when PROVIDER_CLASS
                // named a single one.
                return Result.failure()
            }
        }
    }

    /**
     * Each call queries its own provider's instances. Providers with no widgets placed on the home
     * screen return immediately, so calling all thirteen costs little.
     */
    private fun updateAllWidgets(context: Context, weather: WeatherSummaryDto, nextAnniversary: NextAnniversaryInfo?, isOffline: Boolean = false) {
        updateSpecificWidget(context, TimeWeatherWidgetProvider::class.java, weather, nextAnniversary, isOffline)
        updateSpecificWidget(context, LocationWeatherWidgetProvider::class.java, weather, nextAnniversary, isOffline)
        updateSpecificWidget(context, FullWeatherWidgetProvider::class.java, weather, nextAnniversary, isOffline)
        updateSpecificWidget(context, OfficeWidgetProvider::class.java, weather, nextAnniversary, isOffline)
        updateSpecificWidget(context, FashionWidgetProvider::class.java, weather, nextAnniversary, isOffline)
        updateSpecificWidget(context, MotherlyWidgetProvider::class.java, weather, nextAnniversary, isOffline)
        updateSpecificWidget(context, GraduationWidgetProvider::class.java, weather, nextAnniversary, isOffline)
        updateSpecificWidget(context, VillageNightWidgetProvider::class.java, weather, nextAnniversary, isOffline)
        updateSpecificWidget(context, SciFiWidgetProvider::class.java, weather, nextAnniversary, isOffline)
        updateSpecificWidget(context, CountrysideWidgetProvider::class.java, weather, nextAnniversary, isOffline)
        updateSpecificWidget(context, CampingWidgetProvider::class.java, weather, nextAnniversary, isOffline)
        updateSpecificWidget(context, BusinessWidgetProvider::class.java, weather, nextAnniversary, isOffline)
        updateSpecificWidget(context, SingingCloudWidgetProvider::class.java, weather, nextAnniversary, isOffline)
    }

    /**
     * Rebuilds every placed instance of one provider from scratch and pushes a full update.
     * Because the RemoteViews are new each time, every view a layout shows must be set again on
     * each run. Any field left unset shows the layout's default instead of the previous value.
     */
    private fun updateSpecificWidget(context: Context, providerClass: Class<*>, weather: WeatherSummaryDto, nextAnniversary: NextAnniversaryInfo?, isOffline: Boolean = false) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, providerClass)
        val allWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        if (allWidgetIds.isEmpty()) return

        // Read once per call, so all instances of the provider show the same day, even if the loop
        // runs across midnight.
        val today = LocalDate.now()
        // Only the time, location and full layouts display the city name, so only they carry this
        // suffix.
        val offlineSuffix = if (isOffline) " (离线)" else ""

        for (appWidgetId in allWidgetIds) {
            val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
            val maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 0)
            // The layout is chosen from the provider class alone; the width read above is passed
            // in but does not change the choice.
            val layoutId = getLayoutForWidget(providerClass, maxWidth)
            val views = RemoteViews(context.packageName, layoutId)

            val intent = Intent(context, MainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP }
            // Using the widget id as the request code gives each instance a distinct
            // PendingIntent. Otherwise intents that compare equal would share one.
            // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with the same id and updates
            // it.
            val pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            // Every layout handled here must contain a view with the id widget_root_layout for the
            // tap to open the app.
            views.setOnClickPendingIntent(R.id.widget_root_layout, pendingIntent)

            // A layout id not listed below gets only the click handler before it is pushed.
            when (layoutId) {
                R.layout.widget_layout_time_weather -> {
                    // Joins three parts with " | ": the lunar date from LunarCalendarUtil, the
                    // zero-padded month and day, and the weekday name formatted in Chinese.
                    val fullDateString = LunarCalendarUtil.getFullLunarDate(today) + " | " + today.format(DateTimeFormatter.ofPattern("MM-dd")) + " | " + today.format(DateTimeFormatter.ofPattern("E", Locale.CHINA))
                    views.setTextViewText(R.id.widget_date, fullDateString)
                    views.setTextViewText(R.id.widget_city_temp, "${weather.cityName}${offlineSuffix} | ${weather.weatherNow?.temp}°")
                    // A missing icon code is passed as an empty string, leaving the choice of
                    // fallback icon to getWeatherIconRes.
                    views.setImageViewResource(R.id.widget_icon, getWeatherIconRes(weather.weatherNow?.icon ?: ""))
                    if (nextAnniversary != null) {
                        views.setViewVisibility(R.id.widget_reminder, View.VISIBLE)
                        // daysRemaining can be 0 only for a non-repeating memorial dated today.
                        // Repeating ones always move to their next occurrence, so they count at
                        // least one day.
                        views.setTextViewText(R.id.widget_reminder, "距离${nextAnniversary.title}还有${nextAnniversary.daysRemaining}天")
                    } else {
                        views.setViewVisibility(R.id.widget_reminder, View.GONE)
                    }
                }
                R.layout.widget_layout_location_weather -> {
                    views.setTextViewText(R.id.widget_city, weather.cityName + offlineSuffix)
                    views.setTextViewText(R.id.widget_temp, "${weather.weatherNow?.temp}°")
                    views.setImageViewResource(R.id.widget_icon, getWeatherIconRes(weather.weatherNow?.icon ?: ""))
                }
                R.layout.widget_layout_full_weather -> {
                    views.setTextViewText(R.id.widget_solar_date, today.format(DateTimeFormatter.ISO_LOCAL_DATE))
                    views.setTextViewText(R.id.widget_city, weather.cityName + offlineSuffix)
                    views.setTextViewText(R.id.widget_lunar_date, LunarCalendarUtil.getFullLunarDate(today) + " " + today.format(DateTimeFormatter.ofPattern("E", Locale.CHINA)))
                    if (nextAnniversary != null) {
                        views.setViewVisibility(R.id.widget_reminder, View.VISIBLE)
                        views.setTextViewText(R.id.widget_reminder, "距离${nextAnniversary.title}还有${nextAnniversary.daysRemaining}天")
                    } else {
                        views.setViewVisibility(R.id.widget_reminder, View.GONE)
                    }
                    // Clears any children the layout itself declares in the container before the
                    // forecast rows are appended.
                    views.removeAllViews(R.id.widget_forecast_container)
                    // At most five rows are added. A null daily list adds none, leaving the
                    // container empty.
                    weather.weatherDaily?.take(5)?.forEachIndexed { index, dailyForecast ->
                        val itemView = RemoteViews(context.packageName, R.layout.widget_forecast_item)
                        // The first entry is labelled as today without checking its date. Later
                        // rows show the date string exactly as the data provides it.
                        val dayText = if (index == 0) "今天" else dailyForecast.date
                        itemView.setTextViewText(R.id.forecast_day, dayText)
                        itemView.setImageViewResource(R.id.forecast_icon, getWeatherIconRes(dailyForecast.iconDay ?: ""))
                        // Shows the low then the high, for example a minimum of 12 and a maximum
                        // of 20 give "12°~20°".
                        itemView.setTextViewText(R.id.forecast_temp, "${dailyForecast.tempMin}°~${dailyForecast.tempMax}°")
                        itemView.setTextViewText(R.id.forecast_condition, dailyForecast.textDay)
                        views.addView(R.id.widget_forecast_container, itemView)
                    }
                }
                R.layout.widget_layout_office -> {
                    views.setImageViewResource(R.id.widget_weather_icon, getWeatherIconRes(weather.weatherNow?.icon ?: ""))
                    views.setTextViewText(R.id.widget_weather_text, weather.weatherNow?.text)
                    // Month and day are not zero-padded and carry the Chinese 月 and 日 characters,
                    // followed by the weekday name.
                    val datePattern = DateTimeFormatter.ofPattern("M月d日 E", Locale.CHINA)
                    views.setTextViewText(R.id.widget_date_text, today.format(datePattern))
                }
                R.layout.widget_layout_fashion -> {
                    // The background image is set in code for this and each later layout. The
                    // error path does not set it, so there the layout's own drawable is shown.
                    views.setImageViewResource(R.id.widget_background_image, R.drawable.bg_widget_fashion)
                    val datePattern = DateTimeFormatter.ofPattern("M月d日 E", Locale.CHINA)
                    views.setTextViewText(R.id.widget_date_text, today.format(datePattern))
                    views.setImageViewResource(R.id.widget_weather_icon, getWeatherIconRes(weather.weatherNow?.icon ?: ""))
                    views.setTextViewText(R.id.widget_weather_text, weather.weatherNow?.text)
                }
                R.layout.widget_layout_motherly -> {
                    views.setImageViewResource(R.id.widget_background_image, R.drawable.bg_widget_motherly)
                    val datePattern = DateTimeFormatter.ofPattern("M月d日 E", Locale.CHINA)
                    views.setTextViewText(R.id.widget_date_text, today.format(datePattern))
                    views.setImageViewResource(R.id.widget_weather_icon, getWeatherIconRes(weather.weatherNow?.icon ?: ""))
                    views.setTextViewText(R.id.widget_weather_text, weather.weatherNow?.text)
                }
                // 毕业纪念小组件
                R.layout.widget_layout_graduation -> {
                    views.setImageViewResource(R.id.widget_background_image, R.drawable.bg_widget_graduation)
                    // Four-digit year, then zero-padded month and day joined with dots, followed
                    // by the weekday name.
                    val datePattern = DateTimeFormatter.ofPattern("yyyy.MM.dd E", Locale.CHINA)
                    views.setTextViewText(R.id.widget_date_text, today.format(datePattern))
                    views.setImageViewResource(R.id.widget_weather_icon, getWeatherIconRes(weather.weatherNow?.icon ?: ""))
                    views.setTextViewText(R.id.widget_weather_text, weather.weatherNow?.text)
                }
                // 村夜小组件
                R.layout.widget_layout_villagenight -> {
                    views.setImageViewResource(R.id.widget_background_image, R.drawable.bg_widget_villagenight)
                    // No locale is given here because the pattern is numeric only. The weekday
                    // goes into its own text view on the next line.
                    val datePattern = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    views.setTextViewText(R.id.widget_date_text, today.format(datePattern))
                    views.setTextViewText(R.id.widget_day_text, today.format(DateTimeFormatter.ofPattern("E", Locale.CHINA)))
                    views.setImageViewResource(R.id.widget_weather_icon, getWeatherIconRes(weather.weatherNow?.icon ?: ""))
                    views.setTextViewText(R.id.widget_weather_text, weather.weatherNow?.text)
                }
                // 科幻小组件
                R.layout.widget_layout_scifi -> {
                    views.setImageViewResource(R.id.widget_background_image, R.drawable.bg_widget_scifi)
                    val datePattern = DateTimeFormatter.ofPattern("yyyy-MM-dd E", Locale.CHINA)
                    views.setTextViewText(R.id.widget_date_text, today.format(datePattern))
                    views.setImageViewResource(R.id.widget_weather_icon, getWeatherIconRes(weather.weatherNow?.icon ?: ""))
                    views.setTextViewText(R.id.widget_weather_text, weather.weatherNow?.text)
                }
                // 田园小组件
                R.layout.widget_layout_countryside -> {
                    views.setImageViewResource(R.id.widget_background_image, R.drawable.bg_widget_countryside)
                    val datePattern = DateTimeFormatter.ofPattern("yyyy.MM.dd E", Locale.CHINA)
                    views.setTextViewText(R.id.widget_date_text, today.format(datePattern))
                    views.setImageViewResource(R.id.widget_weather_icon, getWeatherIconRes(weather.weatherNow?.icon ?: ""))
                    views.setTextViewText(R.id.widget_weather_text, weather.weatherNow?.text)
                }
                // 露营小组件
                R.layout.widget_layout_camping -> {
                    views.setImageViewResource(R.id.widget_background_image, R.drawable.bg_widget_camping)
                    val datePattern = DateTimeFormatter.ofPattern("yyyy.MM.dd E", Locale.CHINA)
                    views.setTextViewText(R.id.widget_date_text, today.format(datePattern))
                    views.setImageViewResource(R.id.widget_weather_icon, getWeatherIconRes(weather.weatherNow?.icon ?: ""))
                    views.setTextViewText(R.id.widget_weather_text, weather.weatherNow?.text)
                }
                // 商务小组件
                R.layout.widget_layout_business -> {
                    views.setImageViewResource(R.id.widget_background_image, R.drawable.bg_widget_business)
                    val datePattern = DateTimeFormatter.ofPattern("yyyy.MM.dd E", Locale.CHINA)
                    views.setTextViewText(R.id.widget_date_text, today.format(datePattern))
                    views.setImageViewResource(R.id.widget_weather_icon, getWeatherIconRes(weather.weatherNow?.icon ?: ""))
                    views.setTextViewText(R.id.widget_weather_text, weather.weatherNow?.text)
                }
                // 云朵小组件
                R.layout.widget_layout_singingcloud -> {
                    views.setImageViewResource(R.id.widget_background_image, R.drawable.bg_widget_singingcloud)
                    val datePattern = DateTimeFormatter.ofPattern("M月d日 E", Locale.CHINA)
                    views.setTextViewText(R.id.widget_date_text, today.format(datePattern))

                    views.setImageViewResource(R.id.widget_weather_icon, getWeatherIconRes(weather.weatherNow?.icon ?: ""))
                    views.setTextViewText(R.id.widget_weather_text, weather.weatherNow?.text)
                }
            }
            // Replaces the instance's whole view hierarchy with the one just built, rather than
            // merging with the previous one.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Maps each provider to its single layout. Any class not listed, such as an unexpected name
     * loaded from PROVIDER_CLASS, falls back to the full weather layout.
     */
    private fun getLayoutForWidget(providerClass: Class<*>, widgetWidthDp: Int): Int {
        return when (providerClass) {
            TimeWeatherWidgetProvider::class.java -> R.layout.widget_layout_time_weather
            LocationWeatherWidgetProvider::class.java -> R.layout.widget_layout_location_weather
            FullWeatherWidgetProvider::class.java -> R.layout.widget_layout_full_weather
            OfficeWidgetProvider::class.java -> R.layout.widget_layout_office
            FashionWidgetProvider::class.java -> R.layout.widget_layout_fashion
            MotherlyWidgetProvider::class.java -> R.layout.widget_layout_motherly
            GraduationWidgetProvider::class.java -> R.layout.widget_layout_graduation
            VillageNightWidgetProvider::class.java -> R.layout.widget_layout_villagenight
            SciFiWidgetProvider::class.java -> R.layout.widget_layout_scifi
            CountrysideWidgetProvider::class.java -> R.layout.widget_layout_countryside
            CampingWidgetProvider::class.java -> R.layout.widget_layout_camping
            BusinessWidgetProvider::class.java -> R.layout.widget_layout_business
            SingingCloudWidgetProvider::class.java -> R.layout.widget_layout_singingcloud

            else -> R.layout.widget_layout_full_weather
        }
    }

    /**
     * Walks the same thirteen providers as updateAllWidgets. Each layout id is passed explicitly
     * here rather than resolved through getLayoutForWidget.
     */
    private fun updateAllWidgetsWithError(message: String) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        updateWidgetWithError(appWidgetManager, TimeWeatherWidgetProvider::class.java, R.layout.widget_layout_time_weather, message)
        updateWidgetWithError(appWidgetManager, LocationWeatherWidgetProvider::class.java, R.layout.widget_layout_location_weather, message)
        updateWidgetWithError(appWidgetManager, FullWeatherWidgetProvider::class.java, R.layout.widget_layout_full_weather, message)
        updateWidgetWithError(appWidgetManager, OfficeWidgetProvider::class.java, R.layout.widget_layout_office, message)
        updateWidgetWithError(appWidgetManager, FashionWidgetProvider::class.java, R.layout.widget_layout_fashion, message)
        updateWidgetWithError(appWidgetManager, MotherlyWidgetProvider::class.java, R.layout.widget_layout_motherly, message)
        updateWidgetWithError(appWidgetManager, GraduationWidgetProvider::class.java, R.layout.widget_layout_graduation, message)
        updateWidgetWithError(appWidgetManager, VillageNightWidgetProvider::class.java, R.layout.widget_layout_villagenight, message)
        updateWidgetWithError(appWidgetManager, SciFiWidgetProvider::class.java, R.layout.widget_layout_scifi, message)
        updateWidgetWithError(appWidgetManager, CountrysideWidgetProvider::class.java, R.layout.widget_layout_countryside, message)
        updateWidgetWithError(appWidgetManager, CampingWidgetProvider::class.java, R.layout.widget_layout_camping, message)
        updateWidgetWithError(appWidgetManager, BusinessWidgetProvider::class.java, R.layout.widget_layout_business, message)
        updateWidgetWithError(appWidgetManager, SingingCloudWidgetProvider::class.java, R.layout.widget_layout_singingcloud, message)
    }

    /**
     * Builds a new RemoteViews per instance holding only the message, hidden weather fields and
     * the click handler. Every other view keeps the defaults from the layout XML, so old weather
     * values are not carried over.
     */
    private fun updateWidgetWithError(appWidgetManager: AppWidgetManager, providerClass: Class<*>, layoutId: Int, message: String) {
        val componentName = ComponentName(context, providerClass)
        val allWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        for (appWidgetId in allWidgetIds) {
            val views = RemoteViews(context.packageName, layoutId)
            // The message is written into whichever text view each layout uses for its date or
            // city line. The countdown is hidden in the two layouts that have one.
            if (layoutId == R.layout.widget_layout_time_weather) {
                views.setTextViewText(R.id.widget_date, message)
                views.setViewVisibility(R.id.widget_reminder, View.GONE)
            } else if (layoutId == R.layout.widget_layout_location_weather) {
                views.setTextViewText(R.id.widget_city, message)
            } else if (layoutId == R.layout.widget_layout_full_weather) {
                views.setTextViewText(R.id.widget_lunar_date, message)
                views.setViewVisibility(R.id.widget_reminder, View.GONE)
            } else if (layoutId == R.layout.widget_layout_office) {
                views.setTextViewText(R.id.widget_date_text, message)
                views.setViewVisibility(R.id.widget_weather_icon, View.GONE)
            } else if (layoutId == R.layout.widget_layout_fashion) {
                views.setTextViewText(R.id.widget_date_text, message)
                views.setViewVisibility(R.id.widget_weather_icon, View.GONE)
                // The weather text is cleared to an empty string, whereas the office layout keeps
                // its default weather text and only hides the icon.
                views.setTextViewText(R.id.widget_weather_text, "")
            }else if (layoutId == R.layout.widget_layout_motherly
                || layoutId == R.layout.widget_layout_graduation
                || layoutId == R.layout.widget_layout_villagenight
                || layoutId == R.layout.widget_layout_scifi
                || layoutId == R.layout.widget_layout_countryside
                || layoutId == R.layout.widget_layout_camping
                || layoutId == R.layout.widget_layout_business
                || layoutId == R.layout.widget_layout_singingcloud
            ) {
                // 对于这些使用背景图的小组件，在日期位置显示错误文本
                views.setTextViewText(R.id.widget_date_text, message)
                // 隐藏天气信息
                views.setViewVisibility(R.id.widget_weather_icon, View.GONE)
                // Also cleared so that the layout's placeholder text does not sit next to the
                // error message.
                views.setTextViewText(R.id.widget_weather_text, "")
            }
            // Repeats the click setup from updateSpecificWidget, so a widget in the error state
            // still opens the app on tap.
            val intent = Intent(context, MainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP }
            val pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            views.setOnClickPendingIntent(R.id.widget_root_layout, pendingIntent)
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * daysRemaining is stored as an absolute value; isPast keeps the sign that would otherwise be
     * lost.
     */
    private data class AnniversaryItem(val id: Long, val daysRemaining: Long, val isPast: Boolean, val originalData: MemorialDto)

    /**
     * Returns null for entries missing an id, name or target date, and for any entry whose date
     * handling throws. Either way the entry is skipped without affecting the others.
     */
    private fun processDtoToItem(dto: MemorialDto): AnniversaryItem? {
        if (dto.id == null || dto.name == null || dto.targetDate == null) return null
        return try {
            val today = LocalDate.now()
            val originalTargetDate = getOriginalTargetDate(dto)
            // Only the exact string "lunar" selects lunar stepping; any other calendar type,
            // including null, is treated as solar.
            val nextUpcomingDate = getNextUpcomingDate(originalTargetDate, dto.repeatType, dto.repeatInterval, dto.repeatUnit, dto.calendarType == "lunar")
            // Positive when the date is ahead and negative when it has passed. For example, a
            // non-repeating date three days ago gives -3, stored as 3 with isPast set to true.
            val daysBetween = ChronoUnit.DAYS.between(today, nextUpcomingDate)
            AnniversaryItem(dto.id, abs(daysBetween), daysBetween < 0, dto)
        } catch (e: Exception) { null }
    }

    /**
     * Only entries whose repeatType is "interval" and that have a positive interval and a unit are
     * rolled forward. Every other entry keeps its original date, even when that date has already
     * passed.
     */
    private fun getNextUpcomingDate(originalTargetDate: LocalDate, repeatType: String?, repeatInterval: Int?, repeatUnit: String?, isLunar: Boolean): LocalDate {
        if (repeatType != "interval" || repeatInterval == null || repeatUnit == null || repeatInterval <= 0) return originalTargetDate
        val today = LocalDate.now()
        // A date strictly in the future is kept as is. A date equal to today falls through into
        // the loop and is moved forward.
        if (originalTargetDate.isAfter(today)) return originalTargetDate
        var upcomingDate = originalTargetDate

        // Repeating dates step forward until they fall strictly after today, so an anniversary
        // that lands on today counts as passed and the next occurrence is used instead. This is
        // why a repeating item never reports 0 days. Month and year steps count from the original
        // date, step n lying n intervals after it.
        var steps = 0
        while (upcomingDate.isBefore(today) || upcomingDate.isEqual(today)) {
            steps++
            if (isLunar) {
                // The lunar day is derived again from the current solar date on every pass, for
                // day and week steps; month and year steps start from the original lunar date.
                val currentLunarDay = SolarDay.fromYmd(upcomingDate.year, upcomingDate.monthValue, upcomingDate.dayOfMonth).lunarDay
                // Depends only on the original date, so it yields the same lunar day on every
                // pass. Month and year steps therefore always count from the original date rather
                // than from the previous step.
                val originalLunarDay = SolarDay.fromYmd(originalTargetDate.year, originalTargetDate.monthValue, originalTargetDate.dayOfMonth).lunarDay
                val nextLunarDay = when (repeatUnit) {
                    "day" -> currentLunarDay.next(repeatInterval)
                    "week" -> currentLunarDay.next(repeatInterval * 7)
                    "month" -> {
                        // 1. 获取当前农历月份对象, 例如 "六月"
                        val currentLunarMonth = originalLunarDay.lunarMonth
                        // 2. 用这个月份对象本身来计算下一个月
                        val nextMonth = currentLunarMonth.next(repeatInterval * steps)
                        // 3. 获取当前日, 并用它来调整到新月份的某一天
                        val day = originalLunarDay.day
                        // Clamp the lunar day to the length of the target month. For example, day
                        // 30 moved into a 29-day month becomes day 29. Each step starts from the
                        // original day, so a clamped day is not carried into later steps.
                        val adjustedDay = day.coerceAtMost(nextMonth.dayCount)
                        // 4. 使用新月份的所有准确信息来创建新的日期对象
                        LunarDay.fromYmd(nextMonth.year, nextMonth.monthWithLeap, adjustedDay)
                    }
                    "year" -> {
                        // 1. 获取当前农历的月份对象 (例如 "闰六月")
                        val currentLunarMonth = originalLunarDay.lunarMonth

                        // 2. 获取下一年农历的所有月份对象
                        val nextYearMonths = currentLunarMonth.lunarYear.next(repeatInterval * steps).months

                        // 3. 在下一年的月份列表里, 寻找一个 monthWithLeap 值和我们当前月份完全匹配的月份对象
                        val sameMonthNextYear = nextYearMonths.find { it.monthWithLeap == currentLunarMonth.monthWithLeap }

                        // 4. 如果找到了同名月份
                        if (sameMonthNextYear != null) {
                            val day = originalLunarDay.day
                            val adjustedDay = day.coerceAtMost(sameMonthNextYear.dayCount)
                            // The monthWithLeap value that matched is passed straight back to
                            // fromYmd, so a leap-month origin stays in a leap month whenever the
                            // target year has one.
                            LunarDay.fromYmd(sameMonthNextYear.year, sameMonthNextYear.monthWithLeap, adjustedDay)
                        } else {
                            // 5. 如果下一年没有这个月份 (比如当前是闰月)，就取下一年的最后一个月份
                            nextYearMonths.last()
                                .let { lastMonth ->
                                    val day = originalLunarDay.day
                                    // The fallback month's day count may differ from the original
                                    // month's, so the day is clamped again before the date is
                                    // built.
                                    val adjustedDay = day.coerceAtMost(lastMonth.dayCount)
                                    LunarDay.fromYmd(lastMonth.year, lastMonth.monthWithLeap, adjustedDay)
                                }
                        }
                    }
                    // An unknown unit counts in days, so the loop ends.
                    else -> currentLunarDay.next(repeatInterval)
                }
                // Converted back to a solar date because the loop condition and the caller compare
                // against today's solar date.
                val nextSolarDay = nextLunarDay.solarDay
                upcomingDate = LocalDate.of(nextSolarDay.year, nextSolarDay.month, nextSolarDay.day)
            } else {
                // java.time clamps month and year steps to the end of the month. For example, the
                // 31st plus one month lands on the 30th of a 30-day month; later steps count from
                // the original date, so they are on the 31st again where the month has one.
                upcomingDate = when (repeatUnit) {
                    "day" -> upcomingDate.plusDays(repeatInterval.toLong())
                    "week" -> upcomingDate.plusWeeks(repeatInterval.toLong())
                    "month" -> originalTargetDate.plusMonths(repeatInterval.toLong() * steps)
                    "year" -> originalTargetDate.plusYears(repeatInterval.toLong() * steps)
                    else -> upcomingDate.plusDays(repeatInterval.toLong())
                }
            }
        }
        // When the loop ran, this is the first step strictly after today; otherwise it is the
        // original date returned unchanged.
        return upcomingDate
    }

    /**
     * Takes the text before the first space as a date in year-month-day form, so any time part
     * after it is ignored. Lunar entries read those numbers as a lunar year, month and day, then
     * convert the result to a solar date. Any parse or conversion error yields today. That makes a
     * non-repeating entry count 0 days and starts a repeating one from today.
     */
    private fun getOriginalTargetDate(dto: MemorialDto): LocalDate {
        return try {
            if (dto.calendarType == "lunar") {
                // The "!!" here relies on processDtoToItem having already rejected a null
                // targetDate. Missing parts raise an index error, which is caught below.
                val dateParts = dto.targetDate!!.substringBefore(" ").split("-")
                val lunarDay = LunarDay.fromYmd(dateParts[0].toInt(), dateParts[1].toInt(), dateParts[2].toInt())
                val solarDay = lunarDay.solarDay
                LocalDate.of(solarDay.year, solarDay.month, solarDay.day)
            } else {
                LocalDate.parse(dto.targetDate!!.substringBefore(" "), DateTimeFormatter.ISO_LOCAL_DATE)
            }
        } catch (e: Exception) { LocalDate.now() }
    }

    /**
     * Drops entries that fail processing or have already passed, then keeps the one with the
     * fewest days left. minByOrNull keeps the first of equal minimums, so ties go to the earlier
     * entry in the list. For example, remaining days of 5, 2 and 2 choose the first 2. The result
     * is null when no entry qualifies.
     */
    private fun findNextAnniversary(dtoList: List<MemorialDto>): NextAnniversaryInfo? {
        return dtoList.mapNotNull { processDtoToItem(it) }.filter { !it.isPast }.minByOrNull { it.daysRemaining }?.let {
            NextAnniversaryInfo(it.originalData.name ?: "纪念日", it.daysRemaining, it.id)
        }
    }
}
