/*
 * Carries three user totals as strings and copies them through an Android Parcel. CREATOR builds
 * instances with the Parcel constructor, which reads the fields in the same order writeToParcel
 * writes them.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class UserMetaData implements Parcelable {

    /**
     * Fields are public and mutable, and any of them may be null; Parcel's string methods carry
     * null through.
     */
    public String totalFilledSlots;
    public String totalEarnedSlots;
    public String totalSaved;

    @Override
    public String toString() {
        // Builds the text from this object through ToStringBuilder in the multi-line style.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    public static final Creator<UserMetaData> CREATOR = new Creator<UserMetaData>() {
        @Override
        public UserMetaData createFromParcel(Parcel in) {
            return new UserMetaData(in);
        }

        @Override
        public UserMetaData[] newArray(int size) {
            return new UserMetaData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the reads in UserMetaData(Parcel).
        dest.writeString(totalFilledSlots);
        dest.writeString(totalEarnedSlots);
        dest.writeString(totalSaved);
    }

    UserMetaData(Parcel in) {
        totalFilledSlots = in.readString();
        totalEarnedSlots = in.readString();
        totalSaved = in.readString();
    }

}
