package com.bratetec.member.model.api.entity;

/**
 * BasicObj response whose Data carries one AccessToken string, or is null when absent.
 */
public class RegisterObj extends BasicObj {
    public RegisterDataObj Data;

    public static class RegisterDataObj {
        public String AccessToken;
    }
}
