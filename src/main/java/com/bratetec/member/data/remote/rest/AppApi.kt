/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps one relative path to
 * a GET or POST, with caller headers, query values, a path segment or a body object. Calls return
 * RxJava Single when a reply object is parsed, or Completable when only success or failure is
 * reported. No request is sent until the returned stream is subscribed. Only some member FIDO,
 * verify-code and password calls take a per-call header map.
 */
package com.bratetec.member.data.remote.rest

import com.bratetec.member.data.remote.rest.request.ChangePhoneNumberRequestBody
import com.bratetec.member.data.remote.rest.request.CheckVerifyCodeRequestBody
import com.bratetec.member.data.remote.rest.request.DeletePushMessageRequestBody
import com.bratetec.member.data.remote.rest.request.ExchangeFamilyMartPointRequestBody
import com.bratetec.member.data.remote.rest.request.ExchangeStoreCouponNormalRequestBody
import com.bratetec.member.data.remote.rest.request.ExchangeStoreCouponRequestBody
import com.bratetec.member.data.remote.rest.request.ForgetPasswordRequestBody
import com.bratetec.member.data.remote.rest.request.ForgetPasswordVerifyPhoneRequestBody
import com.bratetec.member.data.remote.rest.request.LoginAuthConfirmFIDORequestBody
import com.bratetec.member.data.remote.rest.request.LoginConfirmFidoRequestBody
import com.bratetec.member.data.remote.rest.request.LoginRequestBody
import com.bratetec.member.data.remote.rest.request.LoginRequestFidoRequestBody
import com.bratetec.member.data.remote.rest.request.MarkCouponAsUsedRequestBody
import com.bratetec.member.data.remote.rest.request.MarkPushMessageAsReadRequestBody
import com.bratetec.member.data.remote.rest.request.MemberDataUpdateRequestBody
import com.bratetec.member.data.remote.rest.request.NotifyTokenRequestBody
import com.bratetec.member.data.remote.rest.request.QueryNotifyHistoryRequestBody
import com.bratetec.member.data.remote.rest.request.ReadMemberDataRequest
import com.bratetec.member.data.remote.rest.request.RegisterConfirmFidoRequestBody
import com.bratetec.member.data.remote.rest.request.RegisterInfoFidoRequestBody
import com.bratetec.member.data.remote.rest.request.RegisterMemberRequestBody
import com.bratetec.member.data.remote.rest.request.RegisterPhoneRequestBody
import com.bratetec.member.data.remote.rest.request.RegisterRequestFidoRequestBody
import com.bratetec.member.data.remote.rest.request.ReplacePasswordRequestBody
import com.bratetec.member.data.remote.rest.request.RequestChangePhoneNumberVerifyCodeRequestBody
import com.bratetec.member.data.remote.rest.request.RequestRegisterPhoneVerifyCodeRequestBody
import com.bratetec.member.data.remote.rest.request.ResetPasswordRequestBody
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
import com.bratetec.member.data.remote.rest.response.MemberCard
import com.bratetec.member.data.remote.rest.response.PartnerAccessTokenInfo
import com.bratetec.member.data.remote.rest.response.SystemConfigInfo
import com.bratetec.member.model.api.entity.BasicObj
import com.bratetec.member.model.api.entity.CityObj
import com.bratetec.member.model.api.entity.CountyObj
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
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL's path. Some start
 * with NPCAppServer/, and some use a lowercase member/; each is sent exactly as written.
 */
interface AppApi {
    /**
     * Takes caller headers plus a body. The reply is parsed into LoginConfirmFidoObj, the same
     * type that memberAuthConfirmFIDO and memberLoginConfirmFido return.
     */
    @POST("Member/CheckVerifyCode")
    fun memberCheckVerifyCode(
        @HeaderMap headers: Map<String, String>,
        @Body checkVerifyCodeRequestBody: CheckVerifyCodeRequestBody
    ): Single<LoginConfirmFidoObj>

    /**
     * Sends no body, only the header map. The reply reuses RegisterRequestFidoObj, the type the
     * register and login FIDO request calls also return.
     */
    @POST("Member/AuthRequestFIDO")
    fun memberAuthRequestFIDO(@HeaderMap headers: Map<String, String>): Single<RegisterRequestFidoObj>

    /**
     * Pairs by type with memberAuthRequestFIDO: that call yields a RegisterRequestFidoObj, and
     * this one posts a confirm body and yields a LoginConfirmFidoObj.
     */
    @POST("Member/AuthConfirmFIDO")
    fun memberAuthConfirmFIDO(
        @HeaderMap headers: Map<String, String>,
        @Body loginAuthConfirmFIDORequestBody: LoginAuthConfirmFIDORequestBody
    ): Single<LoginConfirmFidoObj>

