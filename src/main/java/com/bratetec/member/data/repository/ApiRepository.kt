/*
 * Declares the asynchronous operations the app's data layer exposes, from station lookup and
 * membership login to coupons, shopping history and in-app payment, as an RxJava 2 contract with
 * no implementation here. Each method returns one of three stream types, and the choice sets what
 * a subscriber can expect. A Single delivers one value or an error. A Completable reports only
 * success or an error. An Observable may deliver any number of values before it completes.
 * Parameters and results mix request and response classes, entity objects and domain models, so
 * callers map between these layers themselves.
 */
package com.bratetec.member.data.repository

import com.bratetec.member.data.remote.rest.request.CouponToTransfer
import com.bratetec.member.data.remote.rest.request.MsgStatusListRequestBody
import com.bratetec.member.data.remote.rest.response.CouponInfo
import com.bratetec.member.data.remote.rest.response.GenericBasicObj
import com.bratetec.member.data.remote.rest.response.PaymentForgetPasswordOtpInfo
import com.bratetec.member.data.remote.rest.response.PaymentQRCodeInfo
import com.bratetec.member.data.remote.rest.response.SystemConfigInfo
import com.bratetec.member.domain.model.CardPointData
import com.bratetec.member.domain.model.CardPointType
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.CreditCard
import com.bratetec.member.domain.model.DataFrom
import com.bratetec.member.domain.model.LocationInfo
import com.bratetec.member.domain.model.LocationStationLikeAction
import com.bratetec.member.domain.model.ReceiptDetailData
import com.bratetec.member.domain.model.ShoppingHistoryData
import com.bratetec.member.domain.model.ShoppingHistoryQueryRange
import com.bratetec.member.domain.model.ShoppingMileageData
import com.bratetec.member.domain.model.UnreadMakePaymentResultStatus
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.domain.model.coupon.UseStatus
import com.bratetec.member.domain.model.payment.PaymentSetupStatus
import com.bratetec.member.domain.model.ui.RefuelCoinDaliPointExchangeResult
import com.bratetec.member.domain.model.ui.RefuelCoinDaliPointExchangeSet
import com.bratetec.member.model.api.entity.BasicObj
import com.bratetec.member.model.api.entity.CityObj
import com.bratetec.member.model.api.entity.CountyObj
import com.bratetec.member.model.api.entity.FMLoginAuthObj
import com.bratetec.member.model.api.entity.GetVerifyCodeObj
import com.bratetec.member.model.api.entity.HomeDeliveryCouponObj
import com.bratetec.member.model.api.entity.LocationObj
import com.bratetec.member.model.api.entity.LoginConfirmFidoObj
import com.bratetec.member.model.api.entity.LoginObj
import com.bratetec.member.model.api.entity.MemberLevelsObj
import com.bratetec.member.model.api.entity.MemberPointYearObj
import com.bratetec.member.model.api.entity.MemberProdCouponListObj
import com.bratetec.member.model.api.entity.MemberProdTicketListObj
import com.bratetec.member.model.api.entity.MemberRePasswordVerifyCodeObj
import com.bratetec.member.model.api.entity.MemberReadDataObj
import com.bratetec.member.model.api.entity.MissionsObj
import com.bratetec.member.model.api.entity.NotificationsObj
import com.bratetec.member.model.api.entity.NotifyHistoryObj
import com.bratetec.member.model.api.entity.OffersObj
import com.bratetec.member.model.api.entity.OilPriceObj
import com.bratetec.member.model.api.entity.ReceiptObj
import com.bratetec.member.model.api.entity.RecipientObj
import com.bratetec.member.model.api.entity.RegisterConfirmFidoObj
import com.bratetec.member.model.api.entity.RegisterInfoFidoObj
import com.bratetec.member.model.api.entity.RegisterObj
import com.bratetec.member.model.api.entity.RegisterRequestFidoObj
import com.bratetec.member.model.api.entity.SendNotifyTokenObj
import com.bratetec.member.model.api.entity.StoreProdCatListObj
import com.bratetec.member.model.api.entity.StoreProdListObj
import com.bratetec.member.model.api.entity.StoreProdTypeListObj
import com.bratetec.member.model.api.entity.SystemCheckMaintainObj
import com.bratetec.member.model.api.entity.UpdateNotifyMsgStatusObj
import com.bratetec.member.model.api.entity.VerifyPhoneObj
import com.bratetec.member.model.api.entity.exchangeStoreCouponObj

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Many parameters are nullable Strings, so an implementation must accept null for these and cannot
 * rely on the compiler to rule it out.
 */
