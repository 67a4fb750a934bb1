/*
 * Holds the signed-in user's profile as public fields and lets Android carry it between components
 * as a Parcelable. writeToParcel writes every field in declaration order, and the protected
 * constructor, which CREATOR calls, reads them back in that same order. A parcel holds no field
 * names, so the two sequences must change together; a field added to one and not the other shifts
 * every later read. Booleans travel as one byte each, 1 for true.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The signed-in user's profile: barcode, slots, savings, linked accounts and preferences.
 */
public class UserStatus implements Parcelable {
    public String barcodeId;
    public String displayName;
    public String firstName;
    public String lastName;
    public String preferredEmail;
    public String preferredStoreId;
    public String socialMergeId;
    public boolean socialMergeType;
    public int totalEarnedSlots;
    public String totalFilledSlots;
    public String totalSaved;
    public double userSaving;
    public String redeemCount;
    public String totalFriends;
    public long userStartDate;
    public boolean rewardsEnrolled;
    public boolean wifiBadgeEarned;
    public List<Account> activeAccounts;
    public List<Account> mergeEligibleAccounts;

    public UserStatus() {}

    /**
     * Reads must match writeToParcel type for type and in order; for example, reading
     * totalEarnedSlots as a string would misread every field after it.
     */
    protected UserStatus(Parcel in) {
        barcodeId = in.readString();
        displayName = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        preferredEmail = in.readString();
        preferredStoreId = in.readString();
        socialMergeId = in.readString();
        // Any byte other than 1 reads as false, and writeToParcel only writes 0 or 1.
        socialMergeType = in.readByte() == 1;
        totalEarnedSlots = in.readInt();
        totalFilledSlots = in.readString();
        totalSaved = in.readString();
        userSaving = in.readDouble();
        redeemCount = in.readString();
        totalFriends = in.readString();
        userStartDate = in.readLong();
        rewardsEnrolled = in.readByte() == 1;
        wifiBadgeEarned = in.readByte() == 1;
        // Each Account is rebuilt through its own CREATOR; a list written as null comes back as
        // null, not as an empty list.
        activeAccounts = in.createTypedArrayList(Account.CREATOR);
        mergeEligibleAccounts = in.createTypedArrayList(Account.CREATOR);
    }

    public String getPreferredEmail() {
        return preferredEmail;
    }

    public String getPreferredStoreId() {
        return preferredStoreId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(barcodeId);
        dest.writeString(displayName);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(preferredEmail);
        dest.writeString(preferredStoreId);
        dest.writeString(socialMergeId);
        dest.writeByte((byte) (socialMergeType ? 1 : 0));
        dest.writeInt(totalEarnedSlots);
        dest.writeString(totalFilledSlots);
        dest.writeString(totalSaved);
        dest.writeDouble(userSaving);
        dest.writeString(redeemCount);
        dest.writeString(totalFriends);
        dest.writeLong(userStartDate);
        dest.writeByte((byte) (rewardsEnrolled ? 1 : 0));
        dest.writeByte((byte) (wifiBadgeEarned ? 1 : 0));
        dest.writeTypedList(activeAccounts);
        dest.writeTypedList(mergeEligibleAccounts);
    }

    /**
     * Android finds this static field by name to rebuild a UserStatus from a parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<UserStatus> CREATOR = new Parcelable.Creator<UserStatus>() {
        @Override
        public UserStatus createFromParcel(Parcel source) {
            return new UserStatus(source);
        }

        @Override
        public UserStatus[] newArray(int size) {
            return new UserStatus[size];
        }
    };
}
