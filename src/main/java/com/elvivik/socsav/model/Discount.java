/*
 * A value object for one saving: a double and two strings, made Parcelable so it can pass between
 * components. CREATOR rebuilds it through the package-private Parcel constructor.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An offer's saving: its value, its type (percent or amount) and the channel that honours it.
 */
public class Discount implements Parcelable {
    public double value;
    public String type;
    public String channel;

    public Discount() {}

    /**
     * Reads the double first, then type and channel, as writeToParcel writes them. Any mismatch
     * would mix up the two strings or misread the number.
     */
    Discount(Parcel in) {
        value = in.readDouble();
        type = in.readString();
        channel = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(value);
        dest.writeString(type);
        dest.writeString(channel);
    }

    public static final Parcelable.Creator<Discount> CREATOR = new Parcelable.Creator<Discount>() {
        @Override
        public Discount createFromParcel(Parcel source) {
            return new Discount(source);
        }

        @Override
        public Discount[] newArray(int size) {
            return new Discount[size];
        }
    };
}
