/*
 * Describes one accomplishment: a title, message, milestone and an HTTP request for comments. It
 * moves between Android components as a Parcelable, writing fields in one fixed order that the
 * parcel constructor reads back in the same order. Equality and hash code are computed by
 * reflection over every field, so two objects match only if all four fields, including the nested
 * milestone and request, compare equal.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Accomplishment implements Parcelable {
    public final String title;
    public final String message;
    public final Milestone milestone;

    public final HttpRequest commentRequest;

    @Override
    public boolean equals(Object o) {
        // Reflection compares all non-static fields, so adding a field changes equality
        // automatically.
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
        // This write order must match the read order in the parcel constructor; swapping any two
        // lines corrupts the restored object.
        dest.writeString(title);
        dest.writeString(message);
        dest.writeParcelable(milestone, flags);
        dest.writeParcelable(commentRequest, flags);
    }

    public static final Parcelable.Creator<Accomplishment> CREATOR = new Parcelable.Creator<Accomplishment>() {
        @Override
        public Accomplishment createFromParcel(Parcel source) {
            return new Accomplishment(source);
        }

        @Override
        public Accomplishment[] newArray(int size) {
            return new Accomplishment[size];
        }
    };

    Accomplishment(Parcel in) {
        title = in.readString();
        message = in.readString();
        // Nested Parcelables need a class loader able to find their class during unparcelling.
        milestone = in.readParcelable(Milestone.class.getClassLoader());
        commentRequest = in.readParcelable(HttpRequest.class.getClassLoader());
    }
}