interface ApiRepository {
    /**
     * A Single cannot complete without a value, so "no stations found" has to arrive as an empty
     * list or as an error, never as a silent completion.
     */
    fun fetchNearbyStations(locationInfo: LocationInfo): Single<List<LocationObj.LocationStation>>

    /**
     * An Observable may emit more than once or complete with no item, so a caller that needs
     * exactly one district set should use first() or similar rather than assume a single emission.
     */
    fun fetchCityDistricts(countyId: String): Observable<CityObj.CityData>

    fun fetchLocationCounties(): Observable<CountyObj.CountyData>

    /**
     * The 22 positional parameters include 19 Booleans in a row, so swapping two of them still
     * compiles; named arguments at call sites keep each filter tied to the right flag. County and
     * city are nullable, while latitude and longitude are required.
     */
    fun searchStations(
        latitude: Double,
        longitude: Double,
        county: String?,
        city: String?,
        oilAll: Boolean,
        oil92: Boolean,
        oil95: Boolean,
        oil98: Boolean,
        oilDiesel: Boolean,
        serviceAll: Boolean,
        h24: Boolean,
        oilDIY: Boolean,
        giftCenter: Boolean,
        store: Boolean,
        washCar: Boolean,
        washCarDIY: Boolean,
        autoVacuum: Boolean,
        toilet: Boolean,
        iPass: Boolean,
        easyCard: Boolean,
        nccc: Boolean,
        used: Boolean
    ): Single<LocationObj>

    /**
     * This and the next method return domain models, whereas fetchMemberData and most other reads
     * return entity objects, so their results need different mapping.
     */
    fun fetchMemberCards(): Single<List<UserCard>>

    fun fetchMemberCreditCards(): Single<List<CreditCard>>

    fun fetchMemberData(): Single<MemberReadDataObj.MemberReadData>

    fun fetchRecipient(): Single<RecipientObj>

    fun fetchLatestOfferEvents(): Single<OffersObj>

    fun fetchMemberOfferEvents(): Single<OffersObj>

    fun fetchGasOfferEvents(): Single<OffersObj>

    fun fetchActivityInvActListEvents(): Single<MissionsObj>

    fun fetchInvActUpRecords(missionId: String): Single<ReceiptObj>

    /**
     * The invoice number may be null while the amount is a plain Int, so a missing amount cannot
     * be signalled through this signature.
     */
    fun uploadActivityInvoice(
        actInvId: Int,
        invoiceNo: String?,
        invoiceAmount: Int
    ): Single<BasicObj>

    /**
     * Takes and returns domain-layer types, unlike the neighbouring point queries, which emit the
     * raw MemberPointYearObj.
     */
    fun convertDaliPointToRefuelCoin(
        cardNo: String,
        transNo: String,
        exchangeSet: RefuelCoinDaliPointExchangeSet
    ): Single<RefuelCoinDaliPointExchangeResult>

    /**
     * Shares its card-number input and MemberPointYearObj output with fetchPointValidPeriod, so
     * the result type alone does not show which query produced it.
     */
    fun fetchRefuelCoinData(cardNo: String): Observable<MemberPointYearObj>

    fun fetchPointValidPeriod(cardNo: String): Observable<MemberPointYearObj>

