/*
 * Loads a card's default coupon and its unused coupons, exposes both as LiveData, and lets the
 * user set or clear the default. initValue starts the chain: it fetches the default, turns it into
 * a DefaultCouponsObj and passes it to the unused-list fetch. That fetch marks the matching list
 * entry as selected and records the default in both lastDefaultCoupon and currentDefaultCoupon.
 * updateDefaultCoupon then toggles the default through the repository and rebuilds the list's
 * selection flags, while isChangeDefault compares the current default with the loaded one.
 */
package com.bratetec.member.feature.payment.coupon

import androidx.lifecycle.MutableLiveData
import com.bratetec.member.base.BaseViewModel
import com.bratetec.member.base.ErrorHandler
import com.bratetec.member.data.remote.rest.response.CouponInfo
import com.bratetec.member.data.repository.ApiRepository
import com.bratetec.member.domain.model.LoadingState
import com.bratetec.member.domain.model.coupon.UseStatus
import com.bratetec.member.extension.bind
import com.bratetec.member.model.api.entity.DefaultCouponsObj
import com.bratetec.member.model.api.entity.MemberProdCouponListObj
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class DefaultCouponViewModel constructor(
    private val repository: ApiRepository
) : BaseViewModel() {

    /**
     * Set only by getUnUsedCouponList and never by updateDefaultCoupon, so it stays the baseline
     * that isChangeDefault compares against.
     */
    var lastDefaultCoupon: DefaultCouponsObj? = null
    /**
     * Holds null when no default was loaded or after the default is cleared.
     */
    var currentDefaultCoupon = MutableLiveData<DefaultCouponsObj>()
    var unUsedCouponList = MutableLiveData<List<DefaultCouponsObj>>()

    /**
     * Called only from initValue once the default is known. On success the list is published
     * before the default fields are set, so list observers see selection flags derived from
     * defaultCoup first.
     */
    private fun getUnUsedCouponList(cardNo: String, defaultCoup: DefaultCouponsObj?) {
        repository.fetchCouponListByCardNo(cardNo, UseStatus.NOT_USED)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingState.value = LoadingState.LOADING }
            .doFinally { loadingState.value = LoadingState.LOADED }
            .subscribe(
                {
                    unUsedCouponList.value = changeToObject(it, defaultCoup)
                    Timber.d("[Coupon] unUsedCouponList size =" + unUsedCouponList.value?.size)
                    // With a null default, lastDefaultCoupon and currentDefaultCoupon keep
                    // whatever they held before.
                    if (defaultCoup != null) {
                        lastDefaultCoupon = defaultCoup
                        currentDefaultCoupon.value = defaultCoup
                    } else {
                        Timber.d("[Coupon] no currentDefaultCoupon")
                    }
                },
                {
                    // Failure still publishes an empty list so observers get a value; the default
                    // fields are left untouched.
                    unUsedCouponList.value = ArrayList()
                    errorEvent.value = ErrorHandler.convertError(it)
                    Timber.e(it)
                }
            )
            .bind(this)
    }

    /**
     * Compares CouponId only. For example, with loaded default A and current cleared to null it
     * returns true; if both are null it returns false. Two coupons with the same id but different
     * dates count as unchanged.
     */
    fun isChangeDefault(): Boolean{
        return lastDefaultCoupon?.CouponId != currentDefaultCoupon.value?.CouponId
    }
    /**
     * The repository call differs only in its last argument: false clears the default, true sets
     * it. pay is passed through unchanged.
     */
    fun updateDefaultCoupon(cardNo: String, coupon: DefaultCouponsObj, pay: Boolean) {
        Timber.d("[Coupon] updateDefaultCoupon")
        // Choosing the coupon that is already the default clears it
        if(currentDefaultCoupon.value?.CouponId == coupon.CouponId
            && currentDefaultCoupon.value?.CouponStartDate == coupon.CouponStartDate
            && currentDefaultCoupon.value?.CouponEndDate == coupon.CouponEndDate
            && currentDefaultCoupon.value?.TransferFlag == coupon.TransferFlag){
            repository.updateDefaultCoupon(
                cardNo, coupon.CouponId, coupon.CouponStartDate, coupon.CouponEndDate, coupon.TransferFlag, pay, false
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingState.value = LoadingState.LOADING }
                .doFinally { loadingState.value = LoadingState.LOADED }
                .subscribe(
                    {
                        // Local state is cleared only after the repository succeeds; on error both
                        // the default and the list's selection flags stay as they were.
                        currentDefaultCoupon.value = null
                        updateListSelectState(null)
                        // Logs null here, since the default was just cleared.
                        Timber.d("[Coupon] update currentDefaultCoupon =" + currentDefaultCoupon.value?.CouponName)
                    },
                    {
                        errorEvent.value = ErrorHandler.convertError(it)
                        Timber.e(it)
                    }
                )
                .bind(this)
        } else{
            repository.updateDefaultCoupon(
                cardNo, coupon.CouponId, coupon.CouponStartDate, coupon.CouponEndDate, coupon.TransferFlag, pay, true
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { loadingState.value = LoadingState.LOADING }
                .doFinally { loadingState.value = LoadingState.LOADED }
                .subscribe(
                    {
                        currentDefaultCoupon.value = coupon
                        updateListSelectState(coupon)
                        Timber.d("[Coupon] update currentDefaultCoupon =" + currentDefaultCoupon.value?.CouponName)
                    },
                    {
                        errorEvent.value = ErrorHandler.convertError(it)
                        Timber.e(it)
                    }
                )
                .bind(this)
        }

    }

    /**
     * An item is selected only when CouponId, both dates and TransferFlag all equal defaultCoup's.
     * ListImageUrl from the response is copied into ListImageUri. A null or empty Coupons list
     * yields an empty result.
     */
    private fun changeToObject(couponListObject: MemberProdCouponListObj, defaultCoup: DefaultCouponsObj?): List<DefaultCouponsObj> {
        val list = ArrayList<DefaultCouponsObj>()

        if (!couponListObject.Data.Coupons.isNullOrEmpty()) {
            for (item in couponListObject.Data.Coupons!!) {
                val isSelect = defaultCoup != null && item.CouponId == defaultCoup.CouponId
                        && defaultCoup.CouponStartDate == item.CouponStartDate
                        && defaultCoup.CouponEndDate == item.CouponEndDate
                        && defaultCoup.TransferFlag == item.TransferFlag

                list.add(
                    DefaultCouponsObj().apply {
                        CouponId = item.CouponId
                        CouponName = item.CouponName
                        CouponDesc = item.CouponDesc
                        CouponStartDate = item.CouponStartDate
                        CouponEndDate = item.CouponEndDate
                        TransferFlag = item.TransferFlag
                        DefaultFlag = item.DefaultFlag
                        this.isSelect = isSelect
                        CRQty = item.CRQty
                        DBQty = item.DBQty
                        TransferQty = item.TransferQty
                        ListImageUri = item.ListImageUrl
                    }
                )
            }
        }

        return list.toMutableList()
    }

    /**
     * Builds new objects in a new list rather than editing the current items, so observers receive
     * a fresh value. Matching uses CouponId, both dates and the three quantities, not
     * TransferFlag. For example, a coupon whose CRQty differs from the list item's stays
     * unselected.
     */
    private fun updateListSelectState(coupon: DefaultCouponsObj?) {
        val list = ArrayList<DefaultCouponsObj>()
        if (unUsedCouponList.value != null) {
            for (item in unUsedCouponList.value!!) {
                val newObj = DefaultCouponsObj().apply {
                    CouponId = item.CouponId
                    CouponName = item.CouponName
                    CouponDesc = item.CouponDesc
                    CouponStartDate = item.CouponStartDate
                    CouponEndDate = item.CouponEndDate
                    TransferFlag = item.TransferFlag
                    DefaultFlag = item.DefaultFlag
                    CRQty = item.CRQty
                    DBQty = item.DBQty
                    TransferQty = item.TransferQty
                    ListImageUri = item.ListImageUri
                }
                // Every item starts unselected, so a null coupon clears every selection.
                newObj.isSelect = false
                if (coupon != null && coupon.CouponId == item.CouponId
                    && coupon.CouponStartDate == item.CouponStartDate
                    && coupon.CouponEndDate == item.CouponEndDate
                    && coupon.CRQty == item.CRQty
                    && coupon.DBQty == item.DBQty
                    && coupon.TransferQty == item.TransferQty
                ) {
                    newObj.isSelect = true
                }
                list.add(newObj)
            }
        }
        // If the list was never loaded, an empty list is published.
        unUsedCouponList.value = list
    }

    /**
     * Only the last four digits of the card number are logged. No loading state is set here; the
     * chained list fetch shows it.
     */
    fun initValue(cardNo: String) {
        Timber.d("credit card No= ****" + cardNo.takeLast(4))
        repository.getDefaultCoupon(cardNo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it.data != null && (it.data as CouponInfo).coupon != null) {
                        // The default is built from five fields only: id, description, both dates
                        // and transfer flag. Its name and quantities keep the object's initial
                        // values, so logs of currentDefaultCoupon's CouponName reflect that.
                        val defCoupon = DefaultCouponsObj().apply {
                            CouponId = (it.data as CouponInfo).coupon!!.couponId
                            CouponDesc = (it.data as CouponInfo).coupon!!.couponDesc
                            CouponStartDate = (it.data as CouponInfo).coupon!!.couponStartDate
                            CouponEndDate = (it.data as CouponInfo).coupon!!.couponEndDate
                            TransferFlag = (it.data as CouponInfo).coupon!!.transferFlag
                        }
                        getUnUsedCouponList(cardNo, defCoupon)
                    } else {
                        // A missing default still loads the list, with nothing selected.
                        getUnUsedCouponList(cardNo, null)
                    }
                },
                {
                    // On failure the list is emptied and the unused-list fetch is never started,
                    // so lastDefaultCoupon stays unset.
                    unUsedCouponList.value = ArrayList()
                    errorEvent.value = ErrorHandler.convertError(it)
                    Timber.e(it)
                }
            )
            .bind(this)
    }
}
