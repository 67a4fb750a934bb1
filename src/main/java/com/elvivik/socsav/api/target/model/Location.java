/*
 * Parcelable store location whose Gson names are ID, Name and Address, with the address nested as
 * its own Parcelable.
 */
package com.elvivik.socsav.api.target.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Location implements Parcelable {
    @com.google.gson.annotations.SerializedName("ID")
    public String id;
    @com.google.gson.annotations.SerializedName("Name")
    public String name;
    @com.google.gson.annotations.SerializedName("Address")
    public Address address;

    public Location() { }

    /**
     * Reads id, name and address in the order that writeToParcel writes them; the Address class
     * loader lets the nested parcelable be found.
     */
    Location(Parcel in) {
        id = in.readString();
        name = in.readString();
        address = in.readParcelable(Address.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeParcelable(address, flags);
    }

    public static final Creator<Location> CREATOR = new LocationCreator();
}
