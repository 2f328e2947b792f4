/*
 * Wraps a response whose data carries a single access token string.
 */
package com.bratetec.member.model.api.entity;

public class MemberRePasswordVerifyCodeObj extends BasicObj {
    // define our storage
    public MemberRePasswordVerifyCode Data;

    static public class MemberRePasswordVerifyCode{
        public String AccessToken;
    }

}
