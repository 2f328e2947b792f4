/*
 * Checks ApiResponseCache.getCacheOrFetch. The first fetch emits the fetched list. Repeating the
 * same value emits only the cached one. A different value emits the cached list, then the fresh
 * one, and replaces the cache entry.
 */
package com.bratetec.member.data.repository

import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test

class ApiResponseCacheTest {

    private val cache = ApiResponseCache()
    private val key = ApiResponseCache.Key.FetchRefuelCoinData("card")

    private fun fetch(value: List<String>): List<List<String>> =
        cache.getCacheOrFetch(key, Single.just(value)).toList().blockingGet()

    @Test
    fun emitsTheCachedValueThenTheFreshOneOnlyWhenItDiffers() {
        assertEquals(listOf(listOf("a")), fetch(listOf("a")))
        assertEquals(listOf(listOf("a")), fetch(listOf("a")))
        assertEquals(listOf(listOf("a"), listOf("b")), fetch(listOf("b")))
        // The fresh value replaced the cached one.
        assertEquals(listOf("b"), cache.getCachedResponse<List<String>>(key))
    }
}
