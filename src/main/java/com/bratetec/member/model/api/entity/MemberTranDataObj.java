/*
 * Holds a member's transaction data for a date range: card number, totals and a TransData list.
 * The min and max helpers treat the first entry as the earliest and the last as the latest, so
 * they reflect the range only when the list is ordered by SALEDAT. getAllAmt sums AMT across the
 * list.
 */
package com.bratetec.member.model.api.entity;

import java.util.ArrayList;

public class MemberTranDataObj extends BasicObj{
    public MemberTranData Data;

    static public class MemberTranData{
        public String Startdate;
        public String Enddate;
        public String Cardno;
        public String ShowTotaltxnamt;
        public String Totaltxnamt;
        /**
         * Starts as an empty list, so the size checks below work on a newly built object.
         */
        public ArrayList<TransData> TransDatas = new ArrayList<>();

        public String getMinDateString(){
            if(TransDatas.size()==0){
                return "";
            }
            else{
                return TransDatas.get(0).SALEDAT;
            }
        }

        public String getMinYearMonthString(){
            if(TransDatas.size()==0){
                return "";
            }
            else{
                // Takes the first seven characters, so SALEDAT "2024/03/15" gives "2024/03". A
                // SALEDAT shorter than seven characters throws StringIndexOutOfBoundsException.
                return TransDatas.get(0).SALEDAT.substring(0,7);
            }
        }

        public String getMaxDateString(){
            if(TransDatas.size()==0){
                return "";
            }
            else{
                // Reads the last entry as the latest date; no sorting is done here.
                return TransDatas.get(TransDatas.size()-1).SALEDAT;
            }
        }

        public String getMaxYearMonthString(){
            if(TransDatas.size()==0){
                return "";
            }
            else{
                return TransDatas.get(TransDatas.size()-1).SALEDAT.substring(0,7);
            }
        }

        /**
         * Sums in int, so a total beyond Integer.MAX_VALUE wraps around. An empty list returns 0.
         */
        public int getAllAmt(){
            int allAmt = 0;
            for(int i=0;i<TransDatas.size();i++){
                allAmt+=TransDatas.get(i).AMT;
            }
            return allAmt;
        }
    }

    static public class TransData{
        public String STTNCODE;
        public String STTNNAME;
        public String SALEDAT;
        public String SALETYPE;
        public String PRODNUMB;
        public String PRODNAME;
        public float QTY;
        public int AMT;
        public String SHOWSTATUS;
        public String SHOWQTY;
        public String STATUS;
        public float PRODPRICE;
        public String SYSTM;
        public String RCPNO;

        public String getYearMonthString(){
            // Same first-seven-character slice as getMinYearMonthString; "2024/03/15" gives
            // "2024/03".
            return SALEDAT.substring(0,7);
        }
    }
}