    /**
     * The isExtend flag is the only non-nullable parameter, and the result is the nested
     * RegisterDataObj rather than the outer LoginObj.
     */
    fun memberLogin(
        account: String?,
        password: String?,
        promoteSttnCode: String?,
        isExtend: Boolean
    ): Single<LoginObj.RegisterDataObj>

    /**
     * The returned RegisterRequestFidoObj is also the result type of memberLoginRequestFido and
     * memberAuthRequestFIDO.
     */
    fun memberRegisterRequestFido(
        tempAccessToken: String?,
        verifyCode: String
    ): Single<RegisterRequestFidoObj>

    fun memberGetVerifyCode(tempAccessToken: String?, type: String?): Single<GetVerifyCodeObj>

    fun memberCheckVerifyCode(tempAccessToken: String?, type: String?, verifyCode: String): Single<LoginConfirmFidoObj>

    fun memberRegisterInfoFido(
        tempAccessToken: String?
    ): Single<RegisterInfoFidoObj>

    /**
     * Like memberLoginConfirmFido and memberAuthConfirmFIDO, it takes a qrid, while the request
     * methods above do not, so a caller must obtain it from an earlier step.
     */
    fun memberRegisterConfirmFido(
        tempAccessToken: String?,
        qrid: String,
        promoteCode: String?
    ): Single<RegisterConfirmFidoObj>

    fun memberLoginRequestFido(id: String): Single<RegisterRequestFidoObj>

    fun memberLoginConfirmFido(qrid: String, id: String): Single<LoginConfirmFidoObj>

    fun memberAuthRequestFIDO(tempAccessToken: String?): Single<RegisterRequestFidoObj>

    fun memberAuthConfirmFIDO(qrid: String, tempAccessToken: String?): Single<LoginConfirmFidoObj>

    /**
     * Completes with no payload, so a successful request passes no data back through this call.
     */
    fun forgetPassword(accountNo: String?, memberType: String?, idNo: String?): Completable

    fun forgetPasswordVerifyPhone(verifyCode: String?, idNo: String?, accountNo: String?): Single<MemberRePasswordVerifyCodeObj>

    fun replacePassword(password: String?, oldPassword: String?, tempAccessToken: String?): Completable

    fun resetPassword(password: String?, idNo: String?, tempAccessToken: String?): Completable

    fun registerPhone(verifyCode: String, phoneNo: String): Completable

    /**
     * The ten registration fields are all nullable Strings passed in order. This includes two
     * password fields, so any check that they match belongs to the caller or the implementation,
     * not to this signature.
     */
    fun registerMember(
        idNo: String?, name: String?, birthday: String?, password1: String?, password2: String?,
        verifyCode: String?, phoneNo: String?, county: String?, city: String?, promoteSttnCode: String?
    ): Single<RegisterObj>

    /**
     * Here promoteSttnCode is non-null, while memberLogin and registerMember accept null for it,
     * so a caller that holds a nullable code must resolve it before calling this method.
     */
    fun requestRegisterPhoneVerifyCode(
        phoneNo: String,
        promoteSttnCode: String
    ): Single<VerifyPhoneObj>

    fun requestChangePhoneNumberVerifyCode(
        phoneNo: String
    ): Completable

    fun changePhoneNumber(
        phoneNo: String,
        verifyCode: String
    ): Completable

    /**
     * The push token is nullable, so a caller can pass null when no token is available.
     */
    fun updatePushToken(pushToken: String?): Completable

    fun deletePushMessage(notificationId: String): Completable

    fun markPushMessageAsRead(notificationId: String): Completable

    fun fetchPushMessages(): Single<NotificationsObj>

    fun fetchMemberLevel(dataFrom: DataFrom): Single<MemberLevelsObj>

