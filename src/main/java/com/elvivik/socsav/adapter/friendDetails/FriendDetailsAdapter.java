/*
 * Builds one scrolling list for a friend's profile. Row 0 is a header with the picture and stats,
 * the next rows are the friend's offers or a single no-offers row, and the last row is a footer
 * with mutual friends and milestone badges. Offer rows are created and bound by an inner
 * OfferAdapter, so this adapter shifts positions by one to skip the header. Set both setOffers and
 * the public details field before the list binds, because getItemViewType indexes offers and every
 * non-offer bind reads details.
 */
package com.elvivik.socsav.adapter.friendDetails;

import android.content.Context;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elvivik.socsav.R;
import com.elvivik.socsav.adapter.GenericViewHolder;
import com.elvivik.socsav.adapter.MilestoneAdapter;
import com.elvivik.socsav.adapter.new_offers.OfferAdapter;
import com.elvivik.socsav.adapter.new_offers.OfferListViewHolder;
import com.elvivik.socsav.fragment.offers.OfferActionListener;
import com.elvivik.socsav.model.Friend;
import com.elvivik.socsav.model.FriendDetails;
import com.elvivik.socsav.model.Milestone;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.util.ImageUrlUtils;
import com.elvivik.socsav.util.UiUtils;
import com.elvivik.socsav.view.transform.CircleTransformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter that displays a friend's details: a header, the friend's offers (through an
 * OfferAdapter) and a footer with mutual friends and milestones.
 */
