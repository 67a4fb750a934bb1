/*
 * Extends an offer list with its sponsoring brand, its offers, Facebook data and a shareable flag.
 * The Parcel round trip writes the base fields first and then these, in the same order the
 * constructor reads them. Rebuild with this class's CREATOR; OfferList.CREATOR would return a base
 * object and leave these fields unread.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.api.cartwheel.response.FacebookInfo;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class OfferListDetails extends OfferList implements Parcelable {

    public Brand sponsoringBrand;
    public List<Offer> offers;
    public FacebookInfo facebookInfo;
    public boolean shareableCollection;

    public OfferListDetails(int offerListId, int analyticsId, String uuid, String name, HttpRequest offerListRequest) {
        super(offerListId, analyticsId, uuid, name, offerListRequest);
    }

    public OfferListDetails(Parcel in) {
        super(in);
        this.sponsoringBrand = in.readParcelable(Brand.class.getClassLoader());
        this.offers = in.createTypedArrayList(Offer.CREATOR);
        this.facebookInfo = in.readParcelable(FacebookInfo.class.getClassLoader());
        this.shareableCollection = in.readByte() == 1;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * Reflection also walks the base class fields, except the transient image. The offers list is
     * compared element by element with Offer.equals, so lists holding the same uuids in the same
     * order are equal.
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
        // The base fields must come first to match super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.sponsoringBrand, flags);
        // Each offer is written through Offer.writeToParcel; a null list comes back as null.
        dest.writeTypedList(this.offers);
        dest.writeParcelable(this.facebookInfo, flags);
        dest.writeByte(shareableCollection ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<OfferListDetails> CREATOR = new Parcelable.Creator<OfferListDetails>() {
        @Override
        public OfferListDetails createFromParcel(Parcel source) {
            return new OfferListDetails(source);
        }

        @Override
        public OfferListDetails[] newArray(int size) {
            return new OfferListDetails[size];
        }
    };
}
