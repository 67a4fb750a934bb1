/*
 * Holds an access token and a user id mapped from the JSON keys access_token and user_id, and
 * carries them through a Parcel as two strings in that order.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class SignUpTargetResponse implements Parcelable {
    @SerializedName("access_token")
    public final String accessToken;

    @SerializedName("user_id")
    public final String userID;

    public static final Parcelable.Creator<SignUpTargetResponse> CREATOR = new SignUpTargetResponseCreator();

    /**
     * Uses reflection with MULTI_LINE_STYLE, so each field appears on its own line.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * equals and hashCode both come from reflection over the same fields, so instances with equal
     * strings match and hash alike.
     */
    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    @Override
    public int hashCode() {
        return org.apache.commons.lang3.builder.HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(accessToken);
        out.writeString(userID);
    }

    /** Do not call - should only be used by Parcelable */
    public SignUpTargetResponse(Parcel in) {
        accessToken = in.readString();
        userID = in.readString();
    }
}
