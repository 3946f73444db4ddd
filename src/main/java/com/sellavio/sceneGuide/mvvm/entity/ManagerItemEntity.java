/*
 * Parcelable form of a managed list item, so that it can be passed between screens in an Intent or
 * a Bundle. The Parcel constructor and writeToParcel must handle the fields in the same order: id,
 * name, publishTime, updateTime, then the flag. Any field added later has to go into both at the
 * same position. The CREATOR field is how the platform rebuilds an instance from a Parcel.
 */
package com.sellavio.sceneGuide.mvvm.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 管理列表的一项（分类、导航等）：id、名称、发布与更新时间、是否系统默认
 */
public class ManagerItemEntity implements Parcelable {
    private String id;
    private String name;
    private String publishTime;
    private String updateTime;
    private boolean isSystemDefault;

    /**
     * Empty instance to be filled through the setters; every string starts as null and the flag as
     * false.
     */
    public ManagerItemEntity() {
    }

    protected ManagerItemEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        publishTime = in.readString();
        updateTime = in.readString();
        // The flag travels as one byte, and any nonzero byte reads back as true.
        isSystemDefault = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract; newArray lets the platform build typed arrays of items.
     */
    public static final Creator<ManagerItemEntity> CREATOR = new Creator<ManagerItemEntity>() {
        @Override
        public ManagerItemEntity createFromParcel(Parcel in) {
            return new ManagerItemEntity(in);
        }

        @Override
        public ManagerItemEntity[] newArray(int size) {
            return new ManagerItemEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(publishTime);
        dest.writeString(updateTime);
        // Written as 1 or 0 to match the byte read back in the Parcel constructor.
        dest.writeByte((byte) (isSystemDefault ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isIsSystemDefault() {
        return isSystemDefault;
    }

    public void setIsSystemDefault(boolean isSystemDefault) {
        this.isSystemDefault = isSystemDefault;
    }
}
