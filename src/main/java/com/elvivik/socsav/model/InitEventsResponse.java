/*
 * Carries a merge-suggestion text and title, a token-updated flag with a refreshed token, and an
 * app configuration. Gson fills the annotated fields from the named JSON keys, and the five values
 * are parcelled in one fixed order.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InitEventsResponse implements Parcelable {

    @SerializedName("mergeSuggestAlertCopy")
    public final String mergeSuggestText;

    @SerializedName("mergeSuggestAlertTitle")
    public final String mergeSuggestTitle;

    public final boolean isTokenUpdated;

    @SerializedName("access_token")
    public final String refreshedToken;

    public AppConfiguration appConfiguration;

    public InitEventsResponse(Parcel in) {
        mergeSuggestText = in.readString();
        mergeSuggestTitle = in.readString();
        // The flag crosses as a single byte; only 1 reads back as true, and any other byte reads
        // as false.
        isTokenUpdated = in.readByte() == 1;
        refreshedToken = in.readString();
        appConfiguration = in.readParcelable(AppConfiguration.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.mergeSuggestText);
        dest.writeString(this.mergeSuggestTitle);
        dest.writeByte((byte) (isTokenUpdated ? 1 : 0));
        dest.writeString(this.refreshedToken);
        dest.writeParcelable(appConfiguration, flags);
    }

    public static final Creator<InitEventsResponse> CREATOR = new InitEventsResponseCreator();
}
