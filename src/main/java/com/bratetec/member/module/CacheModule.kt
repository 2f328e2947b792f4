/*
 * Registers the user cache data, its writer and the API response cache as Koin singletons, so
 * every consumer that injects one of them shares the same instance.
 */
package com.bratetec.member.module

import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.data.local.UserCacheWriter
import com.bratetec.member.data.repository.ApiResponseCache
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * 快取相關依賴注入模組
 */
val cacheModule: Module = module {
    // 使用者資料快取
    single<UserCacheData> {
        UserCacheData()
    }
    single<UserCacheWriter> {
        // The writer receives the same UserCacheData singleton registered above, so reads and
        // writes act on one cache object.
        UserCacheWriter(userCacheData = get())
    }
    
    // API 回應快取
    single<ApiResponseCache> {
        ApiResponseCache()
    }
}
