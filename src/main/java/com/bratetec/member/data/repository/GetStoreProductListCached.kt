package com.bratetec.member.data.repository

import io.reactivex.Observable

class GetStoreProductListCached(
    private val cache: ApiResponseCache,
    private val key: ApiResponseCache.Key,
    private val cachedValue: Any,
) : (Any) -> Observable<Any> {
    override fun invoke(value: Any): Observable<Any> {
        // Stored before comparing, so the cache holds the latest value even when the observable
        // completes empty.
        cache.map[key] = value

        // Emit nothing when the fetched value matches the already cached one
        return when {
            cache.isContentEqual(cachedValue, value) -> Observable.empty()
            else -> Observable.just(value)
        }
    }
}
