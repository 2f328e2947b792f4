package com.bratetec.member.model.api.entity;

/**
 * Holds the card-number request fields and the text response fields for updating a notification
 * message's status.
 */
public class UpdateNotifyMsgStatusObj {
    public String reqDate;
    public String reqTime;
    public String cardNo;

    public String respCode;
    public String respMessage;
    public String respDate;
    public String respTime;
}
