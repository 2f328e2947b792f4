/*
 * BasicObj response whose Data wraps a list of StoreProd items. Each item holds stock, exchange
 * and pricing counts as ints, and can be written to and rebuilt from an Android Parcel. The Parcel
 * constructor and writeToParcel must follow one fixed sequence: an int and four strings, six ints,
 * eight strings, a boolean byte, two strings, two ints, then a string. Any field added to one
 * method has to go into the same slot in the other, or every value after it is read from the wrong
 * position.
 */
package com.bratetec.member.model.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

// 加油機取得商品庫清單
public class StoreProdListObj extends BasicObj {
    /**
     * Null unless assigned. The inner Products list can also be null, so both levels need a check
     * before use.
     */
    public StoreProdList Data;

    public static class StoreProdList {
        public ArrayList<StoreProd> Products;
    }

    public static class StoreProd implements Parcelable {
        public int Id;
        public String ProdProvider;
        public String ProdNo;
        public String ProdFactory;
        public String ProdName;
        public int ExPoints;
        public int TotalCount;
        public int StockCount;
        public int ExCount;
        public int ExLimit;
        public int Price;
        public String ProdCatNo;
        public String ProdTag;
        public String ProdType;
        public String ListImage;
        public String ProdImage;
        public String ProdDesc;
        public String Notice;
        public String IsHot;
        public boolean PublishStatus;
        public String StartDateTime;
        public String EndDateTime;
        public int ProdOrder;
        /**
         * Defaults to 99 on a new StoreProd. A parcelled copy keeps whatever value the original
         * held, not the default, because Priority is written and read explicitly.
         */
        public int Priority = 99;
        public String ProdCatType;

        public StoreProd() {

        }

        /**
         * Mirrors writeToParcel field for field. PublishStatus is the single byte between IsHot
         * and StartDateTime, and ProdCatType is the last value read.
         */
        protected StoreProd(Parcel in) {
            Id = in.readInt();
            ProdProvider = in.readString();
            ProdNo = in.readString();
            ProdFactory = in.readString();
            ProdName = in.readString();
            ExPoints = in.readInt();
            TotalCount = in.readInt();
            StockCount = in.readInt();
            ExCount = in.readInt();
            ExLimit = in.readInt();
            Price = in.readInt();
            ProdCatNo = in.readString();
            ProdTag = in.readString();
            ProdType = in.readString();
            ListImage = in.readString();
            ProdImage = in.readString();
            ProdDesc = in.readString();
            Notice = in.readString();
            IsHot = in.readString();
            PublishStatus = in.readByte() != 0;
            StartDateTime = in.readString();
            EndDateTime = in.readString();
            ProdOrder = in.readInt();
            Priority = in.readInt();
            ProdCatType = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(Id);
            dest.writeString(ProdProvider);
            dest.writeString(ProdNo);
            dest.writeString(ProdFactory);
            dest.writeString(ProdName);
            dest.writeInt(ExPoints);
            dest.writeInt(TotalCount);
            dest.writeInt(StockCount);
            dest.writeInt(ExCount);
            dest.writeInt(ExLimit);
            dest.writeInt(Price);
            dest.writeString(ProdCatNo);
            dest.writeString(ProdTag);
            dest.writeString(ProdType);
            dest.writeString(ListImage);
            dest.writeString(ProdImage);
            dest.writeString(ProdDesc);
            dest.writeString(Notice);
            dest.writeString(IsHot);
            // Stored as 1 or 0, and any non-zero byte reads back as true.
            dest.writeByte((byte) (PublishStatus ? 1 : 0));
            dest.writeString(StartDateTime);
            dest.writeString(EndDateTime);
            dest.writeInt(ProdOrder);
            dest.writeInt(Priority);
            dest.writeString(ProdCatType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this required CREATOR to rebuild StoreProd objects and arrays.
         * createFromParcel hands off to the protected constructor.
         */
        public static final Parcelable.Creator<StoreProd> CREATOR = new Parcelable.Creator<StoreProd>() {
            @Override
            public StoreProd createFromParcel(Parcel in) {
                return new StoreProd(in);
            }

            @Override
            public StoreProd[] newArray(int size) {
                return new StoreProd[size];
            }
        };
    }
}
