package com.bratetec.member.model.api.entity;

/**
 * Response whose Data wraps one recipient record: a name, a phone and an address split into three
 * text parts.
 */
public class RecipientObj extends BasicObj {
    public RecipientData Data;

    public static class RecipientData {
        public RecipientDetail Recipient;
    }

    public static class RecipientDetail {
        public String Name;
        public String Phone;
        public String Address1;
        public String Address2;
        public String Address3;
    }
}
