/*
 * Holds a member's product tickets. Each MemberProduct answers CouponTicketItem queries from its
 * own fields and can be parcelled. UseEndTime is text shaped like "yyyy-MM-ddTHH:mm:ss", split on
 * "T", "-" and ":" into a local-time Date. Two checks use it: whether the end falls within the
 * next ten days, and whether it has already passed. expired delegates to the second check.
 */
package com.bratetec.member.model.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetec.member.domain.model.CouponTicketItem;

import java.util.ArrayList;
import java.util.Date;

public class MemberProdTicketListObj extends BasicObj {
    public MemberProdTicketList Data;

    static public class MemberProdTicketList{
        public ArrayList<MemberProduct> MemberProducts;
    }

    static public class MemberProduct implements CouponTicketItem, Parcelable{
//        Id int 票券持有紀錄 ID
        public int Id;
//        BonusType String 票券類型
        public String BonusType;
//        Title String 票券名稱
        public String Title;
//        Notice String 使用方式說明
        public String Notice;
//        PosUseSttnName String 使用場站
        public String PosUseSttnName;
//        PosUseDate String 使用日期
        public String PosUseDate;
//        PosUseTime String 使用時間
        public String PosUseTime;
//        ImageUrl String 畫面顯示電子票券的 LOGO 圖
        public String ImageUrl;
//        DisplayUseTime String 顯示票券的有效日期
        public String DisplayUseTime;
//        UseEndTime DateTime 票券到期時間
        public String UseEndTime;
//        UseChannel String 可使用通路
        public String UseChannel;
//        ProdNo String 電子票券顯示的流水號
        public String ProdNo;
//        ProdUrl String 電子票券圖片網址
        public String ProdUrl;
//        UseStatus String 使用狀態
        public String UseStatus;
//        CouponId String 行銷票券id
        public String CouponId;
//        CouponNo String 行銷票券票號
        public String CouponNo;
//        CouponExStatus String 此票券是否可被後續票券系統再次交換
        public String CouponExStatus;
//        CouponUseStatus String 票券是否被使用
        public String CouponUseStatus;
//        UpdateTime String 票券更新時間
        public String UpdateTime;
//        BarCode String 條碼
        public String BarCode;
//        PIN String PIN 碼
        public String PIN;
//        RegNo String 存值卡卡號
        public String RegNo;
//        CardType String 票卡類型
        public String CardType;
//        ProdProvider String 票券供應商
        public String ProdProvider;
//        TranTime String 票券取得時間
        public String TranTime;
        /**
         * Delegates to isUseEndTimePassed, so a UseEndTime that cannot be parsed counts as not
         * expired.
         */
        @Override
        public boolean expired(){
            return isUseEndTimePassed();
        }

        @Override
        public String useStatus(){
            return UseStatus;
        }

        @Override
        public String bonusType(){
            return BonusType;
        }

