/*
 * Holds a member's point total and transaction history, with nested holders for the card query,
 * its transactions and each transaction's bonus details. Txnarea scans its transaction list for
 * the latest or earliest TXNDATE, compared as an integer. It then asks that TxnareasData to format
 * the date. TxnareasData slices fixed positions out of digit-only date and time strings to build
 * display text, so TXNDATE needs at least 8 characters and TXNTIME at least 6.
 */
package com.bratetec.member.model.api.entity;

import java.util.ArrayList;

public class MemberPointHistoryObj extends BasicObj{
    public MemberPointHistoryObjData Data;

    static public class MemberPointHistoryObjData{
        public int TotalPoint;
        public QryTransDataData QryTransData;
    }
    static public class QryTransDataData{
        public String CARDNO;
        public String TRACENO;
        public Txnarea TXNAREAS;
        public String RESPCODE;
        public String LMSINVNO;
    }
    static public class Txnarea{
        public ArrayList<TxnareasData> TXNAREADATAS;

        /**
         * Keeps the entry with the largest TXNDATE; on a tie the earlier entry stays. For example,
         * dates 20230105, 20230312 and 20230201 give "2023/03". An empty list returns an empty
         * string, and a null list throws NullPointerException when the loop starts.
         */
        public String getMaxTxnYearMonth(){
            TxnareasData maxTxnareaData = null;
            for(TxnareasData txnareaData:TXNAREADATAS){
                // Only the element at index 0 seeds the candidate, so every later comparison has a
                // non-null candidate to read.
                if(TXNAREADATAS.indexOf(txnareaData)==0){
                    maxTxnareaData = txnareaData;
                }
                else{
                    // Integer.parseInt makes a non-numeric TXNDATE throw NumberFormatException,
                    // which this method does not catch.
                    if(Integer.parseInt(maxTxnareaData.TXNDATE) >= Integer.parseInt(txnareaData.TXNDATE)){
                        continue;
                    }
                    maxTxnareaData = txnareaData;
                }
            }

            if(maxTxnareaData == null){
                return "";
            }
            else{
                return maxTxnareaData.getTxnYearMonthString();
            }
        }

        /**
         * Mirror of getMaxTxnYearMonth that keeps the smallest TXNDATE; ties keep the earlier
         * entry, and an empty list returns an empty string.
         */
        public String getMinTxnYearMonth(){
            TxnareasData minTxnareaData = null;
            for(TxnareasData txnareaData:TXNAREADATAS){
                if(TXNAREADATAS.indexOf(txnareaData)==0){
                    minTxnareaData = txnareaData;
                }
                else{
                    if(Integer.parseInt(minTxnareaData.TXNDATE) <= Integer.parseInt(txnareaData.TXNDATE)){
                        continue;
                    }
                    minTxnareaData = txnareaData;
                }
            }

            if(minTxnareaData == null){
                return "";
            }
            else{
                return minTxnareaData.getTxnYearMonthString();
            }
        }
    }
    static public class TxnareasData{
        public String UNIFIEDBUSINESSNO;
        public String TAXINVOICENO;
        public String TERMDATE;
        public String TERMTIME;
        public String PROCCODENAME;
        public String MERCHID;
        public String MERCHNAME;

        public String TXNDATE;
        public String TXNTIME;

        public Txndtlarea TXNDTLAREA;
        public String PRODUCTCODE;
        public int PRODUCTPRICE;
        public int PRODUCTQTY;
        public String POSDATE;
        public String POSTIME;
        public int TXNAMT;

        /**
         * Example: TXNDATE "20230312" with TXNTIME "143005" gives "2023/03/12 14:30:05". Shorter
         * strings throw StringIndexOutOfBoundsException.
         */
        public String getTxnDateString(){
            return TXNDATE.substring(0,4) + "/" + TXNDATE.substring(4,6) + "/" + TXNDATE.substring(6,8) + " " + TXNTIME.substring(0,2) + ":" + TXNTIME.substring(2,4) + ":" + TXNTIME.substring(4,6);
        }

        public String getTxnYearMonthString(){
            return TXNDATE.substring(0,4) + "/" + TXNDATE.substring(4,6);
        }
    }
    static public class Txndtlarea{
        /**
         * Starts as an empty list, so a newly built Txndtlarea has a list that can be iterated.
         */
        public ArrayList<TxndtlareaData> DATAS = new ArrayList<>();
    }
    static public class TxndtlareaData{
        public String TXNCODE;
        public String TXNCODENAME;
        public String BONUSID;
        public String BONUSNAME;
        public int BONUSQTY;
        public String STARTDATE;
        public String ENDDATE;
    }
}
