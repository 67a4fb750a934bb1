package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.api.cartwheel.response.UserMetaDataResponse;

import java.util.List;

import org.a.a.a.a.b_2;
import org.a.a.a.a.c_2;
import org.a.a.a.a.f_2;
import org.a.a.a.a.g_2;

/**
 * A page of friends plus a count held in meta and the user metadata carried with the response.
 */
public class FriendsResponse implements Parcelable, UserMetaDataResponse {

    public List<Friend> friends;
    public FriendsResponseMeta meta;
    public UserMetaData userMetaData;

    @Override
    public UserMetaData getUserMetaData() {
        return userMetaData;
    }

    /**
     * The friendsCount entry is added only when the list is non-null.
     */
    @Override
    public String toString() {
        f_2 builder = new f_2(this, g_2.b);
        builder.a("count", meta.count);
        if (friends != null) {
            builder.a("friendsCount", friends.size());
        }

        return builder.toString();

    }

    public int getCount() {
        return meta.count;
    }


    @Override
    public boolean equals(final Object obj) {
        return b_2.a(this, obj);
    }

    @Override
    public int hashCode() {
        return c_2.a(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FriendsResponse> CREATOR = new FriendsResponseCreator();

    /**
     * Only meta.count is written, not the whole meta object. The constructor rebuilds meta from
     * that single int.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeTypedList(friends);
        dest.writeInt(meta.count);
        dest.writeParcelable(userMetaData, flags);

    }

    /**
     * A fresh FriendsResponseMeta is created here because only its count travels through the
     * parcel. The read order is friends, count, user metadata.
     */
    FriendsResponse(final Parcel in) {
        friends = in.createTypedArrayList(Friend.CREATOR);

        meta = new FriendsResponseMeta();
        meta.count = in.readInt();

        userMetaData = in.readParcelable(UserMetaData.class.getClassLoader());
    }
}
