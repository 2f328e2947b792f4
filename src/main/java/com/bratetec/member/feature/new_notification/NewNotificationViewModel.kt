/*
 * Loads notification messages and updates their read status for the user's first cached card,
 * publishing the results through LiveData for the screen's fragments. Both getMessage and
 * updateMessagesStatus read the card list from userCacheData, take its first card and call the
 * ApiRepository with that card number. Each then switches to the main thread, sets loadingState to
 * LOADING on subscribe and to LOADED when the stream ends either way. Every subscription goes into
 * one CompositeDisposable. The date and time strings used for status updates are computed once,
 * when the view model is built.
 */
package com.bratetec.member.feature.new_notification

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.data.remote.rest.request.MsgStatusListRequestBody
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.model.api.entity.NotifyHistoryObj
import com.bratetec.member.model.api.entity.UpdateNotifyMsgStatusObj
import com.bratetec.member.utils.coupon_api_throttler.ThrottleTimestampProvider
import com.bratetec.member.utils.coupon_api_throttler.ThrottleTimestampProviderDefaultImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date

class NewNotificationViewModel(
    private val apiRepository: ApiRepository,
    private val userCacheData: UserCacheData
) : BaseViewModel() {

    /**
     * Holds the request subscriptions from both API methods; it is created lazily on the first
     * add.
     */
    private val pageDataDisposable by lazy { CompositeDisposable() }
    /**
     * Set inside each flatMap to the first card, whose cardNo is the request key; an empty card
     * list makes first() throw, and RxJava routes that to the error handler.
     */
    private var currentCard = MutableLiveData<UserCard>()

    var msgObj: MutableLiveData<List<NotifyHistoryObj.NotifyMsg>> =
        MutableLiveData<List<NotifyHistoryObj.NotifyMsg>>()

    var updateStatus = MutableLiveData<UpdateNotifyMsgStatusObj>()
    var detailMsg = MutableLiveData<NotifyHistoryObj.NotifyMsg>()

    var testNum = MutableLiveData<Int>()
    var timestampProvider: ThrottleTimestampProvider = ThrottleTimestampProviderDefaultImpl()
    /**
     * Read once at construction, so requestDate and requestTime below stay the same for every
     * updateMessagesStatus call on this instance; replacing timestampProvider afterward does not
     * change them.
     */
    val requestTimestamp = timestampProvider.getCurrentTime()
    val requestDate = convertLongToDate(requestTimestamp)
    val requestTime = convertLongToTime(requestTimestamp)

    /**
     * Fetches messages for the given date and time strings, or, with isDelete true, clears msgObj
     * to null without making any request, which observers then treat as an empty list.
     */
    fun getMessage(reqDate: String, reqTime: String, isDelete : Boolean = false) {
        if(isDelete){
            Timber.i("NewNotificationViewModel set null}")
            msgObj.value = null
            return
        }

        pageDataDisposable.add(
            userCacheData.getUserCards()
                .flatMap { cards ->
                    currentCard.value = cards.first()
                    apiRepository.fetchMessages(reqDate, reqTime, currentCard.value!!.cardNo)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    loadingState.value = LoadingState.LOADING
                }
                .doFinally {
                    loadingState.value = LoadingState.LOADED
                }
                .subscribe(
                    {
                        // Success
                        it.notifyMsgList?.let { it1 ->
                            if (it1.isNotEmpty()) {
                                // Published before decoding, so a bad Base64 payload below only
                                // stops the logging; a null or empty list leaves msgObj at its
                                // previous value.
                                msgObj.value = it1

                                try {
                                    Timber.i("NewNotificationViewModel notifyMsgList length:${it1.size}")

                                    for (singleData in it1) {

                                        // Decodes each notifyMsg from Base64 into UTF-8 text for
                                        // logging only; an invalid payload throws and ends the
                                        // loop at the catch.
                                        val decodedString: String =
                                            String(Base64.decode(singleData.notifyMsg, Base64.DEFAULT), Charset.forName("UTF-8"))

                                        Timber.i(
                                            "Leo NewNotificationViewModel notifyMsgList :${decodedString}," +
                                                    "notifyDate:${singleData.notifyDate}, " +
                                                    "notifyTime: ${singleData.notifyTime},")

                                        Timber.i(
                                            "Leo NewNotificationViewModel from get msg-> " +
                                                    "notify status:${singleData.status}, " +
                                                    "notifyDate:${singleData.notifyDate}, " +
                                                    "notifyTime: ${singleData.notifyTime}, " +
                                                    "title:${singleData.msg.notification.title}, " +
                                                    "msg detail msgTitle: ${singleData.msg.data.msgTitle}, " +
                                                    "msg detail msgBody: ${singleData.msg.data.msgBody}"
                                        )
                                    }
                                }
                                catch (e:Exception) {
                                    Timber.e(e)
                                }
                            }
                        }
                    },
                    {
                        // Error
                        Timber.e(it)
                    }
                )
        )

    }

    /**
     * Sends read-status changes using the date and time fixed at construction rather than the
     * current moment, and posts the server reply to updateStatus.
     */
    fun updateMessagesStatus(msgStatusList: List<MsgStatusListRequestBody>) {
        pageDataDisposable.add(
            userCacheData.getUserCards()
                .flatMap { cards ->
                    currentCard.value = cards.first()
                    apiRepository.updateNotifyMessageStatus(
                        requestDate,
                        requestTime,
                        currentCard.value!!.cardNo,
                        msgStatusList
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    loadingState.value = LoadingState.LOADING
                }
                .doFinally {
                    loadingState.value = LoadingState.LOADED
                }
                .subscribe(
                    {
                        // Success
                        updateStatus.value = it

                    },
                    {
                        // Error
                        Timber.e(it)
                    }
                )
        )

    }


    // utils
    fun convertLongToDate(time: Long): String {
        // Formats with the device's default time zone and locale into an eight-digit year, month
        // and day string.
        val date = Date(time)
        val format = SimpleDateFormat("yyyyMMdd")
        return format.format(date)
    }

    fun convertLongToTime(time: Long): String {
        val date = Date(time)
        // HH is the 24-hour clock, so 14:07:09 local time becomes "140709".
        val format = SimpleDateFormat("HHmmss")
        return format.format(date)
    }

}
