/*
 * Holds a list of missions. Each Mission carries text, image URLs, a threshold and a limit count,
 * and publish, activity, exchange and use time strings. Mission implements Parcelable by writing
 * its fields in one fixed order and reading them back in that same order through CREATOR.
 */
package com.bratetec.member.model.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MissionsObj extends BasicObj {
    public ArrayList<Mission> Data;

    static public class Mission implements Parcelable{
        public int Id;
        public String Title;
        public String Content;
        public String Notice;
        public String ImageUrl;
        public String CouponImageUrl;
        public String ActType;
        public int ThresholdValue;
        public int ExchaneLimit;
        public String PublishStratTime;
        public String PublishEndTime;
        public String ActStartTime;
        public String ActEndTime;
        public String ExchangeStartTime;
        public String ExchangeEndTime;
        public String UseLimitTime;
        public String ApplyLocation;

        /**
         * Written out because declaring the Parcel constructor removes Java's implicit no-arg
         * constructor.
         */
        public Mission(){
            super();
        }

        /**
         * Reads fields in write order. Id, ThresholdValue and ExchaneLimit are ints at positions
         * 1, 8 and 9, and every other field is a string. A mismatch with writeToParcel shifts all
         * later fields.
         */
        protected Mission(Parcel in) {
            Id = in.readInt();
            Title = in.readString();
            Content = in.readString();
            Notice = in.readString();
            ImageUrl = in.readString();
            CouponImageUrl = in.readString();
            ActType = in.readString();
            ThresholdValue = in.readInt();
            ExchaneLimit = in.readInt();
            PublishStratTime = in.readString();
            PublishEndTime = in.readString();
            ActStartTime = in.readString();
            ActEndTime = in.readString();
            ExchangeStartTime = in.readString();
            ExchangeEndTime = in.readString();
            UseLimitTime = in.readString();
            ApplyLocation = in.readString();
        }

        /**
         * Must stay in step with the Parcel constructor. Writing an int where a string is read, or
         * the reverse, corrupts every field after it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(Id);
            dest.writeString(Title);
            dest.writeString(Content);
            dest.writeString(Notice);
            dest.writeString(ImageUrl);
            dest.writeString(CouponImageUrl);
            dest.writeString(ActType);
            dest.writeInt(ThresholdValue);
            dest.writeInt(ExchaneLimit);
            dest.writeString(PublishStratTime);
            dest.writeString(PublishEndTime);
            dest.writeString(ActStartTime);
            dest.writeString(ActEndTime);
            dest.writeString(ExchangeStartTime);
            dest.writeString(ExchangeEndTime);
            dest.writeString(UseLimitTime);
            dest.writeString(ApplyLocation);
        }

        @Override
        public int describeContents() {
            // Returns 0 because only ints and strings are written, with no file descriptors.
            return 0;
        }

        /**
         * Android finds this public static CREATOR by name to rebuild Mission objects and arrays
         * from a Parcel.
         */
        public static final Creator<Mission> CREATOR = new Creator<Mission>() {
            @Override
            public Mission createFromParcel(Parcel in) {
                return new Mission(in);
            }

            @Override
            public Mission[] newArray(int size) {
                return new Mission[size];
            }
        };
    }
}
