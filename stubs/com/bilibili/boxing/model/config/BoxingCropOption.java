// Stand-in for Boxing's BoxingCropOption (library not served here): where a cropped image is written.
package com.bilibili.boxing.model.config;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class BoxingCropOption implements Parcelable {
    /**
     * Only the destination is kept here; Boxing's crop option also carries aspect ratio and
     * maximum result size.
     */
    private final Uri mDestination;

    public BoxingCropOption(Uri destination) {
        mDestination = destination;
    }

    protected BoxingCropOption(Parcel in) {
        mDestination = in.readParcelable(Uri.class.getClassLoader());
    }

    public Uri getDestination() {
        return mDestination;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mDestination, flags);
    }

    public static final Creator<BoxingCropOption> CREATOR = new Creator<BoxingCropOption>() {
        @Override
        public BoxingCropOption createFromParcel(Parcel source) {
            return new BoxingCropOption(source);
        }

        @Override
        public BoxingCropOption[] newArray(int size) {
            return new BoxingCropOption[size];
        }
    };
}
