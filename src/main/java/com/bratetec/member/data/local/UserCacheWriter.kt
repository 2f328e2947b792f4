/*
 * Turns API response objects into domain models and stores them in UserCacheData. Each card write
 * replaces the whole cached card list.
 */
package com.bratetec.member.data.local

import com.bratetec.member.domain.model.UserCard
import com.bratetec.member.domain.model.UserInfo
import com.bratetec.member.model.api.entity.MemberLevelsObj
import com.bratetec.member.model.api.entity.MemberReadDataObj

class UserCacheWriter(private val userCacheData: UserCacheData) {

    /**
     * Converts through UserCard.convertFrom, then replaces the cached cards.
     */
    fun write(memberLevelsObj: MemberLevelsObj) {
        val userCards = UserCard.convertFrom(memberLevelsObj)
        userCacheData.updateUserCardCache(userCards)
    }

    fun write(userCards: List<UserCard>) {
        userCacheData.updateUserCardCache(userCards)
    }

    /**
     * Only memberId and PhoneNo are taken from the response, and the result replaces the cached
     * UserInfo.
     */
    fun write(memberReadData: MemberReadDataObj.MemberReadData) {
        val userInfo = UserInfo.of(
            memberId = memberReadData.memberId,
            phoneNo = memberReadData.PhoneNo
        )
        userCacheData.updateUserInfo(userInfo)
    }
}
