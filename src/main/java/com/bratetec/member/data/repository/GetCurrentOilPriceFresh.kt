/*
 * Caches each fetched value under its key, then passes it downstream as one emission.
 */
package com.bratetec.member.data.repository

import io.reactivex.Observable

class GetCurrentOilPriceFresh(
    private val cache: ApiResponseCache,
    private val key: ApiResponseCache.Key,
) : (Any) -> Observable<Any> {
    override fun invoke(value: Any): Observable<Any> {
        cache.map[key] = value

        // Emitted even when unchanged from the previous entry.
        return Observable.just(value)
    }
}
