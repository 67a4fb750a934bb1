/*
 * Holds the detailed data for one offer: description, exclusion text, brands, the lists it is
 * featured in, its categories, and an expiry instant that Offer uses for its expiry checks and
 * date strings. Gson fills description from the JSON key "offerDescription". equals and hashCode
 * compare every field by reflection. The Parcel round trip omits categories, so a rebuilt copy has
 * categories set to null.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Represent detail information for a specific offer.
 */
public class OfferDetails implements Parcelable {

    @SerializedName("offerDescription")
    public String description;
    public String exclusion;
    public String offerId;
    public Brands brands;
    public List<OfferList> featuredIn;
    /**
     * Epoch milliseconds, compared against Date.getTime() in Offer.isExpired and shifted for
     * display in Offer.
     */
    public long expiryDate;

    public List<OfferCategory> categories;

    /**
     * A primary brand plus an optional list of other brands. A null list is written to the Parcel
     * as a length of -1 and read back as null.
     */
    public static class Brands implements Parcelable {
        public Brand primary;
        public List<Brand> other;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(primary, flags);
            dest.writeTypedList(other);
        }

        public Brands() {
        }

        public Brands(Parcel in) {
            this.primary = in.readParcelable(Brand.class.getClassLoader());
            this.other = in.createTypedArrayList(Brand.CREATOR);
        }

        public static final Creator<Brands> CREATOR = new Creator<Brands>() {
            @Override
            public Brands createFromParcel(Parcel source) {
                return new Brands(source);
            }

            @Override
            public Brands[] newArray(int size) {
                return new Brands[size];
            }
        };
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * Compares all fields, so two details that differ only in one list element are unequal; list
     * elements are compared with their own equals.
     */
    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.exclusion);
        dest.writeString(this.offerId);
        dest.writeParcelable(this.brands, flags);
        // Each OfferList is written in full, including its bitmap when one is present.
        dest.writeTypedList(this.featuredIn);
        dest.writeLong(expiryDate);
    }

    public OfferDetails() {
    }

    /**
     * Reads in writeToParcel's order; categories is left null.
     */
    protected OfferDetails(Parcel in) {
        this.description = in.readString();
        this.exclusion = in.readString();
        this.offerId = in.readString();
        this.brands = in.readParcelable(Brands.class.getClassLoader());
        this.featuredIn = in.createTypedArrayList(OfferList.CREATOR);
        this.expiryDate = in.readLong();
    }

    public static final Creator<OfferDetails> CREATOR = new Creator<OfferDetails>() {
        @Override
        public OfferDetails createFromParcel(Parcel source) {
            return new OfferDetails(source);
        }

        @Override
        public OfferDetails[] newArray(int size) {
            return new OfferDetails[size];
        }
    };
}
