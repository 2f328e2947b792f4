/*
 * Holds a card's point balance response: card number and type, a list of balance entries and card
 * info with its expiry date. Balanceareadata and Cardinfoarea turn their yyyyMMdd strings into
 * yyyy/MM/dd by fixed substrings, and Balanceareadata formats BONUSQTY with digit grouping and a
 * unit letter.
 */
package com.bratetec.member.model.api.entity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MemberPointYearObj extends BasicObj{
    public MemberPointYear Data;

    static public class MemberPointYear{
        public String CARDNO;
        public String CARDTYPE;
        public String RESPCODE;
        public Balanceareas BALANCEAREAS;
        public Cardinfoarea CARDINFOAREA;
    }
    static public class Balanceareas{
        public ArrayList<Balanceareadata> BALANCEAREADATAS;
    }
    static public class Balanceareadata{
        public String BONUSID;
        public String BONUSNAME;
        public int BONUSQTY;
        public String STARTDATE;
        public String ENDDATE;

        public String getStartDateString(){
            return STARTDATE.substring(0,4) + "/" + STARTDATE.substring(4,6) + "/" + STARTDATE.substring(6,8);
        }
        public String getEndDateString(){
            return ENDDATE.substring(0,4) + "/" + ENDDATE.substring(4,6) + "/" + ENDDATE.substring(6,8);
        }
        /**
         * Appends a fixed "-12/31" to the formatted start date, so STARTDATE "20230401" gives
         * "2023/04/01-12/31".
         */
        public String getAccumulationString(){
            return STARTDATE.substring(0,4) + "/" + STARTDATE.substring(4,6) + "/" + STARTDATE.substring(6,8) + "-12/31";
        }
        public String getBonusQtyInPointFormat(){
            // The pattern groups digits by three, so 1234567 becomes "1,234,567P". The grouping
            // symbol comes from the default locale's DecimalFormat symbols.
            DecimalFormat numberFormat = new DecimalFormat("###,###,###,###");
            return numberFormat.format(BONUSQTY) + "P";
        }
        public String getBonusQtyInCoinFormat(){
            // Same grouping as the point format, with an "M" suffix, so 1500 becomes "1,500M".
            DecimalFormat numberFormat = new DecimalFormat("###,###,###,###");
            return numberFormat.format(BONUSQTY) + "M";
        }
    }
    static public class Cardinfoarea{
        public String CARDNO;
        public String STATUS;
        public String EXPIRYDATE;
        public String getExpireDateString(){
            return EXPIRYDATE.substring(0,4) + "/" + EXPIRYDATE.substring(4,6) + "/" + EXPIRYDATE.substring(6,8);
        }
    }
}
