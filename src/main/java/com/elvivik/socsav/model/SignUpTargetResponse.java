package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.a.c_2;

import org.a.a.a.a.b_2;
import org.a.a.a.a.f_2;
import org.a.a.a.a.g_2;

/**
 * Sign-up response holding accessToken and userID. Both are parceled as strings in that order.
 */
public class SignUpTargetResponse implements Parcelable {
    @c_2(a = "access_token")
    public final String accessToken;

    @c_2(a = "user_id")
    public final String userID;

    public static final Parcelable.Creator<SignUpTargetResponse> CREATOR = new SignUpTargetResponseCreator();

    @Override
    public String toString() {
        return f_2.a(this, g_2.b);
    }

    @Override
    public boolean equals(Object o) {
        return b_2.a(this, o);
    }

    @Override
    public int hashCode() {
        return org.a.a.a.a.c_2.a(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order must match SignUpTargetResponse(Parcel): accessToken first, then userID.
        out.writeString(accessToken);
        out.writeString(userID);
    }

    /** Do not call - should only be used by Parcelable */
    public SignUpTargetResponse(Parcel in) {
        accessToken = in.readString();
        userID = in.readString();
    }
}
