/*
 * Describes a brand: name, marketing text, an icon image request and Facebook info, with Gson
 * reading the icon from the JSON key "icon". It can be made from a name and text, or restored from
 * a Parcel whose read order matches writeToParcel. toString, equals and hashCode are all
 * reflective over the fields.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.elvivik.socsav.api.cartwheel.response.FacebookInfo;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Brand implements Parcelable {

    public final String name;
    public FacebookInfo facebookInfo;
    @SerializedName("icon")
    public final ImageRequest iconRequest;

    public final String marketingText;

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
        return org.apache.commons.lang3.builder.HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // Order name, Facebook info, icon, marketing text must match the parcel constructor
        // exactly.
        dest.writeParcelable(facebookInfo, flags);
        dest.writeParcelable(iconRequest, flags);
        dest.writeString(marketingText);
    }

    public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel source) {
            return new Brand(source);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };

    /**
     * Final fields must all be set here, so the icon is set to null explicitly; facebookInfo stays
     * null until assigned.
     */
    public Brand(String name, String marketingText) {
        this.name = name;
        this.marketingText = marketingText;
        this.iconRequest = null;
    }
    public Brand(Parcel in) {
        name = in.readString();
        facebookInfo = in.readParcelable(FacebookInfo.class.getClassLoader());
        iconRequest = in.readParcelable(ImageRequest.class.getClassLoader());
        marketingText = in.readString();
    }
}
