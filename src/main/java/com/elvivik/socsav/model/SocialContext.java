/*
 * Holds a count, a verb, friends and an image request, and chooses which image request to expose.
 * All five fields are parceled in one fixed order.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class SocialContext implements Parcelable {
    public int count;
    public String verb;
    public List<Friend> diggedFriends;
    public Friend friend;
    private ImageRequest imageRequest;

    /**
     * The friend's image request wins when the friend and its request are both non-null; otherwise
     * this object's own imageRequest is returned, and it may be null.
     */
    public ImageRequest getImageRequest() {
        if (friend != null && friend.getImageRequest() != null) {
            return friend.getImageRequest();
        } else {
            return imageRequest;
        }
    }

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
    public void writeToParcel(Parcel out, int flags) {
        // The order is imageRequest, count, verb, friend, diggedFriends, and the Parcel
        // constructor reads the same sequence, so both must change together.
        out.writeParcelable(imageRequest, flags);
        out.writeInt(count);
        out.writeString(verb);
        out.writeParcelable(friend, flags);
        out.writeTypedList(diggedFriends);
    }

    /** Do not call - should only be used by Parcelable */
    public SocialContext(Parcel in) {
        imageRequest = in.readParcelable(ImageRequest.class.getClassLoader());
        count = in.readInt();
        verb = in.readString();
        friend = in.readParcelable(Friend.class.getClassLoader());
        // createTypedArrayList returns null when a null friend list was written.
        diggedFriends = in.createTypedArrayList(Friend.CREATOR);
    }

    public static final Parcelable.Creator<SocialContext> CREATOR = new SocialContextCreator();
}
