/*
 * Wraps a list of expired offers with user metadata; equality and hash code compare every field by
 * reflection, userMetaData included.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.api.cartwheel.response.UserMetaDataResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ExpiredOffersResult implements Parcelable, UserMetaDataResponse {
    public final List<Offer> offers;
    public UserMetaData userMetaData;

    @Override
    public UserMetaData getUserMetaData() {
        return userMetaData;
    }

    @Override
    public boolean equals(final Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExpiredOffersResult> CREATOR = new ExpiredOffersResultCreator();

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // writeList records each element together with its class, unlike the typed lists
        // elsewhere, and the private constructor's readList resolves them with Offer's class
        // loader.
        dest.writeList(offers);
    }

    private ExpiredOffersResult(Parcel in) {
        // The final field gets a fresh list that readList fills, so a list written as null comes
        // back empty rather than null.
        offers = new ArrayList<>();
        in.readList(offers, Offer.class.getClassLoader());
    }

    public ExpiredOffersResult(final List<Offer> offers) {
        this.offers = offers;
    }
}
