/*
 * Home-delivery coupon response: Data wraps one ticket, and every field of that ticket is a
 * string, including its timestamps, quantity, shipping details and recipient address split over
 * three lines.
 */
package com.bratetec.member.model.api.entity;

public class HomeDeliveryCouponObj extends BasicObj {

  public TicketData Data;

  public static class TicketData {
    public TicketDetail Ticket;
  }

  public static class TicketDetail {
    public String RequestNo;
    public String Qty;
    public String CreatedAt;
    public String SentAt; // 寄送時間
    public String ReceivedAt; // 收件時間
    public String ShippingCompany; // 貨運公司
    public String ShippingNo; // 託運單號
    public String TranTime; // 交易時間
    public String Name;
    public String Phone;
    public String Address1;
    public String Address2;
    public String Address3;
  }

}
