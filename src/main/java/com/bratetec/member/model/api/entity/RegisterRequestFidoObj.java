package com.bratetec.member.model.api.entity;

/**
 * Response with a status, a message and a Data part carrying a Qrid string.
 */
public class RegisterRequestFidoObj{
    public String Status;
    public String Message;
    public Data Data;

    /**
     * Non-static inner class, so each instance is bound to an outer RegisterRequestFidoObj.
     */
    public class Data {
        public String Qrid;
    }
}
