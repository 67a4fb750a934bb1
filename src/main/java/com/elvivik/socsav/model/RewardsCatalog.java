/*
 * Groups a list of rewards with the isPresSelectReward flag, and parcels the flag as one byte
 * followed by the rewards as a typed list.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RewardsCatalog implements Parcelable {

    public static final Parcelable.Creator<RewardsCatalog> CREATOR = new RewardsCatalogCreator();

    private boolean isPresSelectReward;
    private List<Reward> catalog;

    public RewardsCatalog() {

    }

    public boolean isPresSelectReward() {
        return isPresSelectReward;
    }

    public List<Reward> getCatalog() {
        return catalog;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isPresSelectReward ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.catalog);
    }

    protected RewardsCatalog(Parcel in) {
        this.isPresSelectReward = in.readByte() != 0;
        // Reward.CREATOR rebuilds each entry, and a null list written by writeToParcel comes back
        // as null.
        this.catalog = in.createTypedArrayList(Reward.CREATOR);
    }
}
