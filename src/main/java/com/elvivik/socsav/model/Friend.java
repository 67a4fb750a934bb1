/*
 * Represents a friend with a name, an optional image and request, an id, savings and a rank, and
 * parcels them in one fixed order. Equality, hash code and toString all go through reflection over
 * every field. The public constructor leaves the image, request and id null and the rank at zero.
 * The Parcel constructor restores all six values, the last three through the setters.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Friend implements Parcelable {

    private final String name;
    private final ImageRequest imageRequest;
    public final HttpRequest friendRequest;
    private String friendId;
    /**
     * Boxed so that an unset saving can be told apart; getFriendSavings maps null to NaN.
     */
    private Double friendSaving;

    private int rank;


    public Friend(String name, double friendSaving) {
        super();
        this.name = name;
        this.friendSaving = friendSaving;

        imageRequest = null;
        friendRequest = null;
        setFriendId(null);
    }


    public String getName() {
        return name;
    }

    public ImageRequest getImageRequest() {
        return imageRequest;
    }

    public HttpRequest getPublisherRequest() {
        return friendRequest;
    }


    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public boolean equals(final Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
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
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(name);
        dest.writeParcelable(imageRequest, flags);
        dest.writeParcelable(friendRequest, flags);
        dest.writeString(getFriendId());
        // A null saving is written as NaN, and the Parcel constructor stores it as a boxed NaN, so
        // after a round trip the field is no longer null though the getter still reports NaN.
        dest.writeDouble(getFriendSavings());
        dest.writeInt(getRank());
    }

    Friend(final Parcel in) {
        this.name = in.readString();
        // Each nested request is read with its class loader, and the class name written by
        // writeParcelable picks the CREATOR, so an ImageRequest comes back as an ImageRequest.
        this.imageRequest = in.readParcelable(ImageRequest.class.getClassLoader());
        this.friendRequest = in.readParcelable(HttpRequest.class
                .getClassLoader());
        this.setFriendId(in.readString());
        this.setFriendSaving(in.readDouble());
        this.setRank(in.readInt());
    }

    public static final Parcelable.Creator<Friend> CREATOR = new FriendCreator();

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public double getFriendSavings() {
        return friendSaving == null ? Double.NaN : friendSaving;
    }

    public void setFriendSaving(double saving) {
        this.friendSaving = saving;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
