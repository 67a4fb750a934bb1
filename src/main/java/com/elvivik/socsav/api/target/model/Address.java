/*
 * Parcelable coordinates and formatted address, filled by AddressDeserializer or read back from a
 * Parcel through CREATOR.
 */
package com.elvivik.socsav.api.target.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Address implements Parcelable {
    public double latitude;
    public double longitude;
    public String formattedAddress;

    public Address() { }

    /**
     * Fields are read in the same order that writeToParcel writes them; changing one order without
     * the other corrupts the result.
     */
    Address(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        formattedAddress = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(formattedAddress);
    }

    public static final Creator<Address> CREATOR = new AddressCreator();
}
