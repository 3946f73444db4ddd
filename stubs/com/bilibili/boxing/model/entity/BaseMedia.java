// Stand-in for Boxing's BaseMedia (library not served here): one picked media file, carried in Intents.
package com.bilibili.boxing.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Concrete and path-only here; Boxing's BaseMedia is abstract, with image and video subclasses.
 */
public class BaseMedia implements Parcelable {
    private final String mPath;

    public BaseMedia(String path) {
        mPath = path;
    }

    protected BaseMedia(Parcel in) {
        mPath = in.readString();
    }

    public String getPath() {
        return mPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPath);
    }

    public static final Creator<BaseMedia> CREATOR = new Creator<BaseMedia>() {
        @Override
        public BaseMedia createFromParcel(Parcel source) {
            return new BaseMedia(source);
        }

        @Override
        public BaseMedia[] newArray(int size) {
            return new BaseMedia[size];
        }
    };
}
