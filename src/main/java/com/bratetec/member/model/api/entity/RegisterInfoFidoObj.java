package com.bratetec.member.model.api.entity;

/**
 * Response holding only a status string and a message string, with no data payload.
 */
public class RegisterInfoFidoObj {
    public String Status;
    public String Message;
}
