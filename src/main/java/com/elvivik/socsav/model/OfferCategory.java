/*
 * Describes an offer category by its name, the request that loads it and an optional parent
 * category. The Parcel round trip writes the parent through writeParcelable, which recursively
 * copies the whole chain of ancestors.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class OfferCategory implements Parcelable {

    public String name;
    public HttpRequest categoryRequest;

    public OfferCategory parentCategory;

    /**
     * Prints every field on separate lines, parent chain included.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeParcelable(this.categoryRequest, flags);
        dest.writeParcelable(this.parentCategory, flags);
    }

    /**
     * Must read in the same order writeToParcel writes: name, request, parent.
     */
    public OfferCategory(Parcel in) {
        this.name = in.readString();
        this.categoryRequest = in.readParcelable(HttpRequest.class.getClassLoader());
        this.parentCategory = in.readParcelable(OfferCategory.class.getClassLoader());
    }

    public OfferCategory() {
    }

    public static final Creator<OfferCategory> CREATOR = new Creator<OfferCategory>() {
        @Override
        public OfferCategory createFromParcel(Parcel source) {
            return new OfferCategory(source);
        }

        @Override
        public OfferCategory[] newArray(int size) {
            return new OfferCategory[size];
        }
    };
}
