/*
 * Describes a group of offers: ids, uuid, name, the request that loads it, an optional image
 * request with a column size, and an in-memory Bitmap. The identifying fields are final and are
 * set only by the constructors. writeToParcel and the protected Parcel constructor must handle the
 * same fields in the same order, because OfferListDetails extends both.
 */
package com.elvivik.socsav.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Represents a group of {@link com.elvivik.socsav.model.Offer}.
 */
public class OfferList implements Parcelable {

    public final int offerListId;
    public final int analyticsId;
    public final String uuid;
    public final String name;
    public final HttpRequest offerListRequest;
    public ImageRequest imageRequest;
    public int imageColumnSize;

    /**
     * Being transient, this field is skipped by the reflection-based equals, hashCode and
     * toString. Within this class only the Parcel constructor assigns it.
     */
    private transient Bitmap image;

    public OfferList(int offerListId, int analyticsId, String uuid, String name, HttpRequest offerListRequest) {
        this.offerListId = offerListId;
        this.analyticsId = analyticsId;
        this.uuid = uuid;
        this.name = name;
        this.offerListRequest = offerListRequest;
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
        dest.writeInt(this.offerListId);
        dest.writeInt(this.analyticsId);
        dest.writeString(this.uuid);
        dest.writeString(this.name);
        dest.writeParcelable(this.offerListRequest, flags);
        dest.writeParcelable(this.imageRequest, flags);
        dest.writeInt(this.imageColumnSize);
        // A 0/1 presence flag comes before the bitmap so that the reader knows whether bitmap data
        // follows.
        if (image == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            image.writeToParcel(dest, flags);
        }
    }

    /**
     * Also called first by OfferListDetails(Parcel), so the subclass's fields are read only after
     * these.
     */
    protected OfferList(Parcel in) {
        this.offerListId = in.readInt();
        this.analyticsId = in.readInt();
        this.uuid = in.readString();
        this.name = in.readString();
        this.offerListRequest = in.readParcelable(HttpRequest.class.getClassLoader());
        this.imageRequest = in.readParcelable(ImageRequest.class.getClassLoader());
        this.imageColumnSize = in.readInt();
        if (in.readInt() != 0) {
            this.image = Bitmap.CREATOR.createFromParcel(in);
        }
    }

    public static final Creator<OfferList> CREATOR = new Creator<OfferList>() {
        @Override
        public OfferList createFromParcel(Parcel source) {
            return new OfferList(source);
        }

        @Override
        public OfferList[] newArray(int size) {
            return new OfferList[size];
        }
    };
}
