/*
 * Describes one reward as read-only properties and parcels them field by field. writeToParcel and
 * the Parcel constructor share one eight-value order: int, string, string, int, string, string,
 * byte, long. A new field has to go into the same position on both sides, or every value after it
 * is read wrongly.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Reward implements Parcelable {

    public static final Parcelable.Creator<Reward> CREATOR = new RewardCreator();

    private int catalogId;
    private String rewardName;
    private String imageURL;
    private int value;
    private String description;
    private String endDate;
    private boolean selected;
    private long rewardEndDate;

    public Reward() {

    }

    public int getCatalogId() {
        return catalogId;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.catalogId);
        dest.writeString(this.rewardName);
        dest.writeString(this.imageURL);
        dest.writeInt(this.value);
        dest.writeString(this.description);
        dest.writeString(this.endDate);
        // selected is stored as one byte, 1 or 0, and reading treats any nonzero byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeLong(this.rewardEndDate);
    }

    /**
     * Protected, so subclasses can chain to it as well; RewardCreator reaches it from the same
     * package.
     */
    protected Reward(Parcel in) {
        this.catalogId = in.readInt();
        this.rewardName = in.readString();
        this.imageURL = in.readString();
        this.value = in.readInt();
        this.description = in.readString();
        this.endDate = in.readString();
        this.selected = in.readByte() != 0;
        this.rewardEndDate = in.readLong();
    }

    public long getRewardEndDate() {
        return rewardEndDate;
    }
}
