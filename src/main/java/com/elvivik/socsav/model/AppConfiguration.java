package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The app configuration that initEvents returns; no reader uses its contents yet.
 */
public class AppConfiguration implements Parcelable {

    public AppConfiguration() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<AppConfiguration> CREATOR = new Parcelable.Creator<AppConfiguration>() {
        @Override
        public AppConfiguration createFromParcel(Parcel source) {
            return new AppConfiguration();
        }

        @Override
        public AppConfiguration[] newArray(int size) {
            return new AppConfiguration[size];
        }
    };
}
