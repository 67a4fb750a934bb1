/*
 * Returns the outcome of looking up a barcode: the scanned item id, whether an offer exists, the
 * offer's details and suggested offers. It can be built from the id and flag alone, leaving
 * details and suggestions null, or restored from a Parcel. toString, equals and hashCode work by
 * reflection over the fields, and parcelling uses one fixed field order on both sides.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BarcodeSearchResponse implements Parcelable {
    public final String itemId;
    public final boolean offerExists;
    public Offer itemDetails;
    public List<Offer> suggestedOffers;



    /**
     * Only the two final fields are set; itemDetails and suggestedOffers stay null until assigned.
     */
    public BarcodeSearchResponse(String itemID, boolean offerExists) {
        this.itemId = itemID;
        this.offerExists = offerExists;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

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

        dest.writeString(itemId);
        // The flag is stored as a byte, 1 for true, so the reader compares it with 1.
        dest.writeByte((byte) (offerExists ? 1 : 0));
        dest.writeParcelable(itemDetails, flags);
        // A null suggestions list is restored as null, not as an empty list.
        dest.writeTypedList(suggestedOffers);

    }

    public static final Parcelable.Creator<BarcodeSearchResponse> CREATOR = new Parcelable.Creator<BarcodeSearchResponse>() {
        @Override
        public BarcodeSearchResponse createFromParcel(Parcel source) {
            return new BarcodeSearchResponse(source);
        }

        @Override
        public BarcodeSearchResponse[] newArray(int size) {
            return new BarcodeSearchResponse[size];
        }
    };

    /**
     * Reads back in the same order as writeToParcel: id, flag, details, then the offers list.
     */
    public BarcodeSearchResponse(Parcel in) {
        itemId = in.readString();
        offerExists = in.readByte() == 1;
        itemDetails = in.readParcelable(Offer.class.getClassLoader());
        suggestedOffers = in.createTypedArrayList(Offer.CREATOR);
    }
}
