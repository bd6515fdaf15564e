/*
 * Carries a login outcome between components as a Parcelable: a login-way string, an int status
 * and a data string. Values cross only through writeToParcel and the Parcel constructor, and the
 * two must agree on field order.
 */
package com.calderio.componentservice.third;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginResult implements Parcelable {
    /**
     * Values for status, 0 to 3.
     */
    public static final int SUCCESS = 0;
    public static final int CANCEL = 1;
    public static final int FAIL = 2;
    public static final int ERROR = 3;
    public String authLoginWay;
    public int status;
    public String data;


    /**
     * Reads string, int, string to match writeToParcel, so reordering one side misaligns every
     * later field.
     */
    public LoginResult(Parcel in) {
        authLoginWay = in.readString();
        status = in.readInt();
        data = in.readString();
    }

    public static final Creator<LoginResult> CREATOR = new Creator<LoginResult>() {
        @Override
        public LoginResult createFromParcel(Parcel in) {
            return new LoginResult(in);
        }

        @Override
        public LoginResult[] newArray(int size) {
            return new LoginResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authLoginWay);
        dest.writeInt(status);
        dest.writeString(data);
    }

    public LoginResult(String authLoginWay, int status, String data) {
        this.authLoginWay = authLoginWay;
        this.status = status;
        this.data = data;
    }
}