    /**
     * Completable means the reply body is not parsed into any type, so callers learn only whether
     * the request succeeded.
     */
    @POST("Member/ReplacePasswordHash")
    fun replacePassword(
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: ReplacePasswordRequestBody
    ): Completable

    /**
     * Same shape as replacePassword, posting its own body type to a different path.
     */
    @POST("Member/ResetPasswordHash")
    fun resetPassword(
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: ResetPasswordRequestBody
    ): Completable

    /**
     * Like memberAuthRequestFIDO, it sends headers and no body.
     */
    @POST("Member/RegisterInfoFIDO")
    fun memberRegisterInfoFido(@HeaderMap headers: Map<String, String>): Single<RegisterInfoFidoObj>

    /**
     * Unlike memberRegisterInfoFido, this step posts a body as well as headers.
     */
    @POST("Member/RegisterRequestFIDO")
    fun memberRegisterRequestFido(
        @HeaderMap headers: Map<String, String>,
        @Body registerRequestFidoRequestBody: RegisterRequestFidoRequestBody
    ): Single<RegisterRequestFidoObj>

    /**
     * Takes no header map, unlike the register and auth FIDO calls, so no per-call headers are
     * passed.
     */
    @POST("Member/LoginRequestFIDO")
    fun memberLoginRequestFido(
        @Body loginRequestFidoRequestBody: LoginRequestFidoRequestBody
    ): Single<RegisterRequestFidoObj>

    /**
     * Returns its own RegisterConfirmFidoObj rather than the confirm type the login and auth calls
     * share.
     */
    @POST("Member/RegisterConfirmFIDO")
    fun memberRegisterConfirmFido(
        @HeaderMap headers: Map<String, String>,
        @Body registerConfirmFidoRequestBody: RegisterConfirmFidoRequestBody
    ): Single<RegisterConfirmFidoObj>

    /**
     * Also takes no header map, matching memberLoginRequestFido.
     */
    @POST("Member/LoginConfirmFIDO")
    fun memberLoginConfirmFido(
        @Body loginConfirmFidoRequestBody: LoginConfirmFidoRequestBody
    ): Single<LoginConfirmFidoObj>

    /**
     * Reuses RegisterInfoFidoRequestBody as its body, although memberRegisterInfoFido itself sends
     * no body.
     */
    @POST("Member/GetVerifyCode")
    fun memberGetVerifyCode(
        @HeaderMap headers: Map<String, String>,
        @Body registerInfoFidoRequestBody: RegisterInfoFidoRequestBody
    ): Single<GetVerifyCodeObj>

    // 登入
    @POST("Member/LoginHash")
    fun memberLogin(
        @Body requestBody: LoginRequestBody
    ): Single<LoginObj>

    // 註冊
    @POST("Member/RegisterCouponHash")
    fun registerMember(@Body requestBody: RegisterMemberRequestBody): Single<RegisterObj>

    /**
     * Both push-message calls post a body and complete without parsing any reply.
     */
    @POST("Activity/PushDelete")
    fun deletePushMessage(
        @Body requestBody: DeletePushMessageRequestBody
    ): Completable

    @POST("Activity/PushRead")
    fun markPushMessageAsRead(
        @Body requestBody: MarkPushMessageAsReadRequestBody
    ): Completable

    /**
     * Takes no parameters, so every call requests the same URL.
     */
    @GET("Activity/PushList")
    fun fetchPushMessages(): Single<NotificationsObj>

    /**
     * OffersObj is shared with fetchGasOfferEvents and fetchMemberOfferEvents, so one parser
     * handles all three offer lists.
     */
    @GET("Activity/News")
    fun fetchLatestOfferEvents(): Single<OffersObj>

    @GET("Location/County")
    fun fetchLocationCounties(): Single<CountyObj>

    /**
     * Fetches history by POSTing a body, unlike the parameterless list GETs around it.
     */
    @POST("NPCAppServer/member/queryNotifyHistory")
    fun fetchMessages(@Body requestBody: QueryNotifyHistoryRequestBody): Single<NotifyHistoryObj>

    @POST("Member/UpdatePushToken")
    fun updatePushToken(@Body requestBody: UpdatePushTokenRequestBody): Completable

    @GET("Activity/GasOffers")
    fun fetchGasOfferEvents(): Single<OffersObj>

    /**
     * dataFrom is a non-null String, so the dataFrom query parameter is always present.
     */
    @GET("Member/MemberLevel")
    fun fetchMemberLevel(
        @Query("dataFrom") dataFrom: String,
    ): Single<MemberLevelsObj>

    /**
     * UseStatus is sent exactly as given; fetchCouponListByCardNo uses the same parameter name.
     */
    @GET("Member/ProdTicketList")
    fun fetchCouponList(
        @Query("UseStatus") useStatus: String
    ): Single<MemberProdTicketListObj>

