// Stand-in for Boxing's BoxingConfig (library not served here): the picker's mode and options.
package com.bilibili.boxing.model.config;

import android.os.Parcel;
import android.os.Parcelable;

public class BoxingConfig implements Parcelable {
    /**
     * Only the two image modes exist in this stub; Boxing's BoxingConfig.Mode also has a VIDEO
     * mode.
     */
    public enum Mode {
        SINGLE_IMG, MULTI_IMG
    }

    private final Mode mMode;
    private int mCameraRes;
    private int mMediaPlaceHolderRes;
    private int mAlbumPlaceHolderRes;
    private int mMaxCount = 9;
    private BoxingCropOption mCropOption;

    public BoxingConfig(Mode mode) {
        mMode = mode;
    }

    protected BoxingConfig(Parcel in) {
        mMode = Mode.values()[in.readInt()];
        mCameraRes = in.readInt();
        mMediaPlaceHolderRes = in.readInt();
        mAlbumPlaceHolderRes = in.readInt();
        mMaxCount = in.readInt();
        mCropOption = in.readParcelable(BoxingCropOption.class.getClassLoader());
    }

    public BoxingConfig needCamera(int cameraRes) {
        mCameraRes = cameraRes;
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int res) {
        mMediaPlaceHolderRes = res;
        return this;
    }

    public BoxingConfig withAlbumPlaceHolderRes(int res) {
        mAlbumPlaceHolderRes = res;
        return this;
    }

    public BoxingConfig withMaxCount(int count) {
        mMaxCount = count;
        return this;
    }

    public BoxingConfig withCropOption(BoxingCropOption option) {
        mCropOption = option;
        return this;
    }

    public Mode getMode() {
        return mMode;
    }

    public int getMaxCount() {
        return mMode == Mode.SINGLE_IMG ? 1 : mMaxCount;
    }

    public int getCameraRes() {
        return mCameraRes;
    }

    public int getMediaPlaceHolderRes() {
        return mMediaPlaceHolderRes;
    }

    public int getAlbumPlaceHolderRes() {
        return mAlbumPlaceHolderRes;
    }

    public BoxingCropOption getCropOption() {
        return mCropOption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mMode.ordinal());
        dest.writeInt(mCameraRes);
        dest.writeInt(mMediaPlaceHolderRes);
        dest.writeInt(mAlbumPlaceHolderRes);
        dest.writeInt(mMaxCount);
        dest.writeParcelable(mCropOption, flags);
    }

    public static final Creator<BoxingConfig> CREATOR = new Creator<BoxingConfig>() {
        @Override
        public BoxingConfig createFromParcel(Parcel source) {
            return new BoxingConfig(source);
        }

        @Override
        public BoxingConfig[] newArray(int size) {
            return new BoxingConfig[size];
        }
    };
}
