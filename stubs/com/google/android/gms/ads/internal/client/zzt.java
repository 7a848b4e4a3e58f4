// Stand-in for the ads SDK's parcelled paid event (currency and value in micros).
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzt implements Parcelable {
    public final String currency;
    public final long valueMicros;

    public zzt(String currency, long valueMicros) {
        this.currency = currency;
        this.valueMicros = valueMicros;
    }

    public static final Parcelable.Creator<zzt> CREATOR = new Parcelable.Creator<zzt>() {
        @Override
        public zzt createFromParcel(Parcel in) {
            return new zzt(in.readString(), in.readLong());
        }

        @Override
        public zzt[] newArray(int size) {
            return new zzt[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A plain string and long, without the safe-parcel field headers the SDK's own parcel
        // writes.
        out.writeString(currency);
        out.writeLong(valueMicros);
    }
}
