/*
 * Carries a user's checkout profile (points, barcode id, earned slots, saved total, a count and
 * certificates) as read-only values that can be parcelled. The six fields are written and read in
 * one fixed order, so any new field must go at the same position in writeToParcel and in the
 * Parcel constructor.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CheckoutProfile implements Parcelable {

    private int lifetimePoints;
    private String barcodeId;
    private int totalEarnedSlots;
    private String totalSaved;
    private int count;
    private List<Certificate> certificates;

    public CheckoutProfile() {

    }

    public int getLifetimePoints() {
        return lifetimePoints;
    }

    public String getBarcodeId() {
        return barcodeId;
    }

    public int getTotalEarnedSlots() {
        return totalEarnedSlots;
    }

    public String getTotalSaved() {
        return totalSaved;
    }

    public int getCount() {
        return count;
    }

    /**
     * When no list is held, each call returns a new empty list, so items added to it are not kept
     * in the profile.
     */
    public List<Certificate> getCertificates() {
        // A profile without a certificate list answers an empty one.
        return certificates != null ? certificates : new ArrayList<Certificate>(0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(this.lifetimePoints);
        dest.writeString(this.barcodeId);
        dest.writeInt(this.totalEarnedSlots);
        dest.writeString(this.totalSaved);
        dest.writeInt(this.count);
        // A null list is written as null and createTypedArrayList reads it back as null, which
        // getCertificates then covers.
        dest.writeTypedList(certificates);
    }

    protected CheckoutProfile(final Parcel in) {
        this.lifetimePoints = in.readInt();
        this.barcodeId = in.readString();
        this.totalEarnedSlots = in.readInt();
        this.totalSaved = in.readString();
        this.count = in.readInt();
        this.certificates = in.createTypedArrayList(Certificate.CREATOR);
    }

    public static final Creator<CheckoutProfile> CREATOR = new CheckoutProfileCreator();
}
