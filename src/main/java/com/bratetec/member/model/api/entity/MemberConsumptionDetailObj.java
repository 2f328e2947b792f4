/*
 * Consumption detail response: the station name, invoice number, invoice time and random number,
 * plus a list of invoice line items. Data and its item list start as empty objects, so a freshly
 * built response never holds null for them.
 */
package com.bratetec.member.model.api.entity;

import java.util.ArrayList;

public class MemberConsumptionDetailObj extends BasicObj {
  public MemberConsumptionDetail Data = new MemberConsumptionDetail();

  public static class MemberConsumptionDetail {
    public String SttnName;

    public ArrayList<EInvoiced> EInvoiced = new ArrayList<>();

    // 發票號碼
    public String InvoiceNumber;

    // 產生時間
    public String InvoiceTime;

    public String RandomNumber;
  }

  public static class EInvoiced {
    // 商品名字
    public String ProdName;

    // 單價
    public String UnitPrice;

    // 序號
    public String SequenceNumber;

    // 加油量
    public String Quantity;

    // 總金額
    public String Amount;
  }
}