        /**
         * Returns true only when the end is strictly after now and at most ten days away. For
         * example, "2024-03-15T18:00:00" checked at 2024-03-10 18:00 is 5 days away, so the result
         * is true. An end exactly equal to now gives false here. Any parse failure is caught,
         * printed and gives false.
         */
        public boolean isUseEndTimeWithin10Days(){
            Date now = new Date();
            Date useEndTime;
            try {
                // A value without "T" makes index 1 on the next line throw
                // ArrayIndexOutOfBoundsException, which the catch turns into false.
                String useEndTimeDateString = UseEndTime.split("T")[0];
                String useEndTimeTimeString = UseEndTime.split("T")[1];

                int year = Integer.parseInt(useEndTimeDateString.split("-")[0]);
                int month = Integer.parseInt(useEndTimeDateString.split("-")[1]);
                int day =  Integer.parseInt(useEndTimeDateString.split("-")[2]);

                int hour =  Integer.parseInt(useEndTimeTimeString.split(":")[0]);
                int minute =  Integer.parseInt(useEndTimeTimeString.split(":")[1]);
                // Seconds must be plain digits: "00.5" or "00Z" makes parseInt throw, so a value
                // with fractional seconds or a zone suffix yields false.
                int second =  Integer.parseInt(useEndTimeTimeString.split(":")[2]);

                // to Date()
                useEndTime = new Date(year - 1900, month - 1, day, hour, minute, second);

                // Both tests use epoch milliseconds; the L suffixes keep the ten-day limit in long
                // arithmetic.
                return (useEndTime.getTime() > now.getTime()) && ((useEndTime.getTime() - now.getTime()) <= 10L * 24L * 60L * 60L * 1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
        /**
         * Parses UseEndTime the same way as isUseEndTimeWithin10Days and returns true only when
         * the end is strictly before now. An end equal to now, or any parse failure, returns
         * false.
         */
        public boolean isUseEndTimePassed(){
            Date now = new Date();
            Date useEndTime;
            try {
                String useEndTimeDateString = UseEndTime.split("T")[0];
                String useEndTimeTimeString = UseEndTime.split("T")[1];

                int year = Integer.parseInt(useEndTimeDateString.split("-")[0]);
                int month = Integer.parseInt(useEndTimeDateString.split("-")[1]);
                int day =  Integer.parseInt(useEndTimeDateString.split("-")[2]);

                int hour =  Integer.parseInt(useEndTimeTimeString.split(":")[0]);
                int minute =  Integer.parseInt(useEndTimeTimeString.split(":")[1]);
                int second =  Integer.parseInt(useEndTimeTimeString.split(":")[2]);

                // to Date()
                useEndTime = new Date(year - 1900, month - 1, day, hour, minute, second);

                return useEndTime.getTime() < now.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        /**
         * Needed because the Parcel constructor removes Java's implicit no-arg constructor.
         */
        public MemberProduct(){
            super();
        }

        /**
         * Id comes first, read as an int, followed by the strings in the same order writeToParcel
         * uses. Any reordering shifts every later field.
         */
        protected MemberProduct(Parcel in) {
            Id = in.readInt();
            BonusType = in.readString();
            Title = in.readString();
            Notice = in.readString();
            PosUseSttnName = in.readString();
            PosUseDate = in.readString();
            PosUseTime = in.readString();
            ImageUrl = in.readString();
            DisplayUseTime = in.readString();
            UseEndTime = in.readString();
            UseChannel = in.readString();
            ProdNo = in.readString();
            ProdUrl = in.readString();
            UseStatus = in.readString();
            CouponId = in.readString();
            CouponNo = in.readString();
            CouponExStatus = in.readString();
            CouponUseStatus = in.readString();
            UpdateTime = in.readString();
            BarCode = in.readString();
            PIN = in.readString();
            RegNo = in.readString();
            CardType = in.readString();
            ProdProvider = in.readString();
            TranTime = in.readString();
        }

        /**
         * Write order must match the Parcel constructor field by field, starting with Id as an
         * int.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(Id);
            dest.writeString(BonusType);
            dest.writeString(Title);
            dest.writeString(Notice);
            dest.writeString(PosUseSttnName);
            dest.writeString(PosUseDate);
            dest.writeString(PosUseTime);
            dest.writeString(ImageUrl);
            dest.writeString(DisplayUseTime);
            dest.writeString(UseEndTime);
            dest.writeString(UseChannel);
            dest.writeString(ProdNo);
            dest.writeString(ProdUrl);
            dest.writeString(UseStatus);
            dest.writeString(CouponId);
            dest.writeString(CouponNo);
            dest.writeString(CouponExStatus);
            dest.writeString(CouponUseStatus);
            dest.writeString(UpdateTime);
            dest.writeString(BarCode);
            dest.writeString(PIN);
            dest.writeString(RegNo);
            dest.writeString(CardType);
            dest.writeString(ProdProvider);
            dest.writeString(TranTime);
        }

        @Override
        public int describeContents() {
            // Returns 0 because only primitives and strings are written, with no file descriptors.
            return 0;
        }

        /**
         * Android needs this public static CREATOR to rebuild MemberProduct objects and arrays
         * from a Parcel.
         */
        public static final Creator<MemberProduct> CREATOR = new Creator<MemberProduct>() {
            @Override
            public MemberProduct createFromParcel(Parcel in) {
                return new MemberProduct(in);
            }

            @Override
            public MemberProduct[] newArray(int size) {
                return new MemberProduct[size];
            }
        };
    }
}
