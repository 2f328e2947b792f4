/*
 * Starts the global Koin container with the Android context and the app's data source, view model,
 * use case, util and cache modules.
 */
package com.bratetec.member.utils.initializer

import android.content.Context

import com.bratetec.member.module.cacheModule
import com.bratetec.member.module.dataSourceModule
import com.bratetec.member.module.useCaseModule
import com.bratetec.member.module.utilModule
import com.bratetec.member.module.viewModelModule

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class KoinInitializer : Initializer {
    override fun init(context: Context) {
        // Koin allows only one started application per process, so this must run once, before
        // anything is injected.
        startKoin {
            androidContext(context)
            modules(
                listOf(
                    dataSourceModule,
                    viewModelModule,
                    useCaseModule,
                    utilModule,
                    cacheModule
                )
            )
        }
    }
}
