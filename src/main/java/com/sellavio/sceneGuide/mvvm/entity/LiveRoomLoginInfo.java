/*
 * Holds a login result (a status code, a message and a set of account fields) and passes it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the six fields in the same order.
 */
package com.sellavio.sceneGuide.mvvm.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveRoomLoginInfo implements Parcelable {

    public int code;
    public String message;
    public int sdkAppID;
    public String accType;
    public String userID;
    public String userSig;

    /**
     * The write order is the wire format: int, string, int, then three strings. The Parcel
     * constructor reads them back in exactly this sequence, so adding or moving a field means
     * changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeInt(this.sdkAppID);
        dest.writeString(this.accType);
        dest.writeString(this.userID);
        dest.writeString(this.userSig);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public LiveRoomLoginInfo() {
    }

    protected LiveRoomLoginInfo(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        this.sdkAppID = in.readInt();
        this.accType = in.readString();
        this.userID = in.readString();
        this.userSig = in.readString();
    }

    public static final Creator<LiveRoomLoginInfo> CREATOR = new Creator<LiveRoomLoginInfo>() {
        @Override
        public LiveRoomLoginInfo createFromParcel(Parcel source) {
            return new LiveRoomLoginInfo(source);
        }

        @Override
        public LiveRoomLoginInfo[] newArray(int size) {
            return new LiveRoomLoginInfo[size];
        }
    };
}
