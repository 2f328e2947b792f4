/*
 * Adapts four remote clients (a REST app client, a wallet client, a partner login client and a
 * SOAP facade) into RxJava streams whose upstream is subscribed on the IO scheduler. Most methods
 * wrap their arguments in a request body and return the client's Single, Completable or Observable
 * as is. Others unwrap a nullable data field, turn raw SOAP rows into domain models, or route
 * reads through ApiResponseCache. Some reads also write their results into the user cache as a
 * side effect: member data, cards, levels, and the payment password after a successful wallet
 * call. Several account calls build an Authorization header from a temporary token and hash plain
 * passwords with SHA-256 before sending them.
 */
package com.bratetec.member.data.repository

import com.bratetec.member.analytics.AnalyticsHelper
import com.bratetec.member.base.GlobalData
import com.bratetec.member.config.AppConfig
import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.data.local.UserCacheWriter
import com.bratetec.member.data.remote.rest.AppApi
import com.bratetec.member.data.remote.rest.FamilyMartApi
import com.bratetec.member.data.remote.rest.WalletApi
import com.bratetec.member.data.remote.rest.request.AuthPaymentForgetPasswordOtp
import com.bratetec.member.data.remote.rest.request.AuthPaymentPasswordRequestBody
import com.bratetec.member.data.remote.rest.request.BindPaymentCardRequestBody
import com.bratetec.member.data.remote.rest.request.ChangePhoneNumberRequestBody
import com.bratetec.member.data.remote.rest.request.CheckVerifyCodeRequestBody
import com.bratetec.member.data.remote.rest.request.CouponToTransfer
import com.bratetec.member.data.remote.rest.request.DeletePushMessageRequestBody
import com.bratetec.member.data.remote.rest.request.ExchangeFamilyMartPointRequestBody
import com.bratetec.member.data.remote.rest.request.ExchangeStoreCouponNormalRequestBody
import com.bratetec.member.data.remote.rest.request.ExchangeStoreCouponRequestBody
import com.bratetec.member.data.remote.rest.request.FMAskLoginAuthRequestBody
import com.bratetec.member.data.remote.rest.request.ForgetPasswordRequestBody
import com.bratetec.member.data.remote.rest.request.ForgetPasswordVerifyPhoneRequestBody
import com.bratetec.member.data.remote.rest.request.LoginAuthConfirmFIDORequestBody
import com.bratetec.member.data.remote.rest.request.LoginConfirmFidoRequestBody
import com.bratetec.member.data.remote.rest.request.LoginRequestBody
import com.bratetec.member.data.remote.rest.request.LoginRequestFidoRequestBody
import com.bratetec.member.data.remote.rest.request.MarkCouponAsUsedRequestBody
import com.bratetec.member.data.remote.rest.request.MarkPushMessageAsReadRequestBody
import com.bratetec.member.data.remote.rest.request.MemberDataUpdateRequestBody
import com.bratetec.member.data.remote.rest.request.MsgStatusListRequestBody
import com.bratetec.member.data.remote.rest.request.NotifyTokenRequestBody
import com.bratetec.member.data.remote.rest.request.QueryMapBuilder
import com.bratetec.member.data.remote.rest.request.QueryNotifyHistoryRequestBody
import com.bratetec.member.data.remote.rest.request.ReadMemberDataRequest
import com.bratetec.member.data.remote.rest.request.RegisterConfirmFidoRequestBody
import com.bratetec.member.data.remote.rest.request.RegisterInfoFidoRequestBody
import com.bratetec.member.data.remote.rest.request.RegisterMemberRequestBody
import com.bratetec.member.data.remote.rest.request.RegisterPhoneRequestBody
import com.bratetec.member.data.remote.rest.request.RegisterRequestFidoRequestBody
import com.bratetec.member.data.remote.rest.request.ReplacePasswordRequestBody
import com.bratetec.member.data.remote.rest.request.RequestChangePhoneNumberVerifyCodeRequestBody
import com.bratetec.member.data.remote.rest.request.RequestPaymentQRCodeInfoRequestBody
import com.bratetec.member.data.remote.rest.request.RequestRegisterPhoneVerifyCodeRequestBody
import com.bratetec.member.data.remote.rest.request.ResetPasswordRequestBody
import com.bratetec.member.data.remote.rest.request.ResetPaymentPasswordRequestBody
import com.bratetec.member.data.remote.rest.request.SetupPaymentPasswordAfterForgetPasswordOtpValidationRequestBody
import com.bratetec.member.data.remote.rest.request.SetupPaymentPasswordRequestBody
import com.bratetec.member.data.remote.rest.request.TransferCouponRequestBody
import com.bratetec.member.data.remote.rest.request.UpdateDefaultCouponRequestBody
import com.bratetec.member.data.remote.rest.request.UpdateNotifyMessageStatusRequestBody
import com.bratetec.member.data.remote.rest.request.UpdatePushTokenRequestBody
import com.bratetec.member.data.remote.rest.request.UpdateUserLikeStationsRequestBody
import com.bratetec.member.data.remote.rest.request.UpdateUserSettingRequestBody
import com.bratetec.member.data.remote.rest.request.UploadActivityInvoiceRequestBody
import com.bratetec.member.data.remote.rest.request.UserFeedbackRequestBody
import com.bratetec.member.data.remote.rest.response.CouponInfo
import com.bratetec.member.data.remote.rest.response.GenericBasicObj
import com.bratetec.member.data.remote.rest.response.PaymentForgetPasswordOtpInfo
import com.bratetec.member.data.remote.rest.response.PaymentQRCodeInfo
import com.bratetec.member.data.remote.rest.response.SystemConfigInfo
import com.bratetec.member.data.remote.soap.SoapApiFacade
import com.bratetec.member.domain.model.CardPointData
import com.bratetec.member.domain.model.CardPointType
import com.bratetec.member.domain.model.CardType
import com.bratetec.member.domain.model.CreditCard
import com.bratetec.member.domain.model.DataFrom
import com.bratetec.member.domain.model.LocationInfo
import com.bratetec.member.domain.model.LocationStationLikeAction
import com.bratetec.member.domain.model.QryTransDataItemGenerator
import com.bratetec.member.domain.model.ReceiptDetailData
import com.bratetec.member.domain.model.ShoppingHistoryData
import com.bratetec.member.domain.model.ShoppingHistoryItem
import com.bratetec.member.domain.model.ShoppingHistoryQueryRange
import com.bratetec.member.domain.model.ShoppingMileageData
import com.bratetec.member.domain.model.UnreadMakePaymentResultStatus
import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.domain.model.coupon.UseStatus
import com.bratetec.member.domain.model.payment.PaymentSetupStatus
import com.bratetec.member.domain.model.ui.RefuelCoinDaliPointExchangeResult
import com.bratetec.member.domain.model.ui.RefuelCoinDaliPointExchangeSet
import com.bratetec.member.extension.toBearerToken
import com.bratetec.member.feature.receipt_detail.ReceiptProductItem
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
import com.bratetec.member.network.header.RequestHeader
import com.bratetec.member.throwable.ServerMaintainingException
import com.bratetec.member.utils.Sha256Util

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.security.SecureRandom

