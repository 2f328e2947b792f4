/*
 * Declares one Retrofit POST whose Single emits the converted FMLoginAuthObj once, or an
 * HttpException for a non-2xx reply.
 */
package com.bratetec.member.data.remote.rest

import com.bratetec.member.data.remote.rest.request.FMAskLoginAuthRequestBody
import com.bratetec.member.model.api.entity.FMLoginAuthObj
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface FamilyMartApi {

    @POST("api/MemberPrivateGate/AskLoginAuth")
    fun askLoginAuth(@Body requestBody: FMAskLoginAuthRequestBody): Single<FMLoginAuthObj>
}