    /**
     * The haveInvoice flag and the nullable invoice number travel separately, so nothing in the
     * signature forces them to agree.
     */
    fun sendUserFeedback(
        gender: String?,
        userName: String?,
        tel: String?,
        email: String?,
        description: String?,
        haveInvoice: Boolean,
        invoiceNo: String?
    ): Completable

    fun getStoreProductCategories(): Observable<StoreProdCatListObj>

    fun getStoreProductList(productCategoryNo: String?): Observable<StoreProdListObj>

    fun getStoreAllProduct(): Observable<StoreProdListObj>

    fun getStoreTypeList(): Single<StoreProdTypeListObj>

    /**
     * Repeats the five leading arguments of exchangeStoreCouponNormal and adds recipient name,
     * phone and three address parts, and both variants return the same exchangeStoreCouponObj.
     */
    fun exchangeStoreCouponHomeDelivery(
        cardNo: String,
        cardType: String,
        idNo: String,
        productId: String,
        productQty: Int,
        name: String,
        phone: String,
        address1: String,
        address2: String,
        address3: String
    ): Single<exchangeStoreCouponObj>

    fun exchangeStoreCouponNormal(
        cardNo: String,
        cardType: String,
        idNo: String,
        productId: String,
        productQty: Int
    ): Single<exchangeStoreCouponObj>

    /**
     * The card and product fields are nullable, but familyToken is required, and the result is a
     * bare Completable rather than an exchange object.
     */
    fun exchangeFamilyMartPoint(
        cardNo: String?,
        cardType: String?,
        idNo: String?,
        prodCatNo: String?,
        qty: Int,
        familyToken: String
    ): Completable

    fun familyMartAskLoginAuth(): Single<FMLoginAuthObj>

    /**
     * Filtering by card number yields MemberProdCouponListObj, while fetchCouponList below returns
     * MemberProdTicketListObj, so the two results are not interchangeable.
     */
    fun fetchCouponListByCardNo(cardNo: String, useStatus: UseStatus): Single<MemberProdCouponListObj>

    fun fetchCouponList(useStatus: UseStatus): Single<MemberProdTicketListObj>

    fun markCouponAsUsed(memberProductId: String, useStatus: UseStatus, bonusType: String?): Completable

    /**
     * Transfers a list of coupons in one call; the shown signature does not define the outcome for
     * an empty list.
     */
    fun transferCoupon(cardNo: String?, cardType: String, toPhone: String, coupons: List<CouponToTransfer>): Completable

    fun fetchHomeDeliveryCoupon(serialNo: String): Single<HomeDeliveryCouponObj>

    fun getReceiptDetailData(stationNo: String, receiptNo: String): Single<ReceiptDetailData>

    /**
     * Returns the same ShoppingHistoryData as getAppRcpData, which takes no CardPointType.
     */
    fun getQryTransData(
        cardNo: String,
        cardPointType: CardPointType,
        queryRange: ShoppingHistoryQueryRange
    ): Single<ShoppingHistoryData>

    fun getAppRcpData(cardNo: String, queryRange: ShoppingHistoryQueryRange): Single<ShoppingHistoryData>

    fun getShoppingMileageData(cardNo: String): Single<ShoppingMileageData>

    fun getCardPointData(cardNo: String, cardPointType: CardPointType): Single<CardPointData>

    fun getDefaultCoupon(cardNo: String): Single<GenericBasicObj<CouponInfo>>

    /**
     * Dates and transferFlag are passed as Strings, while pay and active are Booleans, and the
     * result is wrapped in the same GenericBasicObj as getDefaultCoupon.
     */
    fun updateDefaultCoupon(
        cardNo: String,
        couponId: String,
        couponStartDate: String,
        couponEndDate: String,
        transferFlag: String,
        pay: Boolean,
        active: Boolean
    ): Single<GenericBasicObj<CouponInfo>>

    fun getCurrentOilPrice(): Observable<OilPriceObj>

