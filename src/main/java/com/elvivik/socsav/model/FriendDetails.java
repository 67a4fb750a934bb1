/*
 * Holds a friend's details: name, request and image, saved total, mutual friends, offers,
 * milestones, dates and counts, plus user metadata. The twelve parcelled values are written and
 * read in the same fixed order, and the three lists come back through the CREATORs of their
 * element types. Equality and hash code compare every field by reflection, with nested values
 * compared through their own equals.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.api.cartwheel.response.UserMetaDataResponse;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class FriendDetails implements Parcelable, UserMetaDataResponse {

    public final String name;
    public List<Offer> offers;
    public final List<Milestone> milestones;
    public String friendId;
    public final String totalSaved;
    public final ImageRequest imageRequest;
    public final HttpRequest friendRequest;
    public final List<Friend> mutualFriends;
    public final String joinedDate;

    /**
     * redeemCount and totalFriends are strings, not numbers, and are parcelled with writeString.
     */
    public final String redeemCount;
    public final String totalFriends;
    /**
     * startedUsing is a long and is the last value written and read; unlike the string fields it
     * cannot be null.
     */
    public final long startedUsing;

    public UserMetaData userMetaData;

    @Override
    public UserMetaData getUserMetaData() {
        return userMetaData;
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


    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(name);
        dest.writeParcelable(friendRequest, flags);
        dest.writeString(totalSaved);
        dest.writeParcelable(imageRequest, flags);
        dest.writeTypedList(mutualFriends);
        dest.writeTypedList(offers);
        dest.writeTypedList(milestones);
        dest.writeString(joinedDate);
        // friendId goes out through its getter here and comes back through its setter on read,
        // between joinedDate and redeemCount.
        dest.writeString(getFriendId());
        dest.writeString(redeemCount);
        dest.writeString(totalFriends);
        dest.writeLong(startedUsing);
    }

    FriendDetails(final Parcel in) {
        this.name = in.readString();
        this.friendRequest = in.readParcelable(HttpRequest.class
                .getClassLoader());
        this.totalSaved = in.readString();
        this.imageRequest = in.readParcelable(ImageRequest.class.getClassLoader());
        // Each typed list is read back with the CREATOR of its element type; a list written as
        // null reads back as null.
        mutualFriends = in.createTypedArrayList(Friend.CREATOR);
        offers = in.createTypedArrayList(Offer.CREATOR);
        milestones = in.createTypedArrayList(Milestone.CREATOR);
        this.joinedDate = in.readString();
        this.setFriendId(in.readString());
        this.redeemCount = in.readString();
        this.totalFriends = in.readString();
        this.startedUsing = in.readLong();
    }

    public static final Parcelable.Creator<FriendDetails> CREATOR = new FriendDetailsCreator();
}
