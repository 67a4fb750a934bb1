/*
 * Holds one offer's data as public mutable fields and derives display text from them: legal copy
 * parsed from HTML and cached, expiry dates moved back one day, and an accessibility description
 * that is built only when accessibility is on. Identity depends on uuid alone, so offers that
 * differ in every other field still compare equal. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order. type, isStale, offerListType and pageName are not
 * written, so a copy rebuilt from a Parcel has their default values.
 */
package com.elvivik.socsav.model;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.response.FacebookInfo;
import com.elvivik.socsav.util.OfferUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

/**
 * Represents a single offer.
 */
public class Offer implements Parcelable {

    /**
     * Codes for pageName, running from 0 to 12, recording the screen an offer was opened from.
     */
    public static final int PAGE_UNKNOWN = 0;
    public static final int PAGE_LIST_DETAIL = 1;
    public static final int PAGE_FRIEND_OFFER_LIST = 2;
    public static final int PAGE_FOR_YOU = 3;
    public static final int PAGE_BROWSE = 4;
    public static final int PAGE_TUTORIAL_ADD_OFFER = 5;
    public static final int PAGE_SEARCH = 6;
    public static final int PAGE_HOME = 7;
    public static final int PAGE_MY_OFFER_LIST = 8;
    public static final int PAGE_OFFER_DETAILS = 9;
    public static final int PAGE_ACTIVITY_FEED_CW = 10;
    public static final int PAGE_ACTIVITY_FEED_USER = 11;
    public static final int PAGE_ACTIVITY_FEED_FRIEND = 12;

    public static final String TYPE_OFFER_SLOT = "offerSlot";

    /**
     * Marks int fields meant to hold PAGE_* codes; with SOURCE retention it is not visible at run
     * time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OfferPage {}

    public String type;

    public boolean isEmptySlot;
    public int offerId;
    public String uuid;
    public String title;
    public String subtitle;
    public String legalCopy;
    public boolean privateOffer;
    public ImageRequest imageRequest;
    public String value;
    public String specialMessaging;
    public String specialMessagingDetails;
    public String specialMessagingDescription;
    public int specialMessagingTextColor;
    public boolean featured;
    /**
     * Still written to and read from the Parcel, and getOfferContentDescription appends the
     * "added" text when it is true.
     */
    @Deprecated
    public boolean added;
    public int state;
    public String label;

    public HttpRequest offerDetailsRequest;
    public Actions actions;
    public SocialContext socialContext;
    public int totalRedemptions;
    public Discount discount;
    public OfferDetails details;
    public FacebookInfo facebookInfo;
    public boolean limitReached;
    // This offer can be redeemed online.
    public boolean redeemOnline;
    // This offer is marked "hidden"
    public boolean hidden;

    public boolean isStale = false;

    // Where the offer was clicked from.
    public String offerListType = "unknown";

    /**
     * Not written to the Parcel, so a rebuilt copy reverts to PAGE_UNKNOWN.
     */
    @OfferPage
    public int pageName = PAGE_UNKNOWN;

    /**
     * The comparison ignores case; it needs discount and discount.channel to be non-null.
     */
    public boolean isDMCOffer() {
        return discount.channel.equalsIgnoreCase("DMC");
    }

    /**
     * Filled on the first getLegalCopy call and never cleared, so a later change to legalCopy is
     * not reflected. It is not parcelled, so a rebuilt copy parses the HTML again.
     */
    private CharSequence cachedLegalCopy;

    public CharSequence getLegalCopy() {
        if (cachedLegalCopy == null) {
            cachedLegalCopy = Html.fromHtml(legalCopy);
        }

        return cachedLegalCopy;
    }

    /**
     * Removes every character that is not a digit, so "$1.50" gives "150" and text with no digits
     * gives "".
     */
    public String getRawValue() {
        return value.replaceAll("[^0-9]", "");
    }

    /**
     * An offer counts as expired from the exact millisecond of expiryDate onward; details must be
     * non-null.
     */
    public boolean isExpired() {
        return (details.expiryDate <= (new Date()).getTime());
    }

    /**
     * After unparcelling this object always exists, but add or delete may be null.
     */
    public static class Actions {
        public HttpRequest add;
        public HttpRequest delete;
    }

    /**
     * Takes the calendar in the zone ID "CST" so that the one-day subtraction follows that zone's
     * day boundaries, including daylight-saving changes. Both date-string methods format the
     * result of this method.
     */
    private Calendar getExpirationCalendarForDisplay() {
        Calendar expiration = Calendar.getInstance(TimeZone.getTimeZone("CST"), Locale.US);
        expiration.setTimeInMillis(details.expiryDate);
        expiration.add(Calendar.DAY_OF_MONTH, -1);
        return expiration;
    }

    /**
     * A new SimpleDateFormat is built on each call and uses the device's default time zone to
     * print the shifted instant, giving a zero-padded month/day/two-digit-year string.
     */
    public String getShortExpirationDateString() {
        return new SimpleDateFormat("MM/dd/yy", Locale.US).format(getExpirationCalendarForDisplay().getTime());
    }

    /**
     * Gives the full month name and the day without padding, with no year.
     */
    public String getLongExpirationDateString() {
        return new SimpleDateFormat("MMMM d", Locale.US).format(getExpirationCalendarForDisplay().getTime());
    }

    @Override
    public String toString() {
        return title;
    }

