/*
 * Holds a member's product coupon list. Each coupon serves the CouponTicketItem interface and can
 * be passed between Android components as a Parcelable. Every coupon field is a string, written to
 * and read from a Parcel in one fixed order. isUseEndTimeWithin10Days parses CouponEndDate to
 * decide whether the coupon ends within the next ten days.
 */
package com.bratetec.member.model.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetec.member.domain.model.CouponTicketItem;

import java.util.ArrayList;
import java.util.Date;

public class MemberProdCouponListObj extends BasicObj {
    public MemberProdCouponList Data;

    static public class MemberProdCouponList{
        public ArrayList<MemberProdCouponItem> Coupons;
    }

    static public class MemberProdCouponItem implements CouponTicketItem, Parcelable{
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

        /**
         * Returns false whatever CouponEndDate holds, so code that goes through CouponTicketItem
         * never sees this coupon as expired.
         */
        @Override
        public boolean expired() {
            return false;
        }

        /**
         * Returns null, so callers reading the status through the interface must handle null.
         */
        @Override
        public String useStatus() {
            return null;
        }

        /**
         * Returns null as well; callers must handle null.
         */
        @Override
        public String bonusType() {
            return null;
        }

        /**
         * Builds the end moment with the deprecated Date constructor in local time, which takes
         * the year minus 1900 and a zero-based month. It returns true only when that moment is not
         * yet past and lies at most ten days (864,000,000 ms) ahead. For example, end "20240110"
         * checked at 2024-01-01 12:00 is about 9.5 days away, so the result is true. A null, short
         * or non-digit CouponEndDate is caught, printed and gives false.
         */
        public boolean isUseEndTimeWithin10Days(){
            Date now = new Date();
            Date useEndTime;
            try {
                // CouponEndDate is yyyyMMdd; the coupon is valid until the end of that day
                useEndTime = new Date(
                        Integer.parseInt(CouponEndDate.substring(0,4))-1900,
                        Integer.parseInt(CouponEndDate.substring(4,6))-1,
                        Integer.parseInt(CouponEndDate.substring(6,8)),
                        23,
                        59,
                        59
                );

                // A past end gives false. An end exactly equal to now passes the first test with a
                // gap of 0, so it counts as within ten days. The L suffixes keep the millisecond
                // arithmetic in long.
                return useEndTime.getTime() < now.getTime() ? false : useEndTime.getTime() - now.getTime() <= 10L * 24L * 60L * 60L * 1000L;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this one
         * must be written out for plain construction.
         */
        public MemberProdCouponItem(){
            super();
        }

        /**
         * Reads the strings in exactly the order writeToParcel writes them. A new field must go
         * into both methods at the same position, or every later field reads the wrong value.
         */
        protected MemberProdCouponItem(Parcel in) {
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
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds only strings and no file descriptors.
            return 0;
        }

        /**
         * Android unparcels through a public static field named CREATOR, so renaming or removing
         * it breaks reading this type from a Parcel.
         */
        public static final Creator<MemberProdCouponItem> CREATOR = new Creator<MemberProdCouponItem>() {
            @Override
            public MemberProdCouponItem createFromParcel(Parcel in) {
                return new MemberProdCouponItem(in);
            }

            @Override
            public MemberProdCouponItem[] newArray(int size) {
                return new MemberProdCouponItem[size];
            }
        };
    }

}
