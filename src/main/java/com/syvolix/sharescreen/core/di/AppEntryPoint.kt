/*
 * Hilt entry point that lets code without injection fetch the AppConfigManager from the
 * SingletonComponent graph.
 */
package com.syvolix.sharescreen.core.di

import com.syvolix.sharescreen.data.remote.response.AppConfigManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint {
    fun getConfigManager(): AppConfigManager
}