public final class FriendDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder; they only need to be distinct.
     */
    private static final int USER_HEADER_TYPE = 1;
    private static final int OFFER_LIST_TYPE = 2;
    private static final int MUTUAL_FRIEND_TYPE = 3;
    private static final int NO_OFFERS_TYPE = 4;
    private static final int REDEEMED_OFFERS_TYPE = 5;

    /**
     * Inner adapter that owns the offer holders; its item count decides how many offer rows this
     * list has.
     */
    public final OfferAdapter offersAdapter;
    private final FriendDetailsCallback detailsListener;
    /**
     * Same list as offersAdapter.offers. getItemViewType reads an offer's state from it, so it
     * must stay in step with the inner adapter, which setOffers ensures.
     */
    private List<Offer> offers;
    /**
     * Profile data read by the header, footer and no-offers binds; callers assign it directly, and
     * assigning it does not notify the list.
     */
    public FriendDetails details;

    /**
     * The milestone callback is passed on to each footer holder, and the offer listener goes to
     * the inner OfferAdapter.
     */
    public FriendDetailsAdapter(final FriendDetailsCallback missionListener,
                                final OfferActionListener offerListener) {
        offersAdapter = new OfferAdapter(offerListener);
        detailsListener = missionListener;
    }

    /**
     * Both adapters are notified: the inner one for its offer data, and this one because the row
     * count and the type of every row after the header may change.
     */
    public final void setOffers(final List<Offer> offers) {
        this.offers = offers;
        offersAdapter.offers = offers;
        offersAdapter.notifyDataSetChanged();
        notifyDataSetChanged();
    }

    @Override
    public final int getItemViewType(final int position) {

        final boolean noOffers;
        // Zero offers still produce one row, the no-offers message, which pushes the footer one
        // position further down.
        if (offersAdapter.getItemCount() == 0) {
            noOffers = true;
        } else {
            noOffers = false;
        }

        // Position of the footer row. With 3 offers it is 3 + 1 = 4, with offers in rows 1 to 3.
        // With 0 offers it is 0 + 2 = 2, with the no-offers message in row 1.
        final int noOfferAdjustment;
        if (noOffers) {
            noOfferAdjustment = offersAdapter.getItemCount() + 2;
        } else {
            noOfferAdjustment = offersAdapter.getItemCount() + 1;
        }

        if (position == 0) {
            return USER_HEADER_TYPE;
        } else if ((position == 1) && noOffers) {
            return NO_OFFERS_TYPE;
        } else if (position == noOfferAdjustment) {
            return MUTUAL_FRIEND_TYPE;
        } else if (noOffers) {
            return NO_OFFERS_TYPE;
        } else if (offers.get(position - 1).state == 333) {
            return REDEEMED_OFFERS_TYPE;
        } else {
            return OFFER_LIST_TYPE;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View v;
        final RecyclerView.ViewHolder holder;
        switch (viewType) {
            case USER_HEADER_TYPE:
                v = inflater.inflate(R.layout.friend_details_header, parent, false);
                holder = new FriendDetailsHeader(v);
                break;
            case MUTUAL_FRIEND_TYPE:
                v = inflater.inflate(R.layout.friend_detail_footer, parent, false);
                holder = new FriendDetailsFooter(v, detailsListener);
                break;
            case NO_OFFERS_TYPE:
                v = inflater.inflate(R.layout.friend_details_no_offers, parent, false);
                holder = new FriendDetailsAdapter$NoOffersHolder(v);
                break;
            case OFFER_LIST_TYPE:
                // Offer holders come from the inner adapter so that its layout and holder type are
                // reused; the bind then forwards to it.
                holder = offersAdapter.createViewHolder(parent);
                break;
            case REDEEMED_OFFERS_TYPE:
                // Redeemed offers get a bare Space with no content, so they take a row position
                // but show nothing.
                holder = new GenericViewHolder<>(new Space(parent.getContext()));
                break;
            default:
                // Only the five codes above can come from getItemViewType.
                throw new IllegalArgumentException("Unknown view type " + viewType);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder h, final int position) {
        // The type is worked out again from the position rather than read from the holder, so each
        // case must match what onCreateViewHolder built for that position.
        switch (getItemViewType(position)) {
            case USER_HEADER_TYPE: {
                final FriendDetailsHeader holder = (FriendDetailsHeader) h;
                final Context context = holder.profilePic.getContext();
                final Model model = Model.getInstance();
                // The picture loads only when a Model instance exists, isSocialExperience is true
                // and the image request has a URL; otherwise the view is hidden rather than left
                // blank.
                if (model != null && model.isSocialExperience() && details.imageRequest != null
                        && details.imageRequest.url != null) {
                    // Asks ImageUrlUtils for the large picture variant; Picasso then fits it to
                    // the view, center-crops it and clips it to a circle.
                    final String imageUrl = ImageUrlUtils.replacePictureType(details.imageRequest, "large");
                    final RequestCreator request = Picasso.with(context).load(imageUrl);
                    request.fit();
                    request.centerCrop().transform(new CircleTransformation()).into(holder.profilePic, null);
                } else {
                    holder.profilePic.setVisibility(View.GONE);
                }
                // startedUsing is read as epoch milliseconds and reduced to its four-digit year in
                // a US locale. The year is also set as the content description for accessibility.
                final String startYear = new SimpleDateFormat("yyyy", Locale.US).format(new Date(details.startedUsing));
                if (!UiUtils.isBlank(startYear)) {
                    holder.savingsDate.setText(startYear);
                    holder.savingsDate.setContentDescription(startYear);
                } else {
                    holder.savingsDate.setVisibility(View.GONE);
                    holder.savingsDateLabel.setVisibility(View.GONE);
                }
                // Each stat is hidden together with its label when UiUtils.isBlank reports the
                // value blank, so no label ever appears without a value.
                if (!UiUtils.isBlank(details.redeemCount)) {
                    holder.offersRedeemed.setText(String.valueOf(details.redeemCount));
                } else {
                    holder.offersRedeemed.setVisibility(View.GONE);
                    holder.offersRedeemedLabel.setVisibility(View.GONE);
                }
                if (!UiUtils.isBlank(details.totalFriends)) {
                    holder.friends.setText(String.valueOf(details.totalFriends));
                } else {
                    holder.friends.setVisibility(View.GONE);
                    holder.friendsLabel.setVisibility(View.GONE);
                }
                // A blank total shows a hidden-savings message, with separate accessibility text
                // in place of the visible string.
                if (!UiUtils.isBlank(details.totalSaved)) {
                    holder.totalSavings.setText(details.totalSaved);
                } else {
                    holder.totalSavings.setText(R.string.friend_detail_hidden_savings);
                    holder.totalSavings.setContentDescription(
                            context.getString(R.string.friend_detail_hidden_savings_accessibility));
                }
                holder.name.setText(details.name);
                break;
            }
            case MUTUAL_FRIEND_TYPE: {
                final FriendDetailsFooter footer = (FriendDetailsFooter) h;
                // A null or empty list counts as zero mutual friends.
                if (details.mutualFriends != null && !details.mutualFriends.isEmpty()) {
                    footer.mutualFriendCount = details.mutualFriends.size();
                } else {
                    footer.mutualFriendCount = 0;
                }
                // the facepile shows at most 14 friends until it is expanded
                if (footer.mutualFriendCount > 14) {
                    // With 20 friends the toggle reads 6 more. ExpandToggleListener later lifts
                    // the cap of 14 or puts it back.
                    footer.facepileExpandControl.setVisibility(View.VISIBLE);
                    footer.facepileExpandControl.setText(footer.getExpandText());
                    footer.facepileAdapter.limit = 14;
                } else {
                    footer.facepileExpandControl.setVisibility(View.GONE);
                    // With 14 friends or fewer the whole list fits, so the limit equals the count
                    // and the toggle is hidden.
                    footer.facepileAdapter.limit = footer.mutualFriendCount;
                }
                if (footer.mutualFriendCount > 0) {
                    footer.mutualFriendsHeader.setVisibility(View.VISIBLE);
                    footer.facepile.setVisibility(View.VISIBLE);
                    final Context context = footer.mutualFriendsHeader.getContext();
                    List<Friend> mutualFriends = details.mutualFriends;
                    if (mutualFriends == null) {
                        mutualFriends = new ArrayList<>(0);
                    }
                    final int size = mutualFriends.size();
                    final String count = Integer.toString(size);
                    // The plural resource picks singular or plural wording from size and also
                    // receives size as its format argument.
                    final String headerText = context.getResources()
                            .getQuantityString(R.plurals.mutual_friend_header, size, size);
                    final SpannableStringBuilder builder = new SpannableStringBuilder(headerText);
                    // Styles the first place the count's digits appear in the header text. If the
                    // localized string lacks the digits, indexOf returns -1 and no span is set.
                    final int countStart = headerText.indexOf(count);
                    if (countStart >= 0) {
                        builder.setSpan(new TextAppearanceSpan(context, R.style.turtlewax_profile_gray_value),
                                countStart, count.length() + countStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    footer.mutualFriendsHeader.setText(builder);
                    footer.facepileAdapter.setFriends(mutualFriends);
                    // Requests a new layout so the facepile resizes to the new friend list.
                    footer.facepile.requestLayout();
                } else {
                    footer.mutualFriendsHeader.setVisibility(View.GONE);
                    footer.facepile.setVisibility(View.GONE);
                }
                if (details.milestones != null && !details.milestones.isEmpty()) {
                    footer.milestonesLabel.setVisibility(View.VISIBLE);
                    footer.friendBadges.setVisibility(View.VISIBLE);
                    // A new MilestoneAdapter and a new click listener are made on each bind, so
                    // the badges reflect the current details.
                    final MilestoneAdapter milestoneAdapter = new MilestoneAdapter(footer.friendBadges.getContext());
                    final List<Milestone> milestones = details.milestones;
                    footer.friendBadges.setHorizontalSpacing(3);
                    if (milestones != null) {
                        milestoneAdapter.milestones = milestones;
                        footer.friendBadges.setAdapter(milestoneAdapter);
                    }
                    footer.friendBadges.setOnItemClickListener(BadgeClickListener.create(footer, milestoneAdapter));
                    // Returns early, so the hiding below runs only when there are no milestones.
                    break;
                }
                footer.milestonesLabel.setVisibility(View.GONE);
                footer.friendBadges.setVisibility(View.GONE);
                break;
            }
            case NO_OFFERS_TYPE:
                final FriendDetailsAdapter$NoOffersHolder noOffers = (FriendDetailsAdapter$NoOffersHolder) h;
                // The first name is the text before the first space in details.name; a name
                // without spaces is used whole.
                final String firstName = details.name.split(" ")[0];
                final String noOffersString = noOffers.emptyText.getContext()
                        .getString(R.string.friend_no_offers, firstName);
                noOffers.emptyText.setText(noOffersString);
                break;
            case OFFER_LIST_TYPE:
                // The instanceof check skips binding if the holder is not an OfferListViewHolder.
                // position - 1 converts to the inner adapter's index by skipping the header.
                if (h instanceof OfferListViewHolder) {
                    final OfferListViewHolder offerListViewHolder = (OfferListViewHolder) h;
                    offersAdapter.onBindViewHolder(offerListViewHolder, position - 1);
                }
                break;
            // Redeemed rows land here; their Space holder has nothing to bind.
            default:

        }
    }

    @Override
    public final int getItemCount() {
        // Header plus footer plus either one row per offer or the single no-offers row: 3 offers
        // give 5 rows, and none gives 3.
        return Math.max(offersAdapter.getItemCount(), 1) + 2;
    }
}
