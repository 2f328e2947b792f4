/*
 * Wraps a single fuel price record inside a BasicObj response: Data holds OliPrice, which holds
 * the detail. For each fuel grade (diesel, 92, 95, 98) the detail has three fields: a text change
 * field, a float change value and a float price.
 */
package com.bratetec.member.model.api.entity;

public class OilPriceObj extends BasicObj {
    public OilPriceData Data;

    public static class OilPriceData {
        /**
         * The field name is spelled OliPrice, and any code reading the record must use that
         * spelling.
         */
        public OilPriceDetail OliPrice;
    }

    public static class OilPriceDetail {
        public int Id;
        public String PriceDate;
        public String PriceDieselChange;
        public String Price95Change;
        public String Price92Change;
        public String Price98Change;
        public float PriceDieselChangeValue;
        public float Price95ChangeValue;
        public float Price92ChangeValue;
        public float Price98ChangeValue;
        public float PriceDiesel;
        public float Price95;
        public float Price92;
        public float Price98;
        public String CreateUser;
        public String CreateTime;
        public String UpdateUser;
        public String UpdateTime;
        public String DeleteUser;
        public String DeleteTime;
        public String DeleteFlag;

        /**
         * Plain boolean with no default set, so it is false unless it is filled in.
         */
        public boolean LastPrice;
    }
}