    /**
     * Uses only uuid, matching equals; a null uuid hashes to 31 * 1 + 0 = 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((uuid == null) ? 0 : uuid.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // An exact class match is required, so a subclass instance never equals a plain Offer.
        if (getClass() != obj.getClass())
            return false;
        Offer other = (Offer) obj;
        // Two offers that both have a null uuid are treated as equal.
        if (uuid == null) {
            if (other.uuid != null)
                return false;
        } else if (!uuid.equals(other.uuid))
            return false;
        return true;
    }

    public String getOfferContentDescription(Resources resources, boolean showSocialContext) {

        // Returns an empty string when accessibility is off, which skips all the string building.
        if (!SocialSavingsApplication.getAccessibilityManager().isEnabled()) {
            return "";
        }

        // The parts are joined by commas in this order: optional online prefix, formatted savings,
        // title, subtitle, special messaging, social context, added marker. discount must be
        // non-null.
        StringBuilder descriptionText = new StringBuilder();
        if (redeemOnline) {
            descriptionText.append("redeemable online,").append(" ");
        }

        descriptionText.append(OfferUtils.formatSavings(resources, discount.value, discount.type)).append(" ");
        descriptionText.append(title);

        if (StringUtils.isNotBlank(subtitle)) {
            descriptionText.append(", ").append(subtitle);
        }

        if (StringUtils.isNotBlank(specialMessaging)) {
            descriptionText.append(", ").append(specialMessaging);
        }

        // Social text is added only when the caller asks for it and there is a friend, a positive
        // count and a non-blank verb.
        if (showSocialContext && socialContext != null && socialContext.friend != null && socialContext.count > 0
                && StringUtils.isNotBlank(socialContext.verb)) {
            StringBuilder socialContextCopy = new StringBuilder();
            // The count includes the named friend. A count of 3 names one friend and passes 2 as
            // the plural quantity; a count of 1 uses the single-friend string.
            int moreFriends = socialContext.count - 1;

            if (moreFriends > 0) {
                socialContextCopy.append(resources.getQuantityString(R.plurals.accessibility_social_context_multiple,
                            moreFriends, socialContext.friend.getName(), moreFriends, socialContext.verb));
            } else {
                socialContextCopy.append(resources.getString(R.string.accessibility_social_context,
                            socialContext.friend.getName(), socialContext.verb));
            }

            descriptionText.append(", ").append(socialContextCopy);
        }

        if (added) {
            descriptionText.append(", ").append(resources.getString(R.string.accessibility_card_front_added));
        }

        return descriptionText.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as one byte, 1 or 0; the constructor reads them back by comparing
        // with 1.
        dest.writeByte((byte) (isEmptySlot ? 1 : 0));
        dest.writeInt(offerId);
        dest.writeString(uuid);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(legalCopy);
        dest.writeByte((byte) (privateOffer ? 1 : 0));
        dest.writeParcelable(imageRequest, flags);
        dest.writeString(value);
        dest.writeString(specialMessaging);
        dest.writeInt(specialMessagingTextColor);
        dest.writeString(specialMessagingDetails);
        dest.writeByte((byte) (featured ? 1 : 0));
        dest.writeByte((byte) (added ? 1 : 0));
        dest.writeParcelable(offerDetailsRequest, flags);
        // When actions is null, two null entries are still written so that the reader's positions
        // stay aligned.
        if (actions != null) {
            dest.writeParcelable(actions.add, flags);
            dest.writeParcelable(actions.delete, flags);
        } else {
            dest.writeParcelable(null, flags);
            dest.writeParcelable(null, flags);
        }
        dest.writeParcelable(socialContext, flags);
        dest.writeInt(totalRedemptions);
        dest.writeParcelable(details, flags);
        dest.writeParcelable(discount, flags);
        dest.writeParcelable(facebookInfo, flags);
        dest.writeByte((byte) (limitReached ? 1 : 0));
        dest.writeByte((byte) (redeemOnline ? 1 : 0));
        dest.writeByte((byte) (hidden ? 1 : 0));
        dest.writeInt(this.state);
        dest.writeString(this.specialMessagingDescription);
        dest.writeString(this.label);
    }

    public Offer() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a change to either method must
     * be mirrored in the other.
     */
    public Offer(Parcel in) {
        this.isEmptySlot = in.readByte() == 1;
        this.offerId = in.readInt();
        this.uuid = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.legalCopy = in.readString();
        this.privateOffer = in.readByte() == 1;
        this.imageRequest = in.readParcelable(ImageRequest.class.getClassLoader());
        this.value = in.readString();
        this.specialMessaging = in.readString();
        this.specialMessagingTextColor = in.readInt();
        this.specialMessagingDetails = in.readString();
        this.featured = in.readByte() == 1;
        this.added = in.readByte() == 1;
        this.offerDetailsRequest = in.readParcelable(HttpRequest.class.getClassLoader());
        // A new Actions is always created here, so actions is non-null after a round trip even if
        // the original was null.
        this.actions = new Actions();
        this.actions.add = in.readParcelable(HttpRequest.class.getClassLoader());
        this.actions.delete = in.readParcelable(HttpRequest.class.getClassLoader());
        this.socialContext = in.readParcelable(SocialContext.class.getClassLoader());
        this.totalRedemptions = in.readInt();
        this.details = in.readParcelable(OfferDetails.class.getClassLoader());
        this.discount = in.readParcelable(Discount.class.getClassLoader());
        this.facebookInfo = in.readParcelable(FacebookInfo.class.getClassLoader());
        this.limitReached = in.readByte() == 1;
        this.redeemOnline = in.readByte() == 1;
        this.hidden = in.readByte() == 1;
        this.state = in.readInt();
        this.specialMessagingDescription = in.readString();
        this.label = in.readString();
    }

    /**
     * Used by Parcel readers, including OfferListDetails, to rebuild offers.
     */
    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel source) {
            return new Offer(source);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };
}