    /**
     * Both CardNo and UseStatus are non-null, so both always appear in the query string.
     */
    @GET("NPCAppServer/Member/ProdCouponList")
    fun fetchCouponListByCardNo(
        @Query("CardNo") cardNo: String, // 集點卡卡號
        @Query("UseStatus") useStatus: String
    ): Single<MemberProdCouponListObj>

    @GET("NPCAppServer/Member/ProdTicketDetail")
    fun fetchHomeDeliveryCoupon(
        @Query("SerialNo") serialNo: String
    ): Single<HomeDeliveryCouponObj>

    @GET("Activity/MemberOffers")
    fun fetchMemberOfferEvents(): Single<OffersObj>

    @POST("Member/UpdateData")
    fun updateMemberData(@Body requestBody: MemberDataUpdateRequestBody): Completable

    /**
     * Each map entry becomes one query parameter, and keys are sent as given, so the caller
     * chooses the parameter names.
     */
    @GET("Location/NearStations")
    fun fetchNearbyStations(@QueryMap queryMap: Map<String, String>): Single<LocationObj>

    /**
     * Same shape as fetchNearbyStations on another path, and both yield LocationObj.
     */
    @GET("Location/QueryStations")
    fun searchStations(@QueryMap map: Map<String, String>): Single<LocationObj>

    /**
     * The setup and station update calls post a body and complete with no parsed reply.
     */
    @POST("Setup/UserOpinion")
    fun sendUserFeedback(@Body requestBody: UserFeedbackRequestBody): Completable

    @POST("Setup/MemberSetup")
    fun updateUserSettings(@Body requestBody: UpdateUserSettingRequestBody): Completable

    @POST("Location/UsedStation")
    fun updateUserLikeStations(@Body updateUserLikeStationsRequestBody: UpdateUserLikeStationsRequestBody): Completable

    /**
     * CountyId is required. An empty string is still sent, as a CountyId parameter with no value.
     */
    @GET("Location/City")
    fun fetchCityDistricts(@Query("CountyId") countyId: String): Single<CityObj>

    @GET("Store/ProdTypeList")
    fun getProductTypeList(): Single<StoreProdTypeListObj>

    /**
     * ProdCatNo is nullable, and Retrofit leaves a null query out. Passing null therefore sends
     * the same request as getPointMallAllProduct.
     */
    @GET("Store/ProdList")
    fun getStoreProductList(
        @Query("ProdCatNo") productCategoryNo: String? // 商品分類編號
    ): Single<StoreProdListObj>

    @GET("Store/ProdCatList")
    fun getPointMallProductCategories(): Single<StoreProdCatListObj>

    @GET("Store/ProdList")
    fun getPointMallAllProduct(): Single<StoreProdListObj>

    /**
     * exchangeStoreCoupon and exchangeStoreCouponTest post to the same path and differ only in
     * body type. The request carries whatever fields the chosen body class serializes.
     */
    @POST("NPCAppServer/Store/ProdTrendAll")
    fun exchangeStoreCoupon(
        @Body requestBody: ExchangeStoreCouponRequestBody
    ): Single<exchangeStoreCouponObj>

    @POST("NPCAppServer/Store/ProdTrendAll")
    fun exchangeStoreCouponTest(
        @Body requestBody: ExchangeStoreCouponNormalRequestBody
    ): Single<exchangeStoreCouponObj>

    /**
     * CardNo is always sent, and IdNo is left out of the URL when null. fetchRefuelCoinData takes
     * the same two queries and returns the same MemberPointYearObj type.
     */
    @GET("Member/PointYear3")
    fun fetchPointValidPeriod(
        @Query("CardNo") cardNo: String,
        @Query("IdNo") idNo: String?
    ): Single<MemberPointYearObj>

    @POST("NPCAppServer/Store/PointExchange")
    fun exchangeFamilyMartPoint(@Body requestBody: ExchangeFamilyMartPointRequestBody): Completable

    @POST("NPCAppServer/Store/TransferCoupon")
    fun transferCoupon(
        @Body requestBody: TransferCouponRequestBody
    ): Completable

    /**
     * Only completes, while forgetPasswordVerifyPhone returns a parsed
     * MemberRePasswordVerifyCodeObj.
     */
    @POST("Member/ForgetPassword")
    fun forgetPassword(
        @Body requestBody: ForgetPasswordRequestBody
    ): Completable

    @POST("Member/RePasswordVerifyCode")
    fun forgetPasswordVerifyPhone(
        @Body requestBody: ForgetPasswordVerifyPhoneRequestBody
    ): Single<MemberRePasswordVerifyCodeObj>