/**
 * Keeps no mutable state of its own. The only shared state lives in the injected collaborators.
 * responseCache backs the catalogue, oil price, location and point-period reads. userCacheWriter
 * receives decrypted member data, member levels and converted cards. userCacheData receives the
 * payment password. Every method attaches subscribeOn(Schedulers.io()), so the request is
 * subscribed on an IO thread wherever the caller subscribes. Downstream operators keep running on
 * that thread until the caller adds observeOn.
 */
class ApiRepositoryImpl(
    private val appApi: AppApi,
    private val walletApi: WalletApi,
    private val familyMartApi: FamilyMartApi,
    private val soapApiFacade: SoapApiFacade,
    private val responseCache: ApiResponseCache,
    private val userCacheData: UserCacheData,
    private val userCacheWriter: UserCacheWriter,
) : ApiRepository {

    /**
     * Looks up the card whose number equals cardNo in the full member card list. When no card
     * matches, every field falls back: amount 0, an empty card number and renew flag, and
     * CardType.fromString(null). A missing card therefore gives a zero-balance result rather than
     * an error. For example, cardNo "A1" against cards [B2, A1] picks the second entry, while
     * against [B2] it yields amount 0. A null data field in the response fails the Single with
     * IllegalStateException, which is what error() throws.
     */
    override fun getCardPointData(
        cardNo: String,
        cardPointType: CardPointType,
    ): Single<CardPointData> {
        return appApi.fetchMemberCards()
            .map { genericBasicObj ->
                genericBasicObj.data ?: error("Required value was null.")
            }
            .map { memberCards ->
                val memberCard = memberCards.firstOrNull { it.cardNo == cardNo }
                CardPointData(
                    amount = memberCard?.totalPoints ?: 0.toLong(),
                    cardNo = memberCard?.cardNo ?: "",
                    cardType = CardType.fromString(memberCard?.cardType),
                    renewCardFlag = memberCard?.renewCardFlag ?: "",
                )
            }
            .subscribeOn(Schedulers.io())
    }

    override fun getShoppingMileageData(cardNo: String): Single<ShoppingMileageData> {
        // Both fields are read from response.data. When data is null, checkNotNull throws
        // IllegalStateException inside map, and that ends the Single with the exception. Because
        // subscribeOn sits before map, the mapping still runs on the IO thread.
        return soapApiFacade
            .getAppMileageData(cardNo)
            .subscribeOn(Schedulers.io())
            .map { response ->
                ShoppingMileageData(
                    mileage = checkNotNull(response.data).mileageCount,
                    msg = checkNotNull(response.data).homePageMessage,
                )
            }
    }

    /**
     * Hands row conversion to QryTransDataItemGenerator and then turns each generated item into a
     * ShoppingHistoryItem. The order and number of history entries therefore follow whatever
     * generate() returns.
     */
    override fun getQryTransData(
        cardNo: String,
        cardPointType: CardPointType,
        queryRange: ShoppingHistoryQueryRange,
    ): Single<ShoppingHistoryData> {
        // rawTransactions may be null, and the generator receives it as is. cardPointType decides how the
        // raw rows are turned into items.
        return soapApiFacade
            .getQryTransData(cardNo, queryRange)
            .subscribeOn(Schedulers.io())
            .map { response ->
                ShoppingHistoryData(
                    transactions = QryTransDataItemGenerator(
                        rawTransactions = response.data?.txnArea?.datas,
                        cardPointType = cardPointType,
                    )
                        .generate()
                        .map { qryTransDataItem ->
                            qryTransDataItem.toShoppingHistoryItem()
                        },
                )
            }
    }

    override fun getAppRcpData(
        cardNo: String,
        queryRange: ShoppingHistoryQueryRange,
    ): Single<ShoppingHistoryData> {
        // Returns an empty history when data, rcpArea or its datas list is null or empty. The
        // safe-call chain yields null in each of those cases, and isNullOrEmpty then takes the
        // else branch. The !! assertions in the first branch are reached only after that check has
        // ruled out every null link.
        return soapApiFacade
            .getAppRcpData(cardNo, queryRange)
            .subscribeOn(Schedulers.io())
            .map { response ->
                if (!response.data?.rcpArea?.datas.isNullOrEmpty()) {
                    // Each receipt row must carry a station name and code, receipt number, sale
                    // date, system time and amount. A single null among them makes checkNotNull
                    // throw, which fails the whole Single rather than skipping the row. A missing
                    // product name becomes an empty string instead.
                    ShoppingHistoryData(
                        response.data!!.rcpArea!!.datas!!.map { data ->
                            ShoppingHistoryItem.ShoppingMileage(
                                station = checkNotNull(data.STTNNAME),
                                stationNo = checkNotNull(data.STTNCODE),
                                receiptNoOrTransactionNo = checkNotNull(data.RCPNO),
                                date = checkNotNull(data.SALEDAT),
                                time = checkNotNull(data.SYSTM),
                                amount = checkNotNull(data.AMT).toLong(),
                                prodName = data.PRODNAME ?: "",
                                receiptStatus = data.receiptStatus,
                            )
                        },
                    )
                } else {
                    ShoppingHistoryData(emptyList())
                }
            }
    }

    override fun getReceiptDetailData(
        stationNo: String,
        receiptNo: String,
    ): Single<ReceiptDetailData> {
        // Requires the invoice time, station name, invoice number, random number and total amount
        // on the header. It also requires a description, amount, quantity and unit price on every
        // product line; any null fails the Single. The carrier id and payment type name may stay
        // null. A missing product list gives a receipt with an empty products list.
        return soapApiFacade
            .getQryEInvoiceData(stationNo, receiptNo)
            .subscribeOn(Schedulers.io())
            .map { response ->
                val invoiceData = checkNotNull(response.data)
                ReceiptDetailData(
                    shoppingTime = checkNotNull(invoiceData.INVOICETIME),
                    shoppingStation = checkNotNull(invoiceData.STTNNAME),
                    receiptNumber = checkNotNull(invoiceData.INVOICENUMBER),
                    randomNumber = checkNotNull(invoiceData.RANDOMNUMBER),
                    totalPrice = checkNotNull(invoiceData.TOTALAMOUNT).toLong(),
                    userPhoneCarrier = invoiceData.CARRIERID1,
                    paymentMethod = invoiceData.PAYTYPENAME,
                    products = (invoiceData.eInvoiceData?.datas ?: emptyList()).map { data ->
                        ReceiptProductItem(
                            productName = checkNotNull(data.DESCRIPTION),
                            totalPrice = checkNotNull(data.AMOUNT).toLong(),
                            amountInL = checkNotNull(data.QUANTITY),
                            unitPrice = checkNotNull(data.UNITPRICE),
                        )
                    },
                )
            }
    }

    override fun convertDaliPointToRefuelCoin(
        cardNo: String,
        transNo: String,
        exchangeSet: RefuelCoinDaliPointExchangeSet,
    ): Single<RefuelCoinDaliPointExchangeResult> {
        // The exchange result needs both quantities from the response. If data, BIGPOINTQTY or
        // OILCOINQTY is null, checkNotNull throws and the Single fails instead of reporting a zero
        // exchange.
        return soapApiFacade
            .convertDaliPointToRefuelCoin(cardNo, transNo, exchangeSet)
            .subscribeOn(Schedulers.io())
            .map { response ->
                RefuelCoinDaliPointExchangeResult(
                    daliPointCount = checkNotNull(response.data?.BIGPOINTQTY).toLong(),
                    refuelCoinCount = checkNotNull(response.data?.OILCOINQTY).toLong(),
                )
            }
    }

    override fun getSystemCheckMaintain(): Single<SystemCheckMaintainObj> {
        // Returns the maintenance-check response unchanged; reading its flags is left to the
        // caller.
        return appApi.getSystemCheckMaintain()
            .subscribeOn(Schedulers.io())
    }

    override fun fetchMemberData(): Single<MemberReadDataObj.MemberReadData> {
        // GlobalData.idNo is read when this method is called, not when the Single is subscribed,
        // so it must already be set at that point. The decrypted payload is unwrapped, and a null
        // decryptedData fails with IllegalStateException before either success side effect runs.
        // requestUserPhoneCarrier and requestPaymentSetupStatus both call this method, so they
        // trigger the same cache write and analytics update.
        return appApi.readMemberData(
            ReadMemberDataRequest(GlobalData.idNo),
        )
            .map { memberReadDataObj ->
                memberReadDataObj.Data.decryptedData ?: error("Required value was null.")
            }
            .subscribeOn(Schedulers.io())
            .doOnSuccess { decryptedMemberData ->
                userCacheWriter.write(decryptedMemberData)
                // This runs after the cache write.
                AnalyticsHelper.updateUserId(decryptedMemberData.memberId)
            }
    }

    /**
     * Uses an expression body, so the return type is whatever appApi.forgetPassword declares. All
     * three nullable arguments go straight to the request body factory.
     */
    override fun forgetPassword(accountNo: String?, memberType: String?, idNo: String?) = appApi
        .forgetPassword(ForgetPasswordRequestBody.create(accountNo, memberType, idNo))
        .subscribeOn(Schedulers.io())

    /**
     * The push token may be null and is passed to the body factory as given.
     */
    override fun updatePushToken(pushToken: String?) = appApi
        .updatePushToken(UpdatePushTokenRequestBody.create(pushToken))
        .subscribeOn(Schedulers.io())

    /**
     * Date, time, card number, token and status are sent exactly as given; no formatting or
     * validation happens here.
     */
    override fun sendNotifyToken(
        reqDate: String,
        reqTime: String,
        cardNo: String,
        notifyToken: String,
        tokenStatus: String,
    ): Single<SendNotifyTokenObj> = appApi
        .notifyToken(NotifyTokenRequestBody(reqDate, reqTime, cardNo, notifyToken, tokenStatus))
        .subscribeOn(Schedulers.io())

    /**
     * Each argument fills one field of the update body by name, with enews going into the field
     * named Enews. Fields not named here keep their defaults. updateUserPhoneCarrier uses the same
     * body type but sets only CarrierNo.
     */
    override fun updateMemberData(
        idNo: String?,
        phoneNo: String?,
        email: String?,
        county: String?,
        city: String?,
        address: String?,
        enews: String?,
    ): Completable = appApi.updateMemberData(
        MemberDataUpdateRequestBody(
            idNo = idNo,
            phoneNo = phoneNo,
            email = email,
            county = county,
            city = city,
            address = address,
            Enews = enews,
        ),
    )
        .subscribeOn(Schedulers.io())

    /**
     * 能量商城-產品 類別書籤
     */
    override fun getStoreProductCategories(): Observable<StoreProdCatListObj> {
        // Goes through responseCache.getCacheOrFetch under one fixed key, which is why this
        // returns an Observable. The appApi call is created here and handed to the cache, which
        // decides whether to use it.
        return responseCache.getCacheOrFetch(
            ApiResponseCache.Key.GetStoreProductCategories,
            appApi.getPointMallProductCategories(),
        )
            .subscribeOn(Schedulers.io())
    }

    /**
     * 能量商城-產品 類別書籤
     */
    override fun getStoreTypeList(): Single<StoreProdTypeListObj> {
        // This type list is not routed through responseCache and returns the client's Single
        // directly, unlike the categories read above.
        return appApi.getProductTypeList()
            .subscribeOn(Schedulers.io())
    }

    /**
     * 能量商城-商品
     */
    override fun getStoreProductList(productCategoryNo: String?): Observable<StoreProdListObj> {
        // The cache key carries productCategoryNo, so results are keyed per category value,
        // including null.
        return responseCache.getCacheOrFetch(
            ApiResponseCache.Key.GetStoreProductList(productCategoryNo),
            appApi.getStoreProductList(productCategoryNo),
        )
            .subscribeOn(Schedulers.io())
    }

    /**
     * 能量商城-所有商品
     */
    override fun getStoreAllProduct(): Observable<StoreProdListObj> {
        // Uses its own fixed key, separate from the per-category product list, so the all-products
        // result and a single category's result are cached apart.
        return responseCache.getCacheOrFetch(
            ApiResponseCache.Key.GetStoreAllProduct,
            appApi.getPointMallAllProduct(),
        )
            .subscribeOn(Schedulers.io())
    }

    /**
     * 優惠活動列表
     */
    override fun fetchMemberOfferEvents(): Single<OffersObj> {
        // Returns the offers response unchanged and without caching, as do the two offer lists
        // below.
        return appApi.fetchMemberOfferEvents()
            .subscribeOn(Schedulers.io())
    }

    /**
     * 累贈促銷活動列表
     */
    override fun fetchGasOfferEvents(): Single<OffersObj> {
        return appApi.fetchGasOfferEvents()
            .subscribeOn(Schedulers.io())
    }

    /**
     * 最新消息列表
     */
    override fun fetchLatestOfferEvents(): Single<OffersObj> {
        return appApi.fetchLatestOfferEvents()
            .subscribeOn(Schedulers.io())
    }

    /**
     * 推廣活動列表
     */
    override fun fetchActivityInvActListEvents(): Single<MissionsObj> {
        // Returns MissionsObj rather than OffersObj. Invoices for a mission are sent through
        // uploadActivityInvoice and listed through fetchInvActUpRecords.
        return appApi.fetchActivityInvActList()
            .subscribeOn(Schedulers.io())
    }

    /**
     * 目前油價
     */
    override fun getCurrentOilPrice(): Observable<OilPriceObj> {
        // Oil prices are cached under a single fixed key that does not depend on any argument.
        return responseCache.getCacheOrFetch(
            ApiResponseCache.Key.CurrentOilPrice,
            appApi.getCurrentOilPrice(),
        )
            .subscribeOn(Schedulers.io())
    }

    override fun sendUserFeedback(
        gender: String?,
        userName: String?,
        tel: String?,
        email: String?,
        description: String?,
        haveInvoice: Boolean,
        invoiceNo: String?,
    ): Completable {
        // UserFeedbackRequestBody.create receives haveInvoice as a Boolean next to the optional
        // invoice number. No field is checked or trimmed here before sending.
        return appApi.sendUserFeedback(
            UserFeedbackRequestBody.create(
                gender,
                userName,
                tel,
                email,
                description,
                haveInvoice,
                invoiceNo,
            ),
        )
            .subscribeOn(Schedulers.io())
    }

    override fun updateUserSettings(
        oilPush: Boolean,
        couponPush: Boolean,
        actPush: Boolean,
        firstCard: String?,
    ): Completable {
        // Each push switch is sent as its Boolean string, "true" or "false". firstCard passes
        // through unchanged and may be null.
        return appApi.updateUserSettings(
            UpdateUserSettingRequestBody(oilPush.toString(), couponPush.toString(), actPush.toString(), firstCard),
        )
            .subscribeOn(Schedulers.io())
    }

    override fun forgetPasswordVerifyPhone(
        verifyCode: String?,
        idNo: String?,
        accountNo: String?,
    ): Single<MemberRePasswordVerifyCodeObj> {
        // Sends the SMS code together with the id number and account number, and returns the
        // verification object unchanged.
        return appApi.forgetPasswordVerifyPhone(ForgetPasswordVerifyPhoneRequestBody(verifyCode, idNo, accountNo))
            .subscribeOn(Schedulers.io())
    }

    override fun resetPassword(password: String?, idNo: String?, tempAccessToken: String?): Completable {
        // The header map always holds an Authorization entry. Its value is the bearer form of
        // tempAccessToken, or an empty string when the token is null. The new password leaves the
        // device only as its SHA-256 hash from Sha256Util, next to the id number.
        return appApi.resetPassword(
            mapOf(RequestHeader.AUTHORIZATION.key to (tempAccessToken?.toBearerToken() ?: "")),
            ResetPasswordRequestBody(
                password = Sha256Util.stringToSha256(password.toString()),
                idNo = idNo,
            ),
        )
            .subscribeOn(Schedulers.io())
    }

    override fun replacePassword(password: String?, oldPassword: String?, tempAccessToken: String?): Completable {
        // Hashes both the new and the old password the same way before sending. The Authorization
        // header follows the same bearer-or-empty rule as resetPassword.
        return appApi.replacePassword(
            mapOf(RequestHeader.AUTHORIZATION.key to (tempAccessToken?.toBearerToken() ?: "")),
            ReplacePasswordRequestBody(
                newPassword = Sha256Util.stringToSha256(password.toString()),
                oldPassword = Sha256Util.stringToSha256(oldPassword.toString()),
            ),
        )
            .subscribeOn(Schedulers.io())
    }

    override fun updateUserLikeStations(
        locationStationId: String?,
        action: LocationStationLikeAction,
    ): Completable {
        // The add-or-remove direction comes from action.action and is sent as AddRemove next to
        // the station id, which may be null.
        return appApi.updateUserLikeStations(
            updateUserLikeStationsRequestBody = UpdateUserLikeStationsRequestBody(
                StationId = locationStationId,
                AddRemove = action.action,
            ),
        )
            .subscribeOn(Schedulers.io())
    }

    override fun fetchNearbyStations(
        locationInfo: LocationInfo,
    ): Single<List<LocationObj.LocationStation>> {
        // Query parameters are built from locationInfo by QueryMapBuilder.FetchNearbyStations. A
        // null Data, a null station list or an empty list all map to emptyList(), so callers
        // always receive a list. The !! in the else branch follows the isNullOrEmpty check that
        // has just tested both links.
        return appApi.fetchNearbyStations(
            queryMap = QueryMapBuilder.FetchNearbyStations(
                locationInfo = locationInfo,
            )
                .build(),
        )
            .subscribeOn(Schedulers.io())
            .map { locationObj ->
                if (locationObj.Data?.LocationStationses.isNullOrEmpty()) {
                    emptyList()
                } else {
                    locationObj.Data!!.LocationStationses!!
                }
            }
    }

    override fun searchStations(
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
        used: Boolean,
    ): Single<LocationObj> {
        // All twenty-two filter arguments are passed to QueryMapBuilder.SearchStations by
        // position. Their order here must therefore match its parameter order: swapping two
        // Boolean flags would still compile but would send the wrong filter. Unlike
        // fetchNearbyStations, the whole LocationObj is returned without unwrapping.
        return appApi.searchStations(
            map = QueryMapBuilder.SearchStations(
                latitude,
                longitude,
                county,
                city,
                oilAll,
                oil92,
                oil95,
                oil98,
                oilDiesel,
                serviceAll,
                h24,
                oilDIY,
                giftCenter,
                store,
                washCar,
                washCarDIY,
                autoVacuum,
                toilet,
                iPass,
                easyCard,
                nccc,
                used,
            )
                .build(),
        )
            .subscribeOn(Schedulers.io())
    }

    override fun memberLogin(
        account: String?,
        password: String?,
        promoteSttnCode: String?,
        isExtend: Boolean,
    ): Single<LoginObj.RegisterDataObj> {
        // Hashes the password, builds the body with LoginRequestBody.create and passes
        // promoteSttnCode and isExtend through. The Data field is then unwrapped, and a response
        // without Data fails with IllegalStateException. Here map comes after subscribeOn and
        // still runs on the IO thread.
        return appApi.memberLogin(
            LoginRequestBody.create(
                account,
                Sha256Util.stringToSha256(password.toString()),
                promoteSttnCode,
                isExtend,
            ),
        )
            .subscribeOn(Schedulers.io())
            .map { loginObj -> loginObj.Data ?: error("Required value was null.") }
    }

    override fun memberGetVerifyCode(tempAccessToken: String?, type: String?): Single<GetVerifyCodeObj> {
        // When type is null the request uses the fixed literal "FRG" as its type. The
        // Authorization entry is the bearer form of the token, or empty when the token is null.
        // The final map passes its input through unchanged.
        return appApi.memberGetVerifyCode(
            mapOf(RequestHeader.AUTHORIZATION.key to (tempAccessToken?.toBearerToken() ?: "")),
            RegisterInfoFidoRequestBody(
                type = type ?: "FRG",
            ),
        )
            .subscribeOn(Schedulers.io())
            .map { getVerifyCodeObj ->
                getVerifyCodeObj
            }
    }

    override fun memberRegisterInfoFido(tempAccessToken: String?): Single<RegisterInfoFidoObj> {
        // Sends only the Authorization header, with no request body, and returns the response as
        // is.
        return appApi.memberRegisterInfoFido(
            mapOf(RequestHeader.AUTHORIZATION.key to (tempAccessToken?.toBearerToken() ?: "")),
        )
            .subscribeOn(Schedulers.io())
            .map { registerInfoFidoObj ->
                registerInfoFidoObj
            }
    }

    override fun memberRegisterRequestFido(
        tempAccessToken: String?,
        verifyCode: String,
    ): Single<RegisterRequestFidoObj> {
        // Wraps the verify code in RegisterRequestFidoRequestBody and sends it with the same
        // bearer-or-empty Authorization entry.
        return appApi.memberRegisterRequestFido(
            mapOf(RequestHeader.AUTHORIZATION.key to (tempAccessToken?.toBearerToken() ?: "")),
            RegisterRequestFidoRequestBody(verifyCode),
        )
            .subscribeOn(Schedulers.io())
            .map { registerRequestFidoObj ->
                registerRequestFidoObj
            }
    }

    override fun memberRegisterConfirmFido(
        tempAccessToken: String?,
        qrid: String,
        promoteCode: String?,
    ): Single<RegisterConfirmFidoObj> {
        // A null or empty promoteCode is sent as null. Any other value is prefixed with the fixed
        // text "NPC", so "1234" becomes "NPC1234". The qrid passes through unchanged.
        return appApi.memberRegisterConfirmFido(
            mapOf(RequestHeader.AUTHORIZATION.key to (tempAccessToken?.toBearerToken() ?: "")),
            RegisterConfirmFidoRequestBody(qrid, promoteCode?.takeIf { it.isNotEmpty() }?.let { "NPC$it" }),
        )
            .subscribeOn(Schedulers.io())
            .map { registerConfirmFidoObj ->
                registerConfirmFidoObj
            }
    }

    override fun memberLoginRequestFido(id: String): Single<RegisterRequestFidoObj> {
        // The login request and confirm steps carry the id in the body and send no Authorization
        // header, unlike the registration and auth steps, which use the temporary token.
        return appApi.memberLoginRequestFido(LoginRequestFidoRequestBody(id))
            .subscribeOn(Schedulers.io())
            .map { registerRequestFidoObj ->
                registerRequestFidoObj
            }
    }

    override fun memberLoginConfirmFido(qrid: String, id: String): Single<LoginConfirmFidoObj> {
        // Sends the qrid and id together and returns the confirm response unchanged.
        return appApi.memberLoginConfirmFido(LoginConfirmFidoRequestBody(qrid, id))
            .subscribeOn(Schedulers.io())
            .map { loginConfirmFidoObj ->
                loginConfirmFidoObj
            }
    }

    override fun memberAuthRequestFIDO(tempAccessToken: String?): Single<RegisterRequestFidoObj> {
        // The auth request step identifies the caller only through the temporary token header and
        // sends no body.
        return appApi.memberAuthRequestFIDO(
            mapOf(RequestHeader.AUTHORIZATION.key to (tempAccessToken?.toBearerToken() ?: "")),
        )
            .subscribeOn(Schedulers.io())
            .map { registerRequestFidoObj ->
                registerRequestFidoObj
            }
    }

    override fun memberAuthConfirmFIDO(qrid: String, tempAccessToken: String?): Single<LoginConfirmFidoObj> {
        // The auth confirm step sends the qrid in its body and the temporary token in the header,
        // and returns the same response type as memberLoginConfirmFido.
        return appApi.memberAuthConfirmFIDO(
            mapOf(RequestHeader.AUTHORIZATION.key to (tempAccessToken?.toBearerToken() ?: "")),
            LoginAuthConfirmFIDORequestBody(qrid),
        )
            .subscribeOn(Schedulers.io())
            .map { loginConfirmFidoObj ->
                loginConfirmFidoObj
            }
    }

    override fun memberCheckVerifyCode(
        tempAccessToken: String?,
        type: String?,
        verifyCode: String,
    ): Single<LoginConfirmFidoObj> {
        // A null type falls back to the fixed literal "RV3". The verify code itself is non-null
        // and is sent as given.
        return appApi.memberCheckVerifyCode(
            mapOf(RequestHeader.AUTHORIZATION.key to (tempAccessToken?.toBearerToken() ?: "")),
            CheckVerifyCodeRequestBody(type ?: "RV3", verifyCode),
        )
            .subscribeOn(Schedulers.io())
            .map { loginConfirmFidoObj ->
                loginConfirmFidoObj
            }
    }

    override fun fetchMessages(
        reqDate: String,
        reqTime: String,
        cardNo: String,
    ): Single<NotifyHistoryObj> {
        // Date, time and card number form the query body and are sent as given.
        return appApi.fetchMessages(QueryNotifyHistoryRequestBody(reqDate, reqTime, cardNo))
            .subscribeOn(Schedulers.io())
    }

    override fun updateNotifyMessageStatus(
        reqDate: String,
        reqTime: String,
        cardNo: String,
        msgStatusList: List<MsgStatusListRequestBody>,
    ): Single<UpdateNotifyMsgStatusObj> {
        // The whole status list goes in a single request body, next to the same date, time and
        // card number fields that fetchMessages uses.
        return appApi.updateNotifyMessageStatus(
            UpdateNotifyMessageStatusRequestBody(reqDate, reqTime, cardNo, msgStatusList),
        )
            .subscribeOn(Schedulers.io())
    }

    override fun fetchPushMessages(): Single<NotificationsObj> {
        // Returns the push message list as the client delivers it.
        return appApi.fetchPushMessages().subscribeOn(Schedulers.io())
    }

    override fun markPushMessageAsRead(notificationId: String): Completable {
        // Only the notification id is sent. The Completable reports success or failure of the
        // server call and carries no data.
        return appApi.markPushMessageAsRead(MarkPushMessageAsReadRequestBody(notificationId))
            .subscribeOn(Schedulers.io())
    }

    override fun deletePushMessage(notificationId: String): Completable {
        // Deletion also sends only the notification id, wrapped in its own body type.
        return appApi.deletePushMessage(DeletePushMessageRequestBody(notificationId))
            .subscribeOn(Schedulers.io())
    }

    /**
     * 好券一點通-憑證下載 - fetchCouponList
     * 本服務可取得會員憑證內容
     */
    override fun fetchCouponList(useStatus: UseStatus): Single<MemberProdTicketListObj> {
        // useStatus is sent as its value field, not as its enum name.
        return appApi.fetchCouponList(useStatus.value)
            .subscribeOn(Schedulers.io())
    }

    override fun fetchCouponListByCardNo(cardNo: String, useStatus: UseStatus): Single<MemberProdCouponListObj> {
        // Adds the card number to the same status filter used by fetchCouponList and returns a
        // different response type.
        return appApi.fetchCouponListByCardNo(cardNo, useStatus.value)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 宅配憑證憑證下載 - fetchHomeDeliveryCoupon
     */
    override fun fetchHomeDeliveryCoupon(serialNo: String): Single<HomeDeliveryCouponObj> {
        // The serial number is passed to the client as given and the response is returned
        // unchanged.
        return appApi.fetchHomeDeliveryCoupon(serialNo)
            .subscribeOn(Schedulers.io())
    }

    /**
     * 好券一點通-收件人抓取 fetchRecipient
     * 收件人資料
     */
    override fun fetchRecipient(): Single<RecipientObj> {
        // Takes no arguments and returns the recipient data as delivered.
        return appApi.fetchRecipient()
            .subscribeOn(Schedulers.io())
    }

    /**
     * 變更手機-寄送簡訊認證碼
     */
    override fun requestChangePhoneNumberVerifyCode(phoneNo: String): Completable {
        // Only the new phone number is sent, so the server can deliver a code to it.
        return appApi.requestChangePhoneNumberVerifyCode(RequestChangePhoneNumberVerifyCodeRequestBody(phoneNo))
            .subscribeOn(Schedulers.io())
    }

    override fun changePhoneNumber(phoneNo: String, verifyCode: String): Completable {
        // Sends the phone number together with the verification code in one body.
        return appApi.changePhoneNumber(ChangePhoneNumberRequestBody(phoneNo, verifyCode))
            .subscribeOn(Schedulers.io())
    }

    /**
     * 能量商城-宅配兌換
     */
    override fun exchangeStoreCouponHomeDelivery(
        cardNo: String,
        cardType: String,
        idNo: String,
        productId: String,
        productQty: Int,
        name: String,
        phone: String,
        address1: String,
        address2: String,
        address3: String,
    ): Single<exchangeStoreCouponObj> {
        // The quantity is converted to a decimal string, so 2 becomes "2". The three address parts
        // are sent as separate fields in the order given.
        return appApi.exchangeStoreCoupon(
            requestBody = ExchangeStoreCouponRequestBody(
                cardNo,
                cardType,
                idNo,
                productId,
                productQty.toString(),
                name,
                phone,
                address1,
                address2,
                address3,
            ),
        )
            .subscribeOn(Schedulers.io())
    }

    override fun exchangeStoreCouponNormal(
        cardNo: String,
        cardType: String,
        idNo: String,
        productId: String,
        productQty: Int,
    ): Single<exchangeStoreCouponObj> {
        // Calls exchangeStoreCouponTest with a body that has no recipient or address fields; the
        // quantity is again sent as a string.
        return appApi.exchangeStoreCouponTest(
            requestBody = ExchangeStoreCouponNormalRequestBody(
                cardNo,
                cardType,
                idNo,
                productId,
                productQty.toString(),
            ),
        )
            .subscribeOn(Schedulers.io())
    }

    override fun exchangeFamilyMartPoint(
        cardNo: String?,
        cardType: String?,
        idNo: String?,
        prodCatNo: String?,
        qty: Int,
        familyToken: String,
    ): Completable {
        // familyToken is required while the card and product fields may be null. qty is converted
        // to a string before sending.
        return appApi.exchangeFamilyMartPoint(
            requestBody = ExchangeFamilyMartPointRequestBody(
                cardNo,
                cardType,
                idNo,
                prodCatNo,
                qty.toString(),
                familyToken,
            ),
        )
            .subscribeOn(Schedulers.io())
    }

    /**
     * 好券一點通-憑證轉贈 - transferCoupon
     */
    override fun transferCoupon(
        cardNo: String?,
        cardType: String,
        toPhone: String,
        coupons: List<CouponToTransfer>,
    ): Completable {
        // All coupons in the list go in one request, addressed to a single phone number.
        return appApi.transferCoupon(
            TransferCouponRequestBody(
                cardNo,
                cardType,
                toPhone,
                coupons,
            ),
        )
            .subscribeOn(Schedulers.io())
    }

    /**
     * 加油幣餘額 & 點數到期
     */
    override fun fetchRefuelCoinData(cardNo: String): Observable<MemberPointYearObj> {
        // Keyed by cardNo only. GlobalData.idNo is read when this method is called and is placed
        // in the request handed to the cache.
        return responseCache.getCacheOrFetch(
            ApiResponseCache.Key.FetchRefuelCoinData(cardNo),
            appApi.fetchRefuelCoinData(cardNo, GlobalData.idNo),
        )
            .subscribeOn(Schedulers.io())
    }

    override fun fetchPointValidPeriod(cardNo: String): Observable<MemberPointYearObj> {
        // Uses its own key type, so the point validity and refuel coin results for the same card
        // are cached separately even though both return MemberPointYearObj.
        return responseCache.getCacheOrFetch(
            ApiResponseCache.Key.FetchPointValidPeriod(cardNo),
            appApi.fetchPointValidPeriod(cardNo, GlobalData.idNo),
        )
            .subscribeOn(Schedulers.io())
    }

    /**
     * 好券一點通-憑證狀態註記 - markCouponAsUsed
     */
    override fun markCouponAsUsed(memberProductId: String, useStatus: UseStatus, bonusType: String?): Completable {
        // useStatus is sent as its value, and bonusType may be null.
        return appApi.markCouponAsUsed(MarkCouponAsUsedRequestBody(memberProductId, useStatus.value, bonusType))
            .subscribeOn(Schedulers.io())
    }

    /**
     * 註冊:手機號碼寄送簡訊認證碼
     */
    override fun requestRegisterPhoneVerifyCode(
        phoneNo: String,
        promoteSttnCode: String,
    ): Single<VerifyPhoneObj> {
        // The phone number and promote code go through the body factory unchanged.
        return appApi.requestRegisterPhoneVerifyCode(
            RequestRegisterPhoneVerifyCodeRequestBody.create(
                phoneNo,
                promoteSttnCode,
            ),
        )
            .subscribeOn(Schedulers.io())
    }

    /**
     * 註冊:提交手機號碼並提交簡訊認證碼
     */
    override fun registerPhone(verifyCode: String, phoneNo: String): Completable {
        // GlobalData.idNo is read when this method is called, next to the code and phone number.
        return appApi.registerPhone(RegisterPhoneRequestBody(verifyCode, phoneNo, GlobalData.idNo))
            .subscribeOn(Schedulers.io())
    }

    override fun fetchLocationCounties(): Observable<CountyObj.CountyData> {
        // Data is unwrapped before the stream reaches the cache, so a null Data fails the fetch
        // with IllegalStateException. Only the inner CountyData is emitted.
        return responseCache.getCacheOrFetch(
            ApiResponseCache.Key.FetchLocationCounties,
            appApi.fetchLocationCounties().map { it.Data ?: error("Required value was null.") },
        )
            .subscribeOn(Schedulers.io())
    }

    override fun fetchCityDistricts(countyId: String): Observable<CityObj.CityData> {
        // Keyed by countyId, so each county's districts are cached separately. A null Data fails
        // the same way as the county list.
        return responseCache.getCacheOrFetch(
            ApiResponseCache.Key.FetchCityDistricts(countyId),
            appApi.fetchCityDistricts(countyId)
                .map { it.Data ?: error("Required value was null.") },
        )
            .subscribeOn(Schedulers.io())
    }

    override fun uploadActivityInvoice(
        actInvId: Int,
        invoiceNo: String?,
        invoiceAmount: Int,
    ): Single<BasicObj> {
        // Both numeric arguments are converted to strings, while invoiceNo may be null.
        return appApi.uploadActivityInvoice(
            UploadActivityInvoiceRequestBody(
                actInvId.toString(),
                invoiceNo,
                invoiceAmount.toString(),
            ),
        )
            .subscribeOn(Schedulers.io())
    }

    override fun fetchInvActUpRecords(missionId: String): Single<ReceiptObj> {
        // Lists the uploaded invoice records for one mission id.
        return appApi.fetchInvActUpRecords(missionId)
            .subscribeOn(Schedulers.io())
    }

    override fun registerMember(
        idNo: String?,
        name: String?,
        birthday: String?,
        password1: String?,
        password2: String?,
        verifyCode: String?,
        phoneNo: String?,
        county: String?,
        city: String?,
        promoteSttnCode: String?,
    ): Single<RegisterObj> {
        // Hashes the two password entries separately, so equal inputs give equal hashes. This
        // method does not compare them; all other fields pass through the body factory.
        return appApi.registerMember(
            RegisterMemberRequestBody.create(
                idNo = idNo,
                name = name,
                birthday = birthday,
                password1 = Sha256Util.stringToSha256(password1.toString()),
                password2 = Sha256Util.stringToSha256(password2.toString()),
                verifyCode = verifyCode,
                phoneNo = phoneNo,
                county = county,
                city = city,
                promoteSttnCode = promoteSttnCode,
            ),
        )
            .subscribeOn(Schedulers.io())
    }

    override fun fetchMemberLevel(
        dataFrom: DataFrom,
    ): Single<MemberLevelsObj> {
        // dataFrom.value is converted to a string for the request.
        return appApi.fetchMemberLevel(dataFrom.value.toString())
            .subscribeOn(Schedulers.io())
            .map { memberLevelsObj ->
                if ("Y".equals(memberLevelsObj.Data?.ExchangeLevelUpResult?.IsMtnNeeded, ignoreCase = true)) {
                    // equals has just returned true, so Data and ExchangeLevelUpResult are both
                    // non-null here. The image address is AppConfig.domain followed by
                    // maintainImageUrl.
                    val imageUrl =
                        AppConfig.domain.plus(memberLevelsObj.Data.ExchangeLevelUpResult.maintainImageUrl)
                    // Throwing inside map ends the Single with ServerMaintainingException and
                    // skips the doOnSuccess cache write below.
                    throw ServerMaintainingException(imageUrl)
                } else {
                    memberLevelsObj
                }
            }
            .doOnSuccess { memberLevelsObj ->
                userCacheWriter.write(memberLevelsObj)
            }
    }

    override fun fetchMemberCards(): Single<List<UserCard>> {
        // Makes the same card list call as getCardPointData. Here the list is converted with
        // UserCard.convertFrom, and the converted list is written to the user cache on success. A
        // null data field fails before the conversion.
        return appApi.fetchMemberCards()
            .map { genericBasicObj ->
                genericBasicObj.data ?: error("Required value was null.")
            }
            .map { memberCards ->
                UserCard.convertFrom(memberCards)
            }
            .subscribeOn(Schedulers.io())
            .doOnSuccess { userCards ->
                userCacheWriter.write(userCards)
            }
    }

    override fun setupPaymentPassword(password: String): Completable {
        return walletApi.setupPaymentPassword(
            SetupPaymentPasswordRequestBody(password),
        )
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                // Runs only after the wallet call completes, so an error from the server leaves
                // the stored payment password unchanged.
                userCacheData.updatePaymentPassword(password)
            }
    }

    override fun resetPaymentPassword(oldPassword: String, newPassword: String): Completable {
        return walletApi.resetPaymentPassword(
            ResetPaymentPasswordRequestBody(oldPassword, newPassword),
        )
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                // Stores only newPassword, and only after the server has accepted the change.
                userCacheData.updatePaymentPassword(newPassword)
            }
    }

    override fun resetPaymentPasswordAfterForgetPasswordOtpValidation(newPassword: String): Completable {
        return walletApi.setupPaymentPasswordAfterForgetPasswordOtpValidation(
            SetupPaymentPasswordAfterForgetPasswordOtpValidationRequestBody(newPassword),
        )
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                // Same rule as the reset above: the new password is stored only when the call
                // completes.
                userCacheData.updatePaymentPassword(newPassword)
            }
    }

    override fun authPaymentPassword(password: String): Completable {
        return walletApi.authPaymentPassword(AuthPaymentPasswordRequestBody(Password = password))
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                // A successful authentication also stores the password that was checked, so the
                // cache is updated even when nothing was changed.
                userCacheData.updatePaymentPassword(password)
            }
    }

    override fun requestPaymentQRCodeInfo(
        cardNo: String,
        creditCardId: Int,
        isRedeemRefuelCoin: Boolean,
    ): Single<PaymentQRCodeInfo> {
        // The three fields are sent by name. The data field of the response is unwrapped, and a
        // null value fails the Single with IllegalStateException.
        return walletApi.requestPaymentQRCodeInfo(
            RequestPaymentQRCodeInfoRequestBody(
                CardNo = cardNo,
                RedeemRefuelCoin = isRedeemRefuelCoin,
                CreditCardId = creditCardId,
            ),
        )
            .map { response ->
                response.data ?: error("Required value was null.")
            }
            .subscribeOn(Schedulers.io())
    }

    override fun requestUserPhoneCarrier(): Single<String> {
        // Runs a full member-data read through fetchMemberData, with its cache write and analytics
        // update, then keeps only the carrier. A null CarrierNo becomes an empty string.
        return fetchMemberData()
            .map { memberReadData ->
                memberReadData.CarrierNo ?: ""
            }
            .subscribeOn(Schedulers.io())
    }

    override fun updateUserPhoneCarrier(phoneCarrier: String): Completable {
        // Sets only CarrierNo in the update body; every other field keeps its default.
        return appApi.updateMemberData(
            MemberDataUpdateRequestBody(
                CarrierNo = phoneCarrier,
            ),
        )
            .subscribeOn(Schedulers.io())
    }

    override fun requestPaymentForgetPasswordValidationOtp(): Single<PaymentForgetPasswordOtpInfo> {
        // Unwraps the OTP info, and a null data field fails the Single.
        return walletApi.requestPaymentForgetPasswordValidationOtp()
            .map {
                it.data ?: error("Required value was null.")
            }
            .subscribeOn(Schedulers.io())
    }

    override fun validatePaymentPasswordForgetOtp(otp: String): Completable {
        // Wraps the OTP in AuthPaymentForgetPasswordOtp. Success or failure is reported only
        // through the Completable.
        return walletApi.validatePaymentPasswordForgetOtp(AuthPaymentForgetPasswordOtp(otp))
            .subscribeOn(Schedulers.io())
    }

    override fun deleteBoundCoBrandCreditCard(): Completable {
        // Passing null as creditCardId is what separates this call from deletePaymentCard, which
        // passes a specific id to the same client method.
        return walletApi.deletePaymentCard(
            creditCardId = null,
        )
            .subscribeOn(Schedulers.io())
    }

    override fun deletePaymentCard(id: Int): Completable {
        // Deletes the card with the given id through the same client method as above.
        return walletApi.deletePaymentCard(
            creditCardId = id,
        )
            .subscribeOn(Schedulers.io())
    }

    override fun requestPaymentSetupStatus(cardType: CardType): Single<PaymentSetupStatus> {
        // Built from a fresh member-data read, so it carries fetchMemberData's side effects.
        // PaymentSetupStatus.of combines the card type, the stored credit cards and the payment
        // password flag.
        return fetchMemberData()
            .map { memberReadData ->
                PaymentSetupStatus.of(
                    cardType = cardType,
                    creditCards = memberReadData.CreditCards,
                    hasSetupPaymentPassword = memberReadData.HasPaymentPassword,
                )
            }
            .subscribeOn(Schedulers.io())
    }

    override fun bindPaymentCard(
        cardNo: String,
        cardToken: String,
        deviceId: String,
        memberCardNo: String,
        memberCardType: String,
        cardExpiryDate: String,
        stationPromoteCode: String?,
        bankName: String?,
    ): Completable {
        // An empty stationPromoteCode is sent as null, while bankName passes through as is.
        // DeviceName is taken from AppConfig.deviceName.
        return walletApi.bindPaymentCard(
            BindPaymentCardRequestBody(
                CardNumber = cardNo,
                CardToken = cardToken,
                DeviceName = AppConfig.deviceName,
                MemberCardNo = memberCardNo,
                MemberCardType = memberCardType,
                CardExpiryDate = cardExpiryDate,
                promoteSttnCode = stationPromoteCode?.takeIf { it.isNotEmpty() },
                BankName = bankName,
            ),
        )
            .subscribeOn(Schedulers.io())
    }

    override fun getSystemConfig(): Single<SystemConfigInfo> {
        // Unwraps the config data, and a null value fails with IllegalStateException.
        return appApi.getSystemConfig()
            .map { response ->
                response.data ?: error("Required value was null.")
            }
            .subscribeOn(Schedulers.io())
    }

    override fun requestUnreadMakePaymentResultStatus(): Single<UnreadMakePaymentResultStatus> {
        return walletApi.getLatestUnreadPaymentResult()
            .map {
                // A null data field is treated as the normal no-unread case rather than an error.
                // Any result that is present is wrapped in HasUnread.
                val paymentResult = it.data
                if (paymentResult == null) {
                    UnreadMakePaymentResultStatus.NoUnread
                } else {
                    UnreadMakePaymentResultStatus.HasUnread(
                        makePaymentResult = paymentResult,
                    )
                }
            }
            .subscribeOn(Schedulers.io())
    }

    override fun fetchMemberCreditCards(): Single<List<CreditCard>> {
        // Reads member data directly instead of through fetchMemberData, so the user cache is
        // written but the analytics user id is not updated. doOnSuccess runs before map. A null
        // decryptedData makes its !! throw NullPointerException there, which fails the Single
        // before the card list is taken.
        return appApi.readMemberData(ReadMemberDataRequest(GlobalData.idNo))
            .doOnSuccess { memberReadDataObj ->
                userCacheWriter.write(memberReadDataObj.Data.decryptedData!!)
            }
            .map { memberReadDataObj ->
                memberReadDataObj.Data.decryptedData!!.CreditCards
            }
            .subscribeOn(Schedulers.io())
    }

    override fun setDefaultCreditCard(creditCardId: Int): Completable {
        // Sends only the chosen credit card id; the Completable carries no data.
        return walletApi.setDefaultCreditCard(creditCardId = creditCardId)
            .subscribeOn(Schedulers.io())
    }

    override fun fetchPartnerAccessToken(): Single<String> {
        // Requests a token for a fixed partner name. The data is unwrapped, failing if it is null,
        // and only its accessToken string is returned.
        return appApi.fetchPartnerAccessToken(partnerName = "autopass")
            .map {
                it.data ?: error("Required value was null.")
            }
            .map { it.accessToken }
            .subscribeOn(Schedulers.io())
    }

    override fun familyMartAskLoginAuth(): Single<FMLoginAuthObj> {
        // The request is built from a fixed source key and return address, the device id from
        // AppConfig, and the current time in milliseconds as a string. A fresh ten-digit random
        // string from generateRandomNumber is added on every call.
        return familyMartApi.askLoginAuth(
            requestBody = FMAskLoginAuthRequestBody(
                SourceKey = "YOUR_FAMILYMART_PARTNER_ID",
                ReturnURL = "https://auth-redirect.example/familylite/auth/authresp",
                DeviceUID = AppConfig.deviceId,
                Timestamp = System.currentTimeMillis().toString(),
                RanNum = generateRandomNumber(10),
            ),
        )
            .subscribeOn(Schedulers.io())
    }

    /**
     * Builds a string of exactly digitCount decimal digits, each drawn independently. Leading
     * zeros are kept, so a digitCount of 10 can give "0048193027".
     */
    private fun generateRandomNumber(digitCount: Int): String {
        val random = SecureRandom()
        // The capacity equals the final length, because each loop pass appends one character.
        val sb = StringBuilder(digitCount)
        for (i in 0 until digitCount) {
            // nextInt(10) returns a value from 0 to 9, so each append adds a single digit
            // character.
            sb.append(random.nextInt(10))
        }
        return sb.toString()
    }

    override fun getDefaultCoupon(cardNo: String): Single<GenericBasicObj<CouponInfo>> {
        // The second argument to the client is always true here.
        return appApi.getDefaultCoupon(cardNo, true)
            .subscribeOn(Schedulers.io())
    }

    override fun updateDefaultCoupon(
        cardNo: String,
        couponId: String,
        couponStartDate: String,
        couponEndDate: String,
        transferFlag: String,
        pay: Boolean,
        active: Boolean,
    ): Single<GenericBasicObj<CouponInfo>> {
        // Pay and Active are sent as Booleans. The coupon dates and TransferFlag are sent as the
        // strings given, with no parsing.
        return appApi.updateDefaultCoupon(
            requestBody = UpdateDefaultCouponRequestBody(
                CardNo = cardNo,
                CouponId = couponId,
                CouponStartDate = couponStartDate,
                CouponEndDate = couponEndDate,
                TransferFlag = transferFlag,
                Pay = pay,
                Active = active,
            ),
        )
            .subscribeOn(Schedulers.io())
    }
}
