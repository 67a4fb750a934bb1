/*
 * Holds one URL string that can travel in a Bundle or Intent: writeToParcel writes it, and CREATOR
 * reads it back through the package-private constructor.
 */
package com.elvivik.socsav.api.cartwheel.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Facebook page of a brand, offer or list.
 */
public class FacebookInfo implements Parcelable {
    public String facebookURL;

    public FacebookInfo() {}

    /**
     * Reads the single string that writeToParcel writes; a null URL comes back as null.
     */
    FacebookInfo(Parcel in) {
        facebookURL = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(facebookURL);
    }

    public static final Parcelable.Creator<FacebookInfo> CREATOR = new Parcelable.Creator<FacebookInfo>() {
        @Override
        public FacebookInfo createFromParcel(Parcel source) {
            return new FacebookInfo(source);
        }

        @Override
        public FacebookInfo[] newArray(int size) {
            return new FacebookInfo[size];
        }
    };
}
