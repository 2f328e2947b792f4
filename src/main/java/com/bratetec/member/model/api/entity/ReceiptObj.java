package com.bratetec.member.model.api.entity;

import java.util.ArrayList;

/**
 * Response holding a list of receipts. Each receipt keeps its amount as text and carries an ActId.
 */
public class ReceiptObj extends BasicObj {
    /**
     * Three negative ActId constants mark the special rows named in their comments.
     */
    public static final int ACT_ID_PHOTO = -1; // 上傳照片
    public static final int ACT_ID_DETAIL = -2; // 明細
    public static final int ACT_ID_SUM = -3; // 彙總加總
    /**
     * Initialized to an empty list, so Data is non-null until something replaces it.
     */
    public ArrayList<Receipt> Data = new ArrayList<>();

    public static class Receipt {
        public String InvoiceNo;
        public String InvoiceAmount;
        public String SttnName;
        public String ProductType;
        public String SaleDat;
        public int ActId;
    }
}
