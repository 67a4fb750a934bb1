/*
 * Holds a list of friends, a meta carrying the total count, and user metadata, with
 * reflection-based equality and a short toString. When parcelled, only meta's count is kept, so
 * the Parcel constructor makes a new FriendsResponseMeta and fills in just that value.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.api.cartwheel.response.UserMetaDataResponse;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class FriendsResponse implements Parcelable, UserMetaDataResponse {

    public List<Friend> friends;
    public FriendsResponseMeta meta;
    public UserMetaData userMetaData;

    @Override
    public UserMetaData getUserMetaData() {
        return userMetaData;
    }

    @Override
    public String toString() {
        // Reports the total from meta and, when the list is present, its size; for example, a
        // count of 40 with 10 friends loaded prints both numbers.
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.append("count", meta.count);
        if (friends != null) {
            builder.append("friendsCount", friends.size());
        }

        return builder.toString();

    }

    public int getCount() {
        return meta.count;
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

    public static final Parcelable.Creator<FriendsResponse> CREATOR = new FriendsResponseCreator();

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeTypedList(friends);
        // The order is list, count, then user metadata, and the Parcel constructor reads them back
        // in exactly that order.
        dest.writeInt(meta.count);
        dest.writeParcelable(userMetaData, flags);

    }

    FriendsResponse(final Parcel in) {
        friends = in.createTypedArrayList(Friend.CREATOR);

        meta = new FriendsResponseMeta();
        meta.count = in.readInt();

        userMetaData = in.readParcelable(UserMetaData.class.getClassLoader());
    }
}
