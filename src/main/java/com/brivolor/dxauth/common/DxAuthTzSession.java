package com.brivolor.dxauth.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A session of the native authenticator, made by openSessionNative; it carries the native handle
 * across to the secure UI.
 */
public class DxAuthTzSession implements Parcelable {
    public final long nativeHandle;

    public DxAuthTzSession(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(nativeHandle);
    }

    public static final Creator<DxAuthTzSession> CREATOR = new Creator<DxAuthTzSession>() {
        @Override
        public DxAuthTzSession createFromParcel(Parcel source) {
            return new DxAuthTzSession(source.readLong());
        }

        @Override
        public DxAuthTzSession[] newArray(int size) {
            return new DxAuthTzSession[size];
        }
    };
}
