/*
 * Represents one news-feed entry: an HTML message, a publisher, a type string, and optional counts
 * and lists of offer lists, accomplishments, offers and friends. The NEWS_ITEM_TYPE constants name
 * the type strings the code checks against, and isUserPost groups the four that describe the
 * user's own actions. getMessage converts the HTML once and keeps the result, and equals and
 * hashCode leave that result out, so a converted copy and an unconverted copy still compare equal.
 * Items move between Android components as Parcelables.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class NewsItem implements Parcelable {

    public static final String NEWS_ITEM_TYPE_IMAGE = "imageNewsItem";
    public static final String NEWS_ITEM_TYPE_YOU_ADDED = "youAddedNewsItem";
    public static final String NEWS_ITEM_TYPE_FRIEND_ADDED = "friendAddedNewsItem";
    public static final String NEWS_ITEM_TYPE_OFFER = "offer";
    public static final String NEWS_ITEM_TYPE_OFFER_SLOT = "offerSlot";
    public static final String NEWS_ITEM_TYPE_OFFERS = "offersNewsItem";
    public static final String NEWS_ITEM_TYPE_YOU_REDEEMED = "youRedeemedNewsItem";
    public static final String NEWS_ITEM_TYPE_YOU_EARNED = "youEarnedNewsItem";
    public static final String NEWS_ITEM_TYPE_FRIEND_REDEEM = "friendRedeemedNewsItem";
    public static final String NEWS_ITEM_TYPE_LISTS = "listsNewsItem";
    public static final String NEWS_ITEM_TYPE_FRIEND_JOINED = "friendsJoinedNewsItem";
    public static final String NEWS_ITEM_TYPE_YOU_JOINED = "youJoinedNewsItem";


    public String uuid;
    // HTML text, converted lazily by getMessage.
    public String message;
    public String timeSincePublication;
    public NewsPublisher publisher;
    public String type;
    public int listCount;
    public List<OfferList> lists;
    public int milestoneAccomplishmentCount;
    public List<Accomplishment> milestoneAccomplishments;
    public int offerCount;
    public List<Offer> offers;

    public List<FriendDetails> friends;

    /**
     * Filled on the first getMessage call. It is not written to the parcel, so a restored item
     * converts the HTML again.
     */
    private Spanned cachedMessage;

    /**
     * Html.fromHtml runs only on the first call; each later call returns the same Spanned object.
     */
    public Spanned getMessage() {
        if (cachedMessage == null) {
            cachedMessage = Html.fromHtml(message);
        }

        return cachedMessage;
    }

    /**
     * type must not be null, because equals is called on it. Any value outside the four listed
     * types, such as friendAddedNewsItem, gives false.
     */
    public boolean isUserPost() {
        return type.equals(NEWS_ITEM_TYPE_YOU_ADDED)
                || type.equals(NEWS_ITEM_TYPE_YOU_EARNED)
                || type.equals(NEWS_ITEM_TYPE_YOU_REDEEMED)
                || type.equals(NEWS_ITEM_TYPE_YOU_JOINED);
    }

    @Override
    public int hashCode() {
        // Leaving out cachedMessage keeps the hash the same before and after getMessage runs,
        // consistent with equals.
        return HashCodeBuilder.reflectionHashCode(this, "cachedMessage");
    }

    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj, "cachedMessage");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.message);
        dest.writeString(this.timeSincePublication);
        dest.writeParcelable(this.publisher, flags);
        dest.writeString(this.type);
        dest.writeInt(this.listCount);
        // Each typed list follows its own count int. The counts are parceled as given, not taken
        // from the list sizes.
        dest.writeTypedList(lists);
        dest.writeInt(this.milestoneAccomplishmentCount);
        dest.writeTypedList(milestoneAccomplishments);
        dest.writeInt(this.offerCount);
        dest.writeTypedList(offers);
    }

    /**
     * Reads fields in writeToParcel's order and rebuilds each typed list with its element type's
     * CREATOR.
     */
    protected NewsItem(Parcel in) {
        this.uuid = in.readString();
        this.message = in.readString();
        this.timeSincePublication = in.readString();
        this.publisher = in.readParcelable(NewsPublisher.class.getClassLoader());
        this.type = in.readString();
        this.listCount = in.readInt();
        this.lists = in.createTypedArrayList(OfferList.CREATOR);
        this.milestoneAccomplishmentCount = in.readInt();
        this.milestoneAccomplishments = in.createTypedArrayList(Accomplishment.CREATOR);
        this.offerCount = in.readInt();
        this.offers = in.createTypedArrayList(Offer.CREATOR);
    }

    public static final Parcelable.Creator<NewsItem> CREATOR = new Parcelable.Creator<NewsItem>() {
        @Override
        public NewsItem createFromParcel(Parcel source) {
            return new NewsItem(source);
        }

        @Override
        public NewsItem[] newArray(int size) {
            return new NewsItem[size];
        }
    };
}
