/*
 * Adds a category to the pagination meta and parcels it after the superclass fields.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;

public class CategoryOffersResponseMeta extends PaginationMeta {
    public final Category category;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first and super(in) reads first, so category must stay after them
        // in both methods.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(category, flags);
    }

    /* ------ Parcelling ------ */
    public static final Creator<CategoryOffersResponseMeta> CREATOR = new CategoryOffersResponseMetaCreator();

    CategoryOffersResponseMeta(Parcel in) {
        super(in);
        this.category = in.readParcelable(Category.class.getClassLoader());
    }
}
