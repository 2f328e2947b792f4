/*
 * Unit-tests ApiRepositoryImpl.memberLogin without Android or a network. Every API interface is a
 * java.lang.reflect.Proxy whose calls go to a lambda. The AppApi proxy records the
 * LoginRequestBody it receives and answers with a given LoginObj. The test then checks the hashed
 * password, the dropped empty promote code, the emitted token data, and the failure when the
 * response carries no Data.
 */
package com.bratetec.member.data.repository

import com.bratetec.member.data.local.UserCacheData
import com.bratetec.member.data.local.UserCacheWriter
import com.bratetec.member.data.remote.rest.AppApi
import com.bratetec.member.data.remote.rest.FamilyMartApi
import com.bratetec.member.data.remote.rest.WalletApi
import com.bratetec.member.data.remote.rest.request.LoginRequestBody
import com.bratetec.member.data.remote.soap.SoapApiFacade
import com.bratetec.member.model.api.entity.LoginObj
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class ApiRepositoryImplLoginTest {

    private var sent: LoginRequestBody? = null

    /**
     * A proxy receives null args for methods without parameters, hence the empty array.
     */
    private inline fun <reified T> api(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private fun repository(loginObj: LoginObj): ApiRepository {
        val appApi = api<AppApi> { name, args ->
            check(name == "memberLogin")
            sent = args[0] as LoginRequestBody
            Single.just(loginObj)
        }
        val cacheData = UserCacheData()
        // The wallet, FamilyMart and SOAP proxies answer null to every call.
        return ApiRepositoryImpl(
            appApi, api<WalletApi> { _, _ -> null }, api<FamilyMartApi> { _, _ -> null },
            api<SoapApiFacade> { _, _ -> null }, ApiResponseCache(), cacheData, UserCacheWriter(cacheData)
        )
    }

    @Test
    fun sendsTheSha256HexOfThePasswordAndEmitsTheTokenData() {
        val data = LoginObj.RegisterDataObj().apply { AccessToken = "token"; IdNo = "A123456789" }
        val emitted = repository(LoginObj().apply { Data = data })
            .memberLogin("A123456789", "Abc12345", "", true).blockingGet()

        assertEquals(SHA256_OF_ABC12345, sent!!.password)
        assertEquals("A123456789", sent!!.accountNo)
        // An empty promote code is left out.
        assertNull(sent!!.promoteSttnCode)
        assertEquals("token", emitted.AccessToken)

        // A response without data fails the login.
        assertThrows(IllegalStateException::class.java) {
            repository(LoginObj()).memberLogin("A123456789", "Abc12345", null, false).blockingGet()
        }
    }

    companion object {
        /**
         * The lowercase hex SHA-256 that the request must carry for "Abc12345", the password
         * passed to memberLogin.
         */
        private const val SHA256_OF_ABC12345 = "f8aa14da2301e201e817f5b8667a36bb40c8ca49da69b3470a74d0f4ec194961"
    }
}
