/*
 * Declares the wallet endpoints as paths relative to the base URL. The Completable methods report
 * success on a 2xx reply and ignore the body. The Single methods emit one GenericBasicObj parsed
 * from the reply. Through the RxJava 2 call adapter, a non-2xx reply reaches subscribers as an
 * error.
 */
package com.bratetec.member.data.remote.rest

import com.bratetec.member.data.remote.model.MakePaymentResult
import com.bratetec.member.data.remote.rest.request.AuthPaymentForgetPasswordOtp
import com.bratetec.member.data.remote.rest.request.AuthPaymentPasswordRequestBody
import com.bratetec.member.data.remote.rest.request.BindPaymentCardRequestBody
import com.bratetec.member.data.remote.rest.request.RequestPaymentQRCodeInfoRequestBody
import com.bratetec.member.data.remote.rest.request.ResetPaymentPasswordRequestBody
import com.bratetec.member.data.remote.rest.request.SetupPaymentPasswordAfterForgetPasswordOtpValidationRequestBody
import com.bratetec.member.data.remote.rest.request.SetupPaymentPasswordRequestBody
import com.bratetec.member.data.remote.rest.response.GenericBasicObj
import com.bratetec.member.data.remote.rest.response.PaymentForgetPasswordOtpInfo
import com.bratetec.member.data.remote.rest.response.PaymentQRCodeInfo
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface WalletApi {

    /**
     * The request bodies here are not strings, so the Gson converter writes them as JSON, with the
     * property names as keys.
     */
    @POST("Wallet/Password/Enable")
    fun setupPaymentPassword(@Body requestBody: SetupPaymentPasswordRequestBody): Completable

    @POST("Wallet/Password/Reset")
    fun resetPaymentPassword(@Body requestBody: ResetPaymentPasswordRequestBody): Completable

    @POST("Wallet/Password/Auth")
    fun authPaymentPassword(@Body requestBody: AuthPaymentPasswordRequestBody): Completable

    /**
     * This POST takes no body. The reply carries a PaymentForgetPasswordOtpInfo wrapped in a
     * GenericBasicObj.
     */
    @POST("Wallet/Password/ForgotPassword/OTP")
    fun requestPaymentForgetPasswordValidationOtp(): Single<GenericBasicObj<PaymentForgetPasswordOtpInfo>>

    @POST("Wallet/Password/ForgotPassword/Auth")
    fun validatePaymentPasswordForgetOtp(@Body requestBody: AuthPaymentForgetPasswordOtp): Completable

    @POST("Wallet/Password/ForgotPassword/NewPassword")
    fun setupPaymentPasswordAfterForgetPasswordOtpValidation(@Body requestBody: SetupPaymentPasswordAfterForgetPasswordOtpValidationRequestBody): Completable

    /**
     * The id is put into the path, so creditCardId 42 calls PUT Wallet/CreditCard/42/default.
     */
    @PUT("Wallet/CreditCard/{creditCardId}/default")
    fun setDefaultCreditCard(@Path("creditCardId") creditCardId: Int): Completable

    /**
     * 綁定付款卡
     *
     * @param requestBody 綁定付款卡 request
     * @return [Completable]
     */
    @POST("Wallet/CreditCardCoupon")
    fun bindPaymentCard(@Body requestBody: BindPaymentCardRequestBody): Completable

    /**
     * The id is sent in the query string as CreditCardId. When it is null, Retrofit drops the
     * parameter and sends a bare DELETE Wallet/CreditCard.
     */
    @DELETE("Wallet/CreditCard")
    fun deletePaymentCard(@Query("CreditCardId") creditCardId: Int?): Completable

    @POST("Wallet/QRCode")
    fun requestPaymentQRCodeInfo(@Body requestBody: RequestPaymentQRCodeInfoRequestBody): Single<GenericBasicObj<PaymentQRCodeInfo>>

    /**
     * This GET takes no parameters and returns one GenericBasicObj that holds a MakePaymentResult.
     */
    @GET("Wallet/LatestUnReadPaymentMessage")
    fun getLatestUnreadPaymentResult(): Single<GenericBasicObj<MakePaymentResult>>
}
