/*
 * Exposes app-wide shared objects through one singleton, mostly resolved from Koin by the inject
 * delegate on first read, so Koin must be started before any of those properties is accessed.
 */
package com.bratetec.member

import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.data.repository.ApiResponseCache
import com.bratetec.member.data.repository.SecretRepository
import com.bratetec.member.utils.coupon_api_throttler.CouponApiThrottler
import com.bratetec.member.utils.coupon_api_throttler.NewCouponApiThrottler
import com.cylemex.appupdatemanager.AppVersionSource

import io.reactivex.disposables.CompositeDisposable

import org.koin.core.KoinComponent
import org.koin.core.inject

object AppContainer : KoinComponent {
    /**
     * Built locally on first access rather than taken from Koin, so reading it does not need Koin
     * to be started.
     */
    @JvmStatic
    val globalDisposableContainer: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    @JvmStatic
    val apiRepository: ApiRepository by inject()
    @JvmStatic
    val appUpdateVersionSource: AppVersionSource by inject()
    @JvmStatic
    val couponApiThrottler: CouponApiThrottler by inject()
    @JvmStatic
    val newCouponApiThrottler: NewCouponApiThrottler by inject()
    @JvmStatic
    val secretRepository: SecretRepository by inject()
    /**
     * Without JvmStatic, Java callers reach these two through INSTANCE.
     */
    val userCacheData: UserCacheData by inject()
    val apiResponseCache: ApiResponseCache by inject()
}