    /**
     * The caller supplies the request date and time as separate strings; the signature fixes no
     * format for them, and fetchMessages and updateNotifyMessageStatus take the same pair.
     */
    fun sendNotifyToken(
        reqDate: String,
        reqTime: String,
        cardNo: String,
        notifyToken: String,
        tokenStatus: String
    ): Single<SendNotifyTokenObj>

    fun fetchMessages(
        reqDate: String,
        reqTime: String,
        cardNo: String
    ): Single<NotifyHistoryObj>

    fun updateMemberData(
        idNo: String?,
        phoneNo: String?,
        email: String?,
        county: String?,
        city: String?,
        address: String?,
        enews: String?
    ): Completable

    /**
     * Sends a whole list of status entries in one request and returns a result object instead of a
     * bare Completable.
     */
    fun updateNotifyMessageStatus(
        reqDate: String,
        reqTime: String,
        cardNo: String,
        msgStatusList: List<MsgStatusListRequestBody>
    ): Single<UpdateNotifyMsgStatusObj>

    fun deleteBoundCoBrandCreditCard(): Completable

    /**
     * Takes both the raw card number and a card token, with expiry date as a String; only station
     * promote code and bank name may be null.
     */
    fun bindPaymentCard(
        cardNo: String,
        cardToken: String,
        deviceId: String,
        memberCardNo: String,
        memberCardType: String,
        cardExpiryDate: String,
        stationPromoteCode: String?,
        bankName: String?
    ): Completable

    fun setupPaymentPassword(
        password: String
    ): Completable

    /**
     * Takes only the new password, unlike resetPaymentPassword, which also needs the old one; the
     * signature carries no OTP or token, so any tie to validatePaymentPasswordForgetOtp is not
     * visible here.
     */
    fun resetPaymentPasswordAfterForgetPasswordOtpValidation(
        newPassword: String
    ): Completable

    fun authPaymentPassword(
        password: String
    ): Completable

    fun resetPaymentPassword(
        oldPassword: String,
        newPassword: String
    ): Completable

    /**
     * This is the only payment-password method that returns data; the others in this group only
     * report success or an error.
     */
    fun requestPaymentForgetPasswordValidationOtp(): Single<PaymentForgetPasswordOtpInfo>

    fun validatePaymentPasswordForgetOtp(
        otp: String
    ): Completable

    /**
     * Credit cards are identified by an Int id here and in setDefaultCreditCard and
     * deletePaymentCard, while member cards use String card numbers.
     */
    fun requestPaymentQRCodeInfo(
        cardNo: String,
        creditCardId: Int,
        isRedeemRefuelCoin: Boolean
    ): Single<PaymentQRCodeInfo>

    fun setDefaultCreditCard(
        creditCardId: Int
    ): Completable

    fun deletePaymentCard(
        id: Int
    ): Completable

    fun requestPaymentSetupStatus(cardType: CardType): Single<PaymentSetupStatus>

    /**
     * The station id may be null even though the action to apply is required.
     */
    fun updateUserLikeStations(
        locationStationId: String?,
        action: LocationStationLikeAction
    ): Completable

    fun getSystemConfig(): Single<SystemConfigInfo>

    fun getSystemCheckMaintain(): Single<SystemCheckMaintainObj>

    fun requestUnreadMakePaymentResultStatus(): Single<UnreadMakePaymentResultStatus>

    /**
     * The three push switches are required Booleans, while firstCard may be null.
     */
    fun updateUserSettings(oilPush: Boolean, couponPush: Boolean, actPush: Boolean, firstCard: String?): Completable

    /**
     * Emits the token as a bare String rather than a response object, so any error detail has to
     * come through the error path.
     */
    fun fetchPartnerAccessToken(): Single<String>

    fun updateUserPhoneCarrier(phoneCarrier: String): Completable

    /**
     * Reads back the value written by updatePushToken's sibling updateUserPhoneCarrier as a plain
     * String.
     */
    fun requestUserPhoneCarrier(): Single<String>
}
