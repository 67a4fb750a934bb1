package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The app configuration that initEvents returns: the newest version of the app.
 */
public class AppConfiguration implements Parcelable {

    /** The version code of the newest version of the app. */
    public int latestVersionCode;

    public AppConfiguration() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(latestVersionCode);
    }

    public static final Parcelable.Creator<AppConfiguration> CREATOR = new Parcelable.Creator<AppConfiguration>() {
        @Override
        public AppConfiguration createFromParcel(Parcel source) {
            // Reads the one int that writeToParcel writes. A new field must be written and read in
            // the same order on both sides.
            AppConfiguration configuration = new AppConfiguration();
            configuration.latestVersionCode = source.readInt();
            return configuration;
        }

        @Override
        public AppConfiguration[] newArray(int size) {
            return new AppConfiguration[size];
        }
    };
}
