/*
 * Holds the result of a merge sign-in: a user id, an access token and a list of MergeProfile
 * entries. Gson fills the first two from the JSON keys user_id and access_token, and the object
 * moves between Android components as a Parcelable. equals, hashCode and toString use Commons Lang
 * reflection over all instance fields, so two results are equal only when the id, the token and
 * every profile compare equal.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MergeSignInResult implements Parcelable {
    @SerializedName("user_id")
    public final String id;
    @SerializedName("access_token")
    public final String accessToken;
    public final List<MergeProfile> mergeProfiles;


    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other misreads the parcel.
     */
    MergeSignInResult(Parcel src) {
        id = src.readString();
        accessToken = src.readString();
        mergeProfiles = src.createTypedArrayList(MergeProfile.CREATOR);
    }

    public static final Creator<MergeSignInResult> CREATOR = new Creator<MergeSignInResult>() {
        @Override
        public MergeSignInResult createFromParcel(Parcel source) {
            return new MergeSignInResult(source);
        }

        @Override
        public MergeSignInResult[] newArray(int size) {
            return new MergeSignInResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(accessToken);
        dest.writeTypedList(mergeProfiles);
    }
}
