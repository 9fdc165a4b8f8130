/*
 * Exposes four application-level Hilt bindings through an entry point, so code that is not
 * constructor-injected can fetch the city DAO, weather API, widget data repository and memorial
 * repository from the singleton component.
 */
package com.syvolix.sharescreen.widget

import com.syvolix.sharescreen.core.database.local.CityDao
import com.syvolix.sharescreen.data.WidgetDataRepository
import com.syvolix.sharescreen.data.remote.WeatherApiService
import com.syvolix.sharescreen.model.MemorialRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface HiltWorkerFactoryEntryPoint {
    fun cityDao(): CityDao
    fun weatherApiService(): WeatherApiService
    fun widgetDataRepository(): WidgetDataRepository
    fun memorialRepository(): MemorialRepository
}