    /**
     * Only completes; requestRegisterPhoneVerifyCode is the phone registration call whose reply is
     * parsed, as VerifyPhoneObj.
     */
    @POST("Member/VerifyCode")
    fun registerPhone(
        @Body requestBody: RegisterPhoneRequestBody
    ): Completable

    @POST("Member/VerifyPhone")
    fun requestRegisterPhoneVerifyCode(
        @Body requestBody: RequestRegisterPhoneVerifyCodeRequestBody
    ): Single<VerifyPhoneObj>

    /**
     * Both phone-number change calls return Completable, so neither yields data.
     */
    @POST("Member/VerifyRenewPhone")
    fun requestChangePhoneNumberVerifyCode(
        @Body requestBody: RequestChangePhoneNumberVerifyCodeRequestBody
    ): Completable

    @POST("Member/VerifyRenewPhoneCode")
    fun changePhoneNumber(
        @Body requestBody: ChangePhoneNumberRequestBody
    ): Completable

    /**
     * Pay is a Boolean written into the query as true or false, and CardNo is always required.
     */
    @GET("NPCAppServer/Member/ReadDefaultCoupon")
    fun getDefaultCoupon(
        @Query("CardNo") cardNo: String,
        @Query("Pay") pay: Boolean
    ): Single<GenericBasicObj<CouponInfo>>

    /**
     * Shares the GenericBasicObj<CouponInfo> reply type with getDefaultCoupon.
     */
    @POST("NPCAppServer/Member/UpdateDefaultCoupon")
    fun updateDefaultCoupon(
        @Body requestBody: UpdateDefaultCouponRequestBody
    ): Single<GenericBasicObj<CouponInfo>>

    @POST("NPCAppServer/member/notifyToken")
    fun notifyToken(
        @Body requestBody: NotifyTokenRequestBody
    ): Single<SendNotifyTokenObj>

    @GET("Activity/InvActList")
    fun fetchActivityInvActList(): Single<MissionsObj>

    /**
     * Returns a parsed BasicObj instead of a bare completion, unlike most other POST calls here.
     */
    @POST("Activity/InvActUpload")
    fun uploadActivityInvoice(
        @Body requestBody: UploadActivityInvoiceRequestBody
    ): Single<BasicObj>

    @GET("NPCAppServer/Member/Recipient")
    fun fetchRecipient(): Single<RecipientObj>

    /**
     * ActInvId is required and sent as given.
     */
    @GET("Activity/InvActUpRecords")
    fun fetchInvActUpRecords(@Query("ActInvId") actInvId: String): Single<ReceiptObj>

    @POST("NPCAppServer/member/updateNotifyMsgStatus")
    fun updateNotifyMessageStatus(
        @Body requestBody: UpdateNotifyMessageStatusRequestBody
    ): Single<UpdateNotifyMsgStatusObj>

    @POST("Member/ProdTicketUse")
    fun markCouponAsUsed(@Body requestBody: MarkCouponAsUsedRequestBody): Completable

    /**
     * The reply wraps a list of MemberCard in GenericBasicObj, the container also used by the
     * coupon, config and partner token calls.
     */
    @GET("Member/MemberCards")
    fun fetchMemberCards(): Single<GenericBasicObj<List<MemberCard>>>

    /**
     * Same queries and reply type as fetchPointValidPeriod, on another path; a null idNo drops
     * IdNo from the URL.
     */
    @GET("Member/GetCoinData")
    fun fetchRefuelCoinData(
        @Query("CardNo") cardNo: String,
        @Query("IdNo") idNo: String?,
    ): Single<MemberPointYearObj>

    /**
     * Bootstrap is capitalized while system/checkMaintain is lowercase; both are sent as written.
     */
    @GET("Bootstrap")
    fun getSystemConfig(): Single<GenericBasicObj<SystemConfigInfo>>

    @GET("system/checkMaintain")
    fun getSystemCheckMaintain(): Single<SystemCheckMaintainObj>

    /**
     * partnerName is URL-encoded before replacing {partnerName}, so reserved characters such as a
     * slash are escaped rather than adding path segments.
     */
    @POST("Member/PartnerAccessToken/{partnerName}")
    fun fetchPartnerAccessToken(
        @Path("partnerName") partnerName: String
    ): Single<GenericBasicObj<PartnerAccessTokenInfo>>

    @GET("Price/CurrentPrice")
    fun getCurrentOilPrice(): Single<OilPriceObj>

    /**
     * Posts a request object to read member data and parses the reply as MemberReadDataObj.
     */
    @POST("Member/ReadDataCipher")
    fun readMemberData(
        @Body readMemberDataRequest: ReadMemberDataRequest
    ): Single<MemberReadDataObj>
}
