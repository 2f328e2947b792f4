/*
 * Holds one coupon record, checks whether its end date is near, and supports Parcelable so it can
 * be passed between Android components. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. Any new field must be added to both at the same position.
 */
package com.bratetec.member.model.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class CardCouponsObj implements Parcelable {
  public int Id;
  public String CouponId;
  public String CouponName;
  public String CouponDesc;
  public String Notice;
  public String CouponStartDate;
  public String CouponEndDate;
  public String TransferFlag;
  public String ListImageUrl;
  public String DetailImageUrl;
  public String CRQty;
  public String DBQty;
  public String TransferQty;
  public String UsedQty;
  public String Location;

  public String DefaultFlag;
  public String ReceiverPhoneNo;
  public String TxnDate;
  public String TxnTime;
  public String PosUseSttnName;
  public String PosUseDate;
  public String PosUseTime;

  public int count;
  /**
   * Tri-state: null survives parcelling as a value distinct from false.
   */
  public Boolean isSelect;
  public int QtyToTransfer; // 自行輸入轉贈張數

  public CardCouponsObj() {}

  /**
   * 使用截止日尚未過期, 且距離截止日在十天以內
   */
  public boolean isUseEndTimeWithin10Days() {
    // Ten days in milliseconds is 864,000,000, which still fits in an int, so this multiplication
    // does not overflow.
    long day_millsecond = 1000 * 60 * 60 * 24 * 10; //十天的毫秒数
    // 時間取 23:59:59
    Date now = new Date();
    try {
      // CouponEndDate is read as four year digits, then two month digits, then two day digits. A
      // null, too short or non-numeric value throws, and the catch returns false.
      int year = Integer.parseInt(CouponEndDate.substring(0, 4));
      int month = Integer.parseInt(CouponEndDate.substring(4, 6));
      int day = Integer.parseInt(CouponEndDate.substring(6, 8));

      // The Date constructor takes years since 1900 and zero-based months, hence the adjustments;
      // the last second of the day keeps the coupon valid through its whole end day, in local
      // time.
      Date couponEndDate = new Date(year - 1900, month-1 , day, 23, 59, 59);
      // A time already past gives false; a time at most ten days ahead gives true, so exactly ten
      // days still counts; anything further out gives false.
      if (couponEndDate.getTime() < now.getTime()) { // 已經過期
        return false;
      } else if (couponEndDate.getTime() - now.getTime() <= day_millsecond) {
        // 距離截止日在十天以內
        return true;
      } else {
        return false;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  protected CardCouponsObj(Parcel in) {
    Id = in.readInt();
    CouponId = in.readString();
    CouponName = in.readString();
    CouponDesc = in.readString();
    Notice = in.readString();
    CouponStartDate = in.readString();
    CouponEndDate = in.readString();
    TransferFlag = in.readString();
    ListImageUrl = in.readString();
    DetailImageUrl = in.readString();
    CRQty = in.readString();
    DBQty = in.readString();
    TransferQty = in.readString();
    UsedQty = in.readString();
    Location = in.readString();
    DefaultFlag = in.readString();
    ReceiverPhoneNo = in.readString();
    TxnDate = in.readString();
    TxnTime = in.readString();
    PosUseSttnName = in.readString();
    PosUseDate = in.readString();
    PosUseTime = in.readString();

    count = in.readInt();
    byte tmpIsSelect = in.readByte();
    // Byte 0 restores null, 1 gives true, and any other value, written as 2, gives false.
    isSelect = tmpIsSelect == 0 ? null : tmpIsSelect == 1;
    QtyToTransfer = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(Id);
    dest.writeString(CouponId);
    dest.writeString(CouponName);
    dest.writeString(CouponDesc);
    dest.writeString(Notice);
    dest.writeString(CouponStartDate);
    dest.writeString(CouponEndDate);
    dest.writeString(TransferFlag);
    dest.writeString(ListImageUrl);
    dest.writeString(DetailImageUrl);
    dest.writeString(CRQty);
    dest.writeString(DBQty);
    dest.writeString(TransferQty);
    dest.writeString(UsedQty);
    dest.writeString(Location);
    dest.writeString(DefaultFlag);
    dest.writeString(ReceiverPhoneNo);
    dest.writeString(TxnDate);
    dest.writeString(TxnTime);
    dest.writeString(PosUseSttnName);
    dest.writeString(PosUseDate);
    dest.writeString(PosUseTime);

    dest.writeInt(count);
    // Parcel has no nullable boolean, so the value is encoded as 0 for null, 1 for true and 2 for
    // false.
    dest.writeByte((byte) (isSelect == null ? 0 : isSelect ? 1 : 2));
    dest.writeInt(QtyToTransfer);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<CardCouponsObj> CREATOR = new Creator<CardCouponsObj>() {
    @Override
    public CardCouponsObj createFromParcel(Parcel in) {
      return new CardCouponsObj(in);
    }

    @Override
    public CardCouponsObj[] newArray(int size) {
      return new CardCouponsObj[size];
    }
  };
}
