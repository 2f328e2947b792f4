package com.bratetec.member.model.api.entity;

/**
 * BasicObj response whose Data carries a RetCode and a VerifyCode, both as text.
 */
public class VerifyPhoneObj extends BasicObj{
    public VerifyPhoneDataObj Data;

    public static class VerifyPhoneDataObj {
        public String RetCode;
        public String VerifyCode;
    }
}
