/*
 * Holds one page of offers for a category, together with its meta and user metadata, and lets it
 * travel between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle offers and meta in the same order.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.api.cartwheel.response.UserMetaDataResponse;

import java.util.List;

public class CategoryOffersResponse implements Parcelable, UserMetaDataResponse {
    public List<Offer> offers;
    public CategoryOffersResponseMeta meta;
    public UserMetaData userMetaData;

    @Override
    public UserMetaData getUserMetaData() {
        return userMetaData;
    }

    /* ------- Parcelling ------ */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CategoryOffersResponse> CREATOR = new CategoryOffersResponseCreator();

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Offers go first as a typed list, and the Parcel constructor reads them back first with
        // Offer.CREATOR.
        dest.writeTypedList(offers);
        dest.writeParcelable(meta, flags);
    }

    public CategoryOffersResponse(final Parcel in) {
        offers = in.createTypedArrayList(Offer.CREATOR);
        meta = in.readParcelable(CategoryOffersResponseMeta.class.getClassLoader());
    }

    public CategoryOffersResponse() {
    }
}
