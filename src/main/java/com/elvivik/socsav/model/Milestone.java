/*
 * Describes one milestone or badge: a title, an image, a message, whether it is accomplished, a
 * badge id and a spot-increment count. It moves between Android components as a Parcelable.
 * Equality and hash code come from reflection over every instance field, and Model caches
 * instances keyed by badgeId.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Milestone implements Parcelable {
    public final String title;
    public final ImageRequest imageRequest;
    public final String message;
    public final boolean accomplished;
    public final String badgeId;
    public final int spotIncrementCount;

    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeParcelable(imageRequest, flags);
        dest.writeString(message);
        // The flag travels as a byte, 1 for true and 0 for false. The constructor turns it back
        // into a boolean by comparing it with 1.
        dest.writeByte(accomplished ? (byte) 1 : (byte) 0);
        dest.writeString(badgeId);
        dest.writeInt(spotIncrementCount);
    }

    Milestone(Parcel in) {
        title = in.readString();
        // The class loader lets the parcel find ImageRequest when it rebuilds the nested
        // Parcelable. A null written by writeParcelable comes back as null.
        imageRequest = in.readParcelable(ImageRequest.class.getClassLoader());
        message = in.readString();
        accomplished = in.readByte() == 1;
        badgeId = in.readString();
        spotIncrementCount = in.readInt();
    }

    public static final Parcelable.Creator<Milestone> CREATOR = new Parcelable.Creator<Milestone>() {
        @Override
        public Milestone createFromParcel(Parcel source) {
            return new Milestone(source);
        }

        @Override
        public Milestone[] newArray(int size) {
            return new Milestone[size];
        }
    };
}
