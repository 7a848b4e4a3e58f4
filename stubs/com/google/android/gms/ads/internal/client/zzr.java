// Stand-in for the ads SDK's parcelled ad size (width and height).
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzr implements Parcelable {
    public final int width;
    public final int height;

    public zzr(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static final Parcelable.Creator<zzr> CREATOR = new Parcelable.Creator<zzr>() {
        @Override
        public zzr createFromParcel(Parcel in) {
            return new zzr(in.readInt(), in.readInt());
        }

        @Override
        public zzr[] newArray(int size) {
            return new zzr[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Two plain ints, without the safe-parcel field headers the SDK's own parcel writes.
        out.writeInt(width);
        out.writeInt(height);
    }
}
