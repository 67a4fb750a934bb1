package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Details of an account merge: total savings, spots earned, and the email and account type on each
 * side.
 */
public class MergeProfile implements Parcelable {


    public final Double totalUserSavings;
    public final int spotsEarned;
    public final String mergedEmailId;
    public final String mergeAccountType;
    public final String loggedInAccountType;
    public final String loggedInEmailId;



    /* ------ Boilerplate methods ------- */

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public boolean equals(final Object obj){
        return EqualsBuilder.reflectionEquals(this,obj);
    }

    @Override
    public int hashCode(){
        return HashCodeBuilder.reflectionHashCode(this);
    }



    /* ------ Parcelling ------ */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel order: savings as a nullable value, spots as an int, then four strings. The Parcel
     * constructor reads in the same order.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // writeValue keeps the boxed total, so a null total is preserved.
        dest.writeValue(totalUserSavings);
        dest.writeInt(spotsEarned);
        dest.writeString(mergedEmailId);
        dest.writeString(mergeAccountType);
        dest.writeString(loggedInAccountType);
        dest.writeString(loggedInEmailId);
    }

    /**
     * Reads mirror writeToParcel. The value read is restored into the Double field, null included.
     */
    public MergeProfile(final Parcel in) {
        this.totalUserSavings   = (Double) in.readValue(Double.class.getClassLoader());
        this.spotsEarned        = in.readInt();
        this.mergedEmailId      = in.readString();
        this.mergeAccountType   = in.readString();
        this.loggedInAccountType      = in.readString();
        this.loggedInEmailId    = in.readString();

    }

    public static final Creator<MergeProfile> CREATOR = new MergeProfileCreator();
}
