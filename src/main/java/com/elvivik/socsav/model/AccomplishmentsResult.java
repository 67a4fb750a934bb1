/*
 * Holds a list of accomplishments with the user metadata and a Meta record of timing, and serves
 * the user metadata through the UserMetaDataResponse interface. The object and its nested Meta
 * both round-trip through a Parcel, each writing fields in the exact order its parcel constructor
 * reads them.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.api.cartwheel.response.UserMetaDataResponse;

import java.util.Date;
import java.util.List;

public class AccomplishmentsResult implements Parcelable, UserMetaDataResponse {
    public List<Accomplishment> accomplishments = null;

    /**
     * Timing data for the result: the date is parcelled as epoch milliseconds and the
     * accomplishment time as a string.
     */
    public static class Meta implements Parcelable {
        public Date timestamp;
        public String accomplishmentTime;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Date is flattened to a long here and rebuilt with new Date(long) on read,
            // keeping millisecond precision.
            dest.writeLong(timestamp.getTime());
            dest.writeString(accomplishmentTime);
        }

        public static final Parcelable.Creator<Meta> CREATOR = new Parcelable.Creator<Meta>() {
            @Override
            public Meta createFromParcel(Parcel source) {
                return new Meta(source);
            }

            @Override
            public Meta[] newArray(int size) {
                return new Meta[size];
            }
        };

        public Meta(Parcel in) {
            timestamp = new Date(in.readLong());
            accomplishmentTime = in.readString();
        }

        /**
         * The empty constructor leaves both fields null for code that fills them later.
         */
        public Meta() {
        }

    }

    public UserMetaData userMetaData;
    public Meta meta;

    @Override
    public UserMetaData getUserMetaData() {
        return userMetaData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records a null list as a marker, so createTypedArrayList on read gives
        // back null rather than an empty list.
        dest.writeTypedList(accomplishments);
        dest.writeParcelable(userMetaData, flags);
        dest.writeParcelable(meta, flags);
    }

    public static final Parcelable.Creator<AccomplishmentsResult> CREATOR = new Parcelable.Creator<AccomplishmentsResult>() {
        @Override
        public AccomplishmentsResult createFromParcel(Parcel source) {
            return new AccomplishmentsResult(source);
        }

        @Override
        public AccomplishmentsResult[] newArray(int size) {
            return new AccomplishmentsResult[size];
        }
    };

    AccomplishmentsResult(Parcel in) {
        // Reading order list, metadata, meta matches writeToParcel; the Accomplishment CREATOR
        // rebuilds each element.
        accomplishments = in.createTypedArrayList((Accomplishment.CREATOR));
        userMetaData = in.readParcelable(UserMetaData.class.getClassLoader());
        meta = in.readParcelable(Meta.class.getClassLoader());
    }
}
