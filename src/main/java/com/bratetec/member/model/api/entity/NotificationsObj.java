/*
 * Holds a list of notification entries from an API response built on BasicObj. Each Notification
 * can be flattened into an Android Parcel and rebuilt from one, formats its start time for
 * display, and reports whether it has follow-up content. The Parcel constructor and writeToParcel
 * must handle the same fields in the same order and with the same types, because a Parcel stores
 * bare values with no field names, so a mismatch shifts every later field.
 */
package com.bratetec.member.model.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratetec.member.utils.Utils;

import java.util.ArrayList;

public class NotificationsObj extends BasicObj {
    public ArrayList<Notification> Data;

    public static class Notification implements Parcelable {
        public int Id;
        public int PushId;
        public int MemberId;
        public String PushStatus;
        public String ReadStatus;
        public String Title;
        public String Content;
        public String StartDateTime;
        public String EndDateTime;
        public String PushUrl;
        public String PushImageUrl;
        public String Detail;

        /**
         * Starts as false and is carried through the parcel as a single byte, so the checked state
         * survives when a Notification is passed between Android components.
         */
        public boolean local_checked = false;

        // Turns "yyyy-MM-ddTHH:mm:ss" into "yyyy/MM/dd HH:mm"
        public String getFormatedStartDateTime() {
            // Splitting on "-" gives the year, the month and a "ddTHH:mm:ss" piece, and the day is
            // the part of that piece before "T". A null StartDateTime throws NullPointerException,
            // and a string with too few "-" or "T" parts throws ArrayIndexOutOfBoundsException.
            String year = StartDateTime.split("-")[0];
            String mon = StartDateTime.split("-")[1];
            String day = StartDateTime.split("-")[2].split("T")[0];

            // Hour and minute come from the text after the first "T", split on ":", so the
            // returned string stops at minutes.
            String hour = StartDateTime.split("T")[1].split(":")[0];
            String min = StartDateTime.split("T")[1].split(":")[1];
            String sec = StartDateTime.split("T")[1].split(":")[2];
            return "" + year + "/" + mon + "/" + day + " " + hour + ":" + min;
        }

        public boolean hasNext() {
            // True if any one of the three link or content fields is non-empty by
            // Utils.isTextEmpty. It is false only when all three are empty.
            return (!Utils.isTextEmpty(PushUrl) || !Utils.isTextEmpty(PushImageUrl) || !Utils.isTextEmpty(Detail));
        }

        public boolean isWeb() {
            // Only PushUrl is checked here, so a notification with only an image or a detail text
            // has hasNext() true but isWeb() false.
            return !Utils.isTextEmpty(PushUrl);
        }

        public Notification() {

        }

        /**
         * Reads three ints, then nine strings, then one byte, which is exactly the order
         * writeToParcel writes them in.
         */
        protected Notification(Parcel in) {
            Id = in.readInt();
            PushId = in.readInt();
            MemberId = in.readInt();
            PushStatus = in.readString();
            ReadStatus = in.readString();
            Title = in.readString();
            Content = in.readString();
            StartDateTime = in.readString();
            EndDateTime = in.readString();
            PushUrl = in.readString();
            PushImageUrl = in.readString();
            Detail = in.readString();
            local_checked = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(Id);
            dest.writeInt(PushId);
            dest.writeInt(MemberId);
            dest.writeString(PushStatus);
            dest.writeString(ReadStatus);
            dest.writeString(Title);
            dest.writeString(Content);
            dest.writeString(StartDateTime);
            dest.writeString(EndDateTime);
            dest.writeString(PushUrl);
            dest.writeString(PushImageUrl);
            dest.writeString(Detail);
            // The boolean is stored as byte 1 or 0, and the constructor reads any non-zero byte
            // back as true.
            dest.writeByte((byte) (local_checked ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android needs this static CREATOR to rebuild Notification objects and arrays from a
         * Parcel. createFromParcel hands off to the protected constructor.
         */
        public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {
            @Override
            public Notification createFromParcel(Parcel in) {
                return new Notification(in);
            }

            @Override
            public Notification[] newArray(int size) {
                return new Notification[size];
            }
        };
    }

}
