package com.bratetec.member.model.api.entity;

/**
 * Response holding only a status string and a message string.
 */
public class exchangeStoreCouponObj {
    public String Status;
    public String Message;
}
