/*
 * Keeps API responses in a thread-safe in-memory map keyed by a closed set of request keys, so
 * callers can store, read or clear them while this object lives. getCacheOrFetch first emits any
 * cached value, then runs the fetch, overwrites the entry and emits the fresh value only when its
 * Gson JSON differs from the cached one. With no cached entry it just fetches, stores and emits.
 * Entries stay until overwritten or clear is called.
 */
package com.bratetec.member.data.repository

import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

/**
 * 建立一個API Cache物件，讓快取API在可傳入生命週期內保有記憶體快取。
 */
class ApiResponseCache {
    val map: ConcurrentHashMap<Key, Any> by lazy { ConcurrentHashMap() }

    /**
     * Data class keys compare by their parameters, so each category number, county id or card
     * number gets its own entry, and a null productCategoryNo is a separate key; object keys hold
     * one entry each.
     */
    sealed class Key {
        object GetStoreProductCategories : Key()
        data class GetStoreProductList(val productCategoryNo: String?) : Key()
        object GetStoreAllProduct : Key()
        object FetchLocationCounties : Key()
        data class FetchCityDistricts(val countyId: String) : Key()
        object CurrentOilPrice : Key()
        data class FetchRefuelCoinData(val cardNo: String) : Key()
        data class FetchPointValidPeriod(val cardNo: String) : Key()
    }

    fun cacheResponse(key: Key, response: Any) {
        map[key] = response
    }

    inline fun <reified T> getCachedResponse(key: Key): T? {
        return try {
            // A missing entry or a value of another class makes the cast throw, and the catch
            // turns that into null; type arguments such as a List's element type are not checked.
            map[key] as T
        } catch (err: Throwable) {
            // ignored error
            null
        }
    }

    /**
     * 取得記憶體Cache或執行Fetch，最後儲存Cache快取。
     * @return Observable<T> 若Cache與最新Fetch回傳資料相同則不再吐出資料
     */
    inline fun <reified T> getCacheOrFetch(
        key: Key,
        fetchApi: Single<T>
    ): Observable<T> {
        return (try {
            map[key] as T
        } catch (err: Throwable) {
            // ignored error
            null
        }?.let { cached ->
            val cachedSource = Observable.just(cached)
            val fetchSource = fetchApi
                .flatMapObservable {
                    // ConcurrentHashMap rejects null values, so a null fetch result fails the
                    // stream here.
                    map[key] = it!!
                    // Compares serialized JSON, so a fresh object whose fields match the cached
                    // one produces no second emission.
                    if (isContentEqual(cached, it)) {
                        Observable.empty()
                    } else {
                        Observable.just(it)
                    }
                }

            // concat subscribes to the fetch only after the cached value completes, so subscribers
            // see the cached value first and then at most one fresh value.
            Observable.concat(
                cachedSource,
                fetchSource
            )
        } ?: fetchApi
            .flatMapObservable {
                map[key] = it!!
                Observable.just(it)
            })
            .subscribeOn(Schedulers.io())
    }

    fun isContentEqual(obj1: Any, obj2: Any): Boolean {
        val gson = Gson()
        val obj1String = gson.toJson(obj1).also { Timber.d("obj1=$it") }
        val obj2String = gson.toJson(obj2).also { Timber.d("obj2=$it") }
        return obj1String == obj2String
    }

    fun clear() {
        map.clear()
    }
}
