/*
 * Holds a list of notifications, the user's metadata and a request that marks all of them read,
 * and carries them between Android components as a Parcelable.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NotificationsResult implements Parcelable {
    /**
     * Only userMetaData is non-final, so it can be replaced after construction; the list and the
     * mark-all-read request are set once.
     */
    public final List<SocsavNotification> notifications;
    public UserMetaData userMetaData;
    public final HttpRequest markAllReadRequest;

    /**
     * Reads in the same order as writeToParcel writes: the typed notification list, then
     * markAllReadRequest, then userMetaData.
     */
    NotificationsResult(Parcel src) {
        notifications = src.createTypedArrayList(SocsavNotification.CREATOR);
        markAllReadRequest = src.readParcelable(HttpRequest.class.getClassLoader());
        userMetaData = src.readParcelable(UserMetaData.class.getClassLoader());
    }

    public static final Creator<NotificationsResult> CREATOR = new Creator<NotificationsResult>() {
        @Override
        public NotificationsResult createFromParcel(Parcel source) {
            return new NotificationsResult(source);
        }

        @Override
        public NotificationsResult[] newArray(int size) {
            return new NotificationsResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor's createTypedArrayList needs the list written with writeTypedList, as it
        // is here. A null list reads back as null.
        dest.writeTypedList(this.notifications);
        dest.writeParcelable(this.markAllReadRequest, flags);
        dest.writeParcelable(this.userMetaData, flags);
    }
}
