/*
 * Base for paged metadata that holds the next-page request and a count, and writes both to a
 * Parcel ahead of any subclass fields.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public abstract class PaginationMeta implements Parcelable {
    public final HttpRequest nextPageRequest;
    public final int count;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(nextPageRequest, flags);
        out.writeInt(count);
    }

    /** Do not call - should only be used by Parcelable */
    protected PaginationMeta(Parcel in) {
        nextPageRequest = in.readParcelable(HttpRequest.class.getClassLoader());
        count = in.readInt();
    }

    public int getCount() {
    	return count;
    }

    /**
     * Compares non-static, non-transient fields by reflection, and hashCode draws on the same
     * fields, so the two stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }
}
