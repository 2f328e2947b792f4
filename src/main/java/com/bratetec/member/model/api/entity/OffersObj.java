/*
 * Holds a list of Offer records. Each Offer reduces its activity start and end timestamps to
 * slash-separated dates and can be written to and read from an Android Parcel. The Parcel
 * constructor and writeToParcel must keep the same field order and types: an int, eleven strings,
 * a boolean as a byte, seven strings, then an int. Adding a field means inserting it at the same
 * position in both methods.
 */
package com.bratetec.member.model.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OffersObj {

    /**
     * Unlike most response classes here, OffersObj does not extend BasicObj, so it carries only
     * this list.
     */
    public ArrayList<Offer> Data;

    public static class Offer implements Parcelable {

        public int Id;
        public String ActStartTime;
        public String ActEndTime;
        public String Title;
        public String Content;
        public String Notice;
        public String ImageUrl;
        public String NeedPush;
        public String MemberOnly;
        public String StartDateTime;
        public String EndDateTime;
        public String ApplyLocation;
        public boolean PublishStatus;
        public String CreateUser;
        public String CreateTime;
        public String UpdateUser;
        public String UpdateTime;
        public String DeleteUser;
        public String DeleteTime;
        public String DeleteFlag;
        public String Url;
        public int Type;

        public Offer() {

        }

        /**
         * If the value contains "T", only the text before the first "T" is kept, and then every
         * "-" is replaced with "/". So "yyyy-MM-ddTHH:mm:ss" becomes "yyyy/MM/dd", and a bare
         * "yyyy-MM-dd" becomes "yyyy/MM/dd". A null ActStartTime throws NullPointerException.
         */
        public String getActStartDate() {
            if (ActStartTime.contains("T"))
                return ActStartTime.split("T")[0].replaceAll("-", "/");
            else
                return ActStartTime.replaceAll("-", "/");
        }

        /**
         * Same rule as getActStartDate, applied to ActEndTime. The "-" pattern is a regex but
         * matches only a literal hyphen.
         */
        public String getActEndDate() {
            if (ActEndTime.contains("T"))
                return ActEndTime.split("T")[0].replaceAll("-", "/");
            else
                return ActEndTime.replaceAll("-", "/");
        }

        /**
         * Fields are read in the order writeToParcel writes them. PublishStatus sits between
         * ApplyLocation and CreateUser as one byte, and Type is the final int.
         */
        protected Offer(Parcel in) {
            Id = in.readInt();
            ActStartTime = in.readString();
            ActEndTime = in.readString();
            Title = in.readString();
            Content = in.readString();
            Notice = in.readString();
            ImageUrl = in.readString();
            NeedPush = in.readString();
            MemberOnly = in.readString();
            StartDateTime = in.readString();
            EndDateTime = in.readString();
            ApplyLocation = in.readString();
            PublishStatus = in.readByte() != 0;
            CreateUser = in.readString();
            CreateTime = in.readString();
            UpdateUser = in.readString();
            UpdateTime = in.readString();
            DeleteUser = in.readString();
            DeleteTime = in.readString();
            DeleteFlag = in.readString();
            Url = in.readString();
            Type = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(Id);
            dest.writeString(ActStartTime);
            dest.writeString(ActEndTime);
            dest.writeString(Title);
            dest.writeString(Content);
            dest.writeString(Notice);
            dest.writeString(ImageUrl);
            dest.writeString(NeedPush);
            dest.writeString(MemberOnly);
            dest.writeString(StartDateTime);
            dest.writeString(EndDateTime);
            dest.writeString(ApplyLocation);
            // The boolean is written as 1 or 0, and any non-zero byte reads back as true.
            dest.writeByte((byte) (PublishStatus ? 1 : 0));
            dest.writeString(CreateUser);
            dest.writeString(CreateTime);
            dest.writeString(UpdateUser);
            dest.writeString(UpdateTime);
            dest.writeString(DeleteUser);
            dest.writeString(DeleteTime);
            dest.writeString(DeleteFlag);
            dest.writeString(Url);
            dest.writeInt(Type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this required CREATOR to rebuild Offer objects and arrays. createFromParcel
         * hands off to the protected constructor.
         */
        public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
            @Override
            public Offer createFromParcel(Parcel in) {
                return new Offer(in);
            }

            @Override
            public Offer[] newArray(int size) {
                return new Offer[size];
            }
        };
    }

}
