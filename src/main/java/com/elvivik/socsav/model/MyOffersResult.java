/*
 * Holds the current user's offers together with user metadata and response meta (Facebook info, an
 * online-redeem URL and legal copy). It carries all of these as a Parcelable, and the nested Meta
 * is parceled the same way. The metadata is exposed through UserMetaDataResponse.
 * countAndRemoveEmptySlots prunes the offer list in place and records that pruning ran, and the
 * stale flag lets callers mark the result as outdated; both flags travel with the parcel.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.api.cartwheel.response.FacebookInfo;
import com.elvivik.socsav.api.cartwheel.response.UserMetaDataResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyOffersResult implements Parcelable, UserMetaDataResponse {
    private int emptySlots;
    private boolean hasRemovedEmpties;
    private boolean isStale;
    public List<Offer> offers;
    public UserMetaData userMetaData;
    public Meta meta;

    public boolean isStale() {
        return isStale;
    }

    public void setStale(boolean isStale) {
        this.isStale = isStale;
    }

    // Removes null and empty-slot offers from the list and returns how many were removed.
    public int countAndRemoveEmptySlots() {
        // For example, offers [A, null, empty slot, B] leaves [A, B] and returns 2. Removal goes
        // through the iterator because removing from the list inside a for-each loop would throw
        // ConcurrentModificationException. The list must support remove.
        int empties = 0;
        if (this.offers != null) {
            Iterator<Offer> offerIterator = this.offers.iterator();
            while (offerIterator.hasNext()) {
                Offer offer = offerIterator.next();
                if (offer == null || offer.isEmptySlot) {
                    empties++;
                    offerIterator.remove();
                }
            }
            // Set even when nothing was removed, but stays false when offers is null.
            hasRemovedEmpties = true;
        }
        return empties;
    }

    @Override
    public UserMetaData getUserMetaData() {
        return userMetaData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(emptySlots);
        dest.writeByte((byte) (hasRemovedEmpties ? 1 : 0));
        dest.writeByte((byte) (isStale ? 1 : 0));
        // writeList stores each element together with its class name, so the constructor reads the
        // elements with Offer's class loader.
        dest.writeList(offers);
        dest.writeParcelable(userMetaData, 0);
        dest.writeParcelable(meta, flags);
    }

    /**
     * Reads fields in the order writeToParcel writes them. offers becomes a new ArrayList, so a
     * restored list can be pruned by countAndRemoveEmptySlots.
     */
    public MyOffersResult(Parcel in) {
        emptySlots = in.readInt();
        hasRemovedEmpties = in.readByte() == 1;
        isStale = in.readByte() == 1;
        offers = new ArrayList<>();
        in.readList(offers, Offer.class.getClassLoader());
        userMetaData = in.readParcelable(UserMetaData.class.getClassLoader());
        meta = in.readParcelable(Meta.class.getClassLoader());
    }

    public MyOffersResult() {}

    public static final Parcelable.Creator<MyOffersResult> CREATOR = new Parcelable.Creator<MyOffersResult>() {
        @Override
        public MyOffersResult createFromParcel(Parcel source) {
            return new MyOffersResult(source);
        }

        @Override
        public MyOffersResult[] newArray(int size) {
            return new MyOffersResult[size];
        }
    };

    public static class Meta implements Parcelable {
        public FacebookInfo facebookInfo;
        public String onlineRedeemURL;
        public String legalCopy;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Meta's parcel order is facebookInfo, then the redeem URL, then the legal copy, which
            // matches Meta(Parcel).
            dest.writeParcelable(facebookInfo, flags);
            dest.writeString(this.onlineRedeemURL);
            dest.writeString(this.legalCopy);
        }

        public Meta() {}

        public Meta(Parcel in) {
            this.facebookInfo = in.readParcelable(FacebookInfo.class.getClassLoader());
            this.onlineRedeemURL = in.readString();
            this.legalCopy = in.readString();
        }

        public static final Parcelable.Creator<Meta> CREATOR = new Parcelable.Creator<Meta>() {
            @Override
            public Meta createFromParcel(Parcel source) {
                return new Meta(source);
            }

            @Override
            public Meta[] newArray(int size) {
                return new Meta[size];
            }
        };
    }

}
