/*
 * Holds one notification's fields and moves them through an Android Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and CREATOR calls that constructor
 * to rebuild an instance. The two supportsHttpRequest methods decide by notification type alone,
 * while hasHttpRequest also checks whether an HttpRequest is actually present for FRIENDS_JOIN.
 * The fields are final and are set only when an instance is read back from a Parcel.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public final class SocsavNotification implements Parcelable {
    public final String text;
    public final boolean read;
    public final String age;
    public final NotificationType type;
    public final ImageRequest imageRequest;
    public final HttpRequest httpRequest;
    /**
     * Must be non-null when writing, because writeToParcel calls getTime on it.
     */
    public final Date when;

    /**
     * Looks only at the type through the static overload, so it can be true even when httpRequest
     * is null.
     */
    public boolean supportsHttpRequest() {
        return supportsHttpRequest(type);
    }

    /**
     * FRIENDS_JOIN is true only when httpRequest is non-null, while the other listed types are
     * true without reading that field. DAILY_LIMIT falls to default and gives false. A null type
     * throws NullPointerException in the switch.
     */
    public boolean hasHttpRequest() {

        switch (type) {
            case FRIENDS_JOIN:
                return httpRequest != null;

            case SSAJOIN:
            case OFFER_EXPIRY:
            case SECONDFRIEND:
            case THIRDFRIEND:
            case FOURTHFRIEND:
            case FIFTHFRIEND:
            case FIRSTFRIEND:
            case FIRSTFEATURED:
            case GLOBAL_NOFT:
            case FIRSTOFFERFRIENDS:
            case REDEEMMILESTONEONE:
            case REDEEMMILESTONETWO:
            case REDEEMMILESTONETHREE:
            case REDEEMMILESTONEFOUR:
            case REDMHOLIDAYMILESTONE:
            case FRIENDSOFCW:
            case DEVELOPER:
                return true;
            default:
                return false;
        }
    }

    /**
     * Covers the same types as hasHttpRequest, with FRIENDS_JOIN also always true, so FRIENDS_JOIN
     * with a null httpRequest gives supports true but has false.
     */
    public static boolean supportsHttpRequest(NotificationType type) {
        switch (type) {
            case SSAJOIN:
            case OFFER_EXPIRY:
            case SECONDFRIEND:
            case THIRDFRIEND:
            case FOURTHFRIEND:
            case FIFTHFRIEND:
            case FIRSTFRIEND:
            case FIRSTFEATURED:
            case GLOBAL_NOFT:
            case FIRSTOFFERFRIENDS:
            case REDEEMMILESTONEONE:
            case REDEEMMILESTONETWO:
            case REDEEMMILESTONETHREE:
            case REDEEMMILESTONEFOUR:
            case REDMHOLIDAYMILESTONE:

            case FRIENDSOFCW:
            case DEVELOPER:
            case FRIENDS_JOIN:
                return true;
            default:
                return false;
        }
    }

    /**
     * Parcels store these by ordinal, so reordering or inserting constants changes which type a
     * stored int decodes to.
     */
    public enum NotificationType {
        DAILY_LIMIT,
        SSAJOIN,
        OFFER_EXPIRY,
        FIRSTFRIEND,
        SECONDFRIEND,
        THIRDFRIEND,
        FOURTHFRIEND,
        FIFTHFRIEND,
        FRIENDS_JOIN,
        FIRSTFEATURED,
        FIRSTOFFERFRIENDS,

        REDEEMMILESTONEONE,
        REDEEMMILESTONETWO,
        REDEEMMILESTONETHREE,
        REDEEMMILESTONEFOUR,
        REDMHOLIDAYMILESTONE,

        DEVELOPER,
        FRIENDSOFCW, GLOBAL_NOFT
    }

    public static final Creator<SocsavNotification> CREATOR = new Creator<SocsavNotification>() {
        @Override
        public SocsavNotification createFromParcel(Parcel in) {
            return new SocsavNotification(in);
        }

        @Override
        public SocsavNotification[] newArray(int size) {
            return new SocsavNotification[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the read order in SocsavNotification(Parcel), or each value
        // lands in the wrong field.
        dest.writeInt(type.ordinal());
        dest.writeParcelable(imageRequest, flags);
        dest.writeLong(when.getTime());
        dest.writeString(text);
        dest.writeParcelable(httpRequest, flags);
        // Encoded as 1 or 0; the reader treats only 1 as true.
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeString(age);
    }

    SocsavNotification(Parcel in) {
        // Indexes values() with the stored ordinal; an int outside 0 to 18 throws
        // ArrayIndexOutOfBoundsException.
        type = NotificationType.values()[in.readInt()];
        imageRequest = in.readParcelable(ImageRequest.class.getClassLoader());
        when = new Date(in.readLong());
        text = in.readString();
        httpRequest = in.readParcelable(HttpRequest.class.getClassLoader());
        read = in.readByte() == 1;
        age = in.readString();
    }
}
