/*
 * Holds seven room-verification values with plain getters and setters, and implements Parcelable
 * so they can travel in an Intent or Bundle. The only constructor reads from a Parcel, and CREATOR
 * calls it. The read order there must therefore match the write order in writeToParcel exactly,
 * and any new field has to be added to both at the same position.
 */
package com.calderio.componentservice.onlineclassroom;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomVerifyInfo implements Parcelable {
    private String userId;
    private int roomId;
    private String streamId;
    private String userSig;
    private String privateMapKey;
    private String businessInfo;
    private String sdkAppId;

    public String getBusinessInfo() {
        return businessInfo;
    }

    public String getPrivateMapKey() {
        return privateMapKey;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getSdkAppId() {
        return sdkAppId;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setBusinessInfo(String businessInfo) {
        this.businessInfo = businessInfo;
    }

    public void setPrivateMapKey(String privateMapKey) {
        this.privateMapKey = privateMapKey;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setSdkAppId(String sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    /**
     * Reads fields in the same order writeToParcel writes them, userId first and sdkAppId last. A
     * Parcel carries no field names, so a mismatch silently shifts values; for example, swapping
     * two readString calls would put streamId into userSig.
     */
    public RoomVerifyInfo(Parcel in) {
        userId = in.readString();
        roomId = in.readInt();
        streamId = in.readString();
        userSig = in.readString();
        privateMapKey = in.readString();
        businessInfo = in.readString();
        sdkAppId = in.readString();
    }

    /**
     * The platform uses this to rebuild instances; newArray only allocates a null-filled array of
     * the requested size.
     */
    public static final Creator<RoomVerifyInfo> CREATOR = new Creator<RoomVerifyInfo>() {
        @Override
        public RoomVerifyInfo createFromParcel(Parcel in) {
            return new RoomVerifyInfo(in);
        }

        @Override
        public RoomVerifyInfo[] newArray(int size) {
            return new RoomVerifyInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        // roomId is a primitive int, so it is written with writeInt, and an unset value
        // round-trips as 0.
        dest.writeInt(roomId);
        dest.writeString(streamId);
        dest.writeString(userSig);
        dest.writeString(privateMapKey);
        dest.writeString(businessInfo);
        dest.writeString(sdkAppId);
    }

    @Override
    public String toString() {
        return "RoomVerifyInfo{" +
                "userId='" + userId + '\'' +
                ", roomId=" + roomId +
                ", streamId='" + streamId + '\'' +
                ", userSig='" + userSig + '\'' +
                ", privateMapKey='" + privateMapKey + '\'' +
                ", businessInfo='" + businessInfo + '\'' +
                ", sdkAppId='" + sdkAppId + '\'' +
                '}';
    }
}
