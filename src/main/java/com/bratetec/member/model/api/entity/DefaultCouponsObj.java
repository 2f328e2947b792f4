/*
 * Plain holder for a default coupon entry, with quantities and flags as strings; isSelect stays
 * null until something sets it.
 */
package com.bratetec.member.model.api.entity;

public class DefaultCouponsObj {
  public String CouponId;
  public String CouponName;
  public String CouponDesc;
  public String CouponStartDate;
  public String CouponEndDate;
  public String CRQty;
  public String DBQty;
  public String TransferFlag;
  public String TransferQty;
  public String DefaultFlag;
  public String ListImageUri;

  public Boolean isSelect;
}
