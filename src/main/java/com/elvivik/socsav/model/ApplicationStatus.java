/*
 * Holds the total saved amount, welcome title and detail, and user metadata, and passes them
 * between components as a Parcelable. The writer and the parcel constructor use the same order,
 * title before detail, which differs from the field declaration order, so both must change
 * together.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ApplicationStatus implements Parcelable {

    public final String totalSaved;

    public final String welcomeDetail;
    public final String welcomeTitle;

    public UserMetaData userMetaData;

    @Override
    public String toString() {
        // Multi-line output lists every field by reflection, useful in logs.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalSaved);
        // Title is written before detail; the constructor reads in this same order.
        dest.writeString(welcomeTitle);
        dest.writeString(welcomeDetail);
        dest.writeParcelable(userMetaData, flags);
    }

    /**
     * Unlike the other models this CREATOR is not final, so it can be reassigned at runtime.
     */
    public static Parcelable.Creator<ApplicationStatus> CREATOR = new Parcelable.Creator<ApplicationStatus>() {
        @Override
        public ApplicationStatus createFromParcel(Parcel source) {
            return new ApplicationStatus(source);
        }

        @Override
        public ApplicationStatus[] newArray(int size) {
            return new ApplicationStatus[size];
        }
    };

    ApplicationStatus(Parcel in) {
        totalSaved = in.readString();
        welcomeTitle = in.readString();
        welcomeDetail = in.readString();
        userMetaData = in.readParcelable(UserMetaData.class.getClassLoader());
    }
}
