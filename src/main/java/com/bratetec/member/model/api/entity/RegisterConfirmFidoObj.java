package com.bratetec.member.model.api.entity;

/**
 * Response with a status, a message and a Data part carrying an Id string.
 */
public class RegisterConfirmFidoObj {
    public String Status;
    public String Message;
    public Data Data;

    /**
     * Declared as a non-static inner class, so each instance is tied to an outer
     * RegisterConfirmFidoObj.
     */
    public class Data {
        public String Id;
    }
}
