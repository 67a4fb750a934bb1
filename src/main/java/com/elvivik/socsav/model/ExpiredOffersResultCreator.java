/*
 * Rebuilds an ExpiredOffersResult from a Parcel by reading an untyped list of offers and wrapping
 * it in a new result.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Creator for ExpiredOffersResult; reads the offer list that writeToParcel writes.
 */
final class ExpiredOffersResultCreator implements Parcelable.Creator<ExpiredOffersResult> {
    @Override
    public final ExpiredOffersResult createFromParcel(final Parcel in) {
        List<Offer> offers = new ArrayList<>();
        // readList needs Offer's class loader to recreate each Parcelable item. It appends to the
        // fresh list, so a written empty list gives an empty result.
        in.readList(offers, Offer.class.getClassLoader());
        return new ExpiredOffersResult(offers);
    }

    @Override
    public final ExpiredOffersResult[] newArray(final int size) {
        return new ExpiredOffersResult[size];
    }
}
