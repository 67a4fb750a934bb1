/*
 * Holds a user's perks points, goal, message, reward count and celebration flag, with getters but
 * no setters in this class. CREATOR rebuilds instances through the protected Parcel constructor,
 * which reads the values in the order writeToParcel writes them.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model of User Perks Profile
 */
public class UserPerksProfile implements Parcelable {

    private int currentPoints;
    private int lifetimePoints;
    private int pointsGoal;
    private String message;
    private int availableRewardsCount;
    private boolean showCelebration;

    public int getCurrentPoints() {
        return currentPoints;
    }

    public int getLifetimePoints() {
        return lifetimePoints;
    }

    public int getPointsGoal() {
        return pointsGoal;
    }

    public String getMessage() {
        return message;
    }

    public boolean isShowCelebration() {
        return showCelebration;
    }

    public int getAvailableRewardsCount() {
        return availableRewardsCount;
    }

    /**
     * Leaves every field at its Java default: 0, null and false.
     */
    public UserPerksProfile() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.currentPoints);
        dest.writeInt(this.lifetimePoints);
        dest.writeInt(this.pointsGoal);
        dest.writeString(this.message);
        // Written before availableRewardsCount, unlike the declaration order; the Parcel
        // constructor reads in this same order.
        dest.writeByte(this.showCelebration ? (byte) 1 : (byte) 0);
        dest.writeInt(this.availableRewardsCount);
    }

    protected UserPerksProfile(Parcel in) {
        this.currentPoints = in.readInt();
        this.lifetimePoints = in.readInt();
        this.pointsGoal = in.readInt();
        this.message = in.readString();
        // Any nonzero byte counts as true.
        this.showCelebration = in.readByte() != 0;
        this.availableRewardsCount = in.readInt();
    }

    public static final Parcelable.Creator<UserPerksProfile> CREATOR = new Parcelable.Creator<UserPerksProfile>() {
        @Override
        public UserPerksProfile createFromParcel(Parcel source) {
            return new UserPerksProfile(source);
        }

        @Override
        public UserPerksProfile[] newArray(int size) {
            return new UserPerksProfile[size];
        }
    };
}
