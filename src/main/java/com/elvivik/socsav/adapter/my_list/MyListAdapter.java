/*
 * Drives a RecyclerView of saved offers from a MyListState plus three inputs: the offer list, an
 * expired count and user metadata. The state decides the rows: loading and error show one row,
 * empty shows a header and a placeholder, populated shows a header then one row per offer, and
 * populated-with-expired adds an expired-summary row at position 1. setOffers and setState refresh
 * the whole list, while setExpiredCount and setUserMetaData send targeted change, insert or remove
 * notifications for rows 1 and 0. getOfferIndex maps adapter positions back to offer indices for
 * binding and ids.
 */
package com.elvivik.socsav.adapter.my_list;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.elvivik.socsav.R;
import com.elvivik.socsav.adapter.CountProvider;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.UserMetaData;
import com.elvivik.socsav.util.ImageUrlUtils;
import com.elvivik.socsav.util.OfferUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CountProvider {

  private MyListOfferListener actionListener;

  /**
   * Starts as an empty list so counts are defined before setOffers is first called; setOffers then
   * keeps the caller's list reference.
   */
  private List<Offer> offers;
  /**
   * Its sign decides whether the expired row exists; the value itself is what the expired row
   * displays.
   */
  private int expiredCount;
  private UserMetaData userMetaData;

  /**
   * Also changed directly by setExpiredCount without a full refresh, so row counts and view types
   * must stay in step with the notifications sent there.
   */
  public MyListState state;

  public MyListAdapter(final MyListState state, final MyListOfferListener actionListener) {
    this.state = state;
    this.offers = new ArrayList<>(0);
    this.actionListener = actionListener;

    // Stable ids let RecyclerView match offer rows by offerId across full refreshes; getItemId
    // gives the non-offer rows fixed ids.
    this.setHasStableIds(true);
  }

  public final void setOffers(final List<Offer> offers) {
    com.reporting.analytics.Analytics.log(String.format(Locale.US, "MyList: Setting offers. Size %d", offers.size()));
    this.offers = offers;
    // The expired count must be set before this call for the expired row to appear: with 5 offers
    // and a count of 2 the state becomes POPULATED_WITH_EXPIRED.
    if (offers.isEmpty()) {
      this.setState(MyListState.EMPTY);
    } else if (this.expiredCount > 0) {
      this.setState(MyListState.POPULATED_WITH_EXPIRED);
    } else {
      this.setState(MyListState.POPULATED);
    }
  }

  public final void setExpiredCount(final int expiredCount) {
    com.reporting.analytics.Analytics.log(String.format(Locale.US, "MyList: Setting expired count. Count %d", expiredCount));
    this.expiredCount = expiredCount;
    // Only the populated states react; in LOADING, EMPTY or ERROR the count is just stored and
    // takes effect on the next setOffers.
    if (expiredCount > 0 && this.state == MyListState.POPULATED_WITH_EXPIRED) {
      // Notify of the expired row's change if it is currently showing
      com.reporting.analytics.Analytics.log("MyList: notify expired count changed");
      this.notifyItemChanged(1);
    } else if (expiredCount > 0 && this.state == MyListState.POPULATED) {
      // We just went from 0 expired to something, add the row
      com.reporting.analytics.Analytics.log("MyList: setting state to pop+expired due to expired count change");
      this.state = MyListState.POPULATED_WITH_EXPIRED;
      this.notifyItemInserted(1);
    } else if (expiredCount <= 0 && this.state == MyListState.POPULATED_WITH_EXPIRED) {
      // We just went to 0 expired and were previously showing the expired row, remove it
      com.reporting.analytics.Analytics.log("MyList: setting state to populated due to expired count change");
      this.state = MyListState.POPULATED;
      this.notifyItemRemoved(1);
    }
  }

  public final void setUserMetaData(final UserMetaData userMetaData) {
    com.reporting.analytics.Analytics.log("MyList: setting user meta data");
    this.userMetaData = userMetaData;
    // The header is notified in every state that shows it at position 0; in other states there is
    // no header to refresh.
    if (this.state == MyListState.POPULATED || this.state == MyListState.POPULATED_WITH_EXPIRED
        || this.state == MyListState.EMPTY) {
      com.reporting.analytics.Analytics.log("MyList: user meta data item changed");
      this.notifyItemChanged(0);
    }
  }

  public final void setState(final MyListState newState) {
    com.reporting.analytics.Analytics.log(String.format(Locale.US, "MyList: setting state. new %s, old %s", newState, this.state));
    this.state = newState;
    // Every state change redraws all rows, because the count and view type of any position may
    // change.
    this.notifyDataSetChanged();
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    RecyclerView.ViewHolder viewHolder;

    // Types 1 to 6 match the values returned by getItemViewType; any other value is rejected.
    switch (viewType) {
    case 1: {
      final View view = inflater.inflate(R.layout.list_item_loading, parent, false);
      viewHolder = new MyListLoadingViewHolder(view);
      break;
    }
    case 2: {
      final View view = inflater.inflate(R.layout.my_list_empty_item, parent, false);
      viewHolder = new MyListPlaceholderViewHolder(view);
      break;
    }
    case 3: {
      final View view = inflater.inflate(R.layout.my_list_error_item, parent, false);
      viewHolder = new MyListSpacerViewHolder(view);
      break;
    }
    case 4: {
      final View view = inflater.inflate(R.layout.my_list_header, parent, false);
      viewHolder = new MyListHeaderViewHolder(view);
      break;
    }
    case 5: {
      final View view = inflater.inflate(R.layout.my_list_offer_item, parent, false);
      viewHolder = new MyListOfferViewHolder(view, this.actionListener);
      break;
    }
    case 6: {
      final View view = inflater.inflate(R.layout.my_list_expired_row, parent, false);
      viewHolder = new ExpiredViewHolder(view);
      break;
    }
    default:
      throw new IllegalArgumentException("Unknown view type " + viewType);
    }

    return viewHolder;
  }

  @Override
  public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof MyListHeaderViewHolder) {
      final MyListHeaderViewHolder headerItem = (MyListHeaderViewHolder) holder;
      if (this.userMetaData != null) {
        // Slot counts arrive as strings and must parse as decimal integers; for 10 earned and 4
        // filled this passes 4 and 6.
        final int totalSlots = Integer.parseInt(this.userMetaData.totalEarnedSlots);
        final int filledSlots = Integer.parseInt(this.userMetaData.totalFilledSlots);
        headerItem.updateCounts(filledSlots, totalSlots - filledSlots);
      } else {
        headerItem.updateCounts(0, 0);
      }
    } else if (holder instanceof MyListOfferViewHolder) {
      final MyListOfferViewHolder offerItem = (MyListOfferViewHolder) holder;
      // Converts the position to an offer index that skips the header and, when shown, the expired
      // row.
      final Offer offer = this.offers.get(this.getOfferIndex(position));
      offerItem.offer = offer;
      offerItem.title.setText(org.apache.commons.lang3.text.WordUtils.capitalize(offer.title));
      offerItem.subtitle.setText(offer.subtitle);
      offerItem.expiration.setText(offer.getShortExpirationDateString());
      offerItem.expiration.setContentDescription(offerItem.expiration.getContext()
        .getString(R.string.my_list_offer_expiration_accessibility, offer.getShortExpirationDateString()));
      offerItem.value.setText(OfferUtils.formatSavings(offerItem.value.getContext(), offer.discount.value, offer.discount.type));

      final String imageUrl = ImageUrlUtils.getImageUrl(offer.imageRequest);
      // fit() sizes the image to the view's bounds, so the load waits until the view has been
      // measured.
      Picasso.with(offerItem.image.getContext())
        .load(imageUrl)
        .placeholder(R.drawable.offer_image_placeholder)
        .fit()
        .into(offerItem.image, null);
    } else if (holder instanceof ExpiredViewHolder) {
      final ExpiredViewHolder expiredItem = (ExpiredViewHolder) holder;
      final int count = this.expiredCount;
      final Context context = expiredItem.itemView.getContext();
      final SpannableStringBuilder builder = new SpannableStringBuilder();
      // The count part is shown in bold, followed by the rest of the message
      final String countText = context.getResources()
        .getQuantityString(R.plurals.my_list_expired_text_part_1, count, count);
      builder.append(countText);
      builder.setSpan(new StyleSpan(Typeface.BOLD), 0, countText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.append(" ");
      // This part picks its plural form from the same count but takes no format argument.
      builder.append(context.getResources().getQuantityString(R.plurals.my_list_expired_text_part_2, count));
      expiredItem.expiredText.setText(builder);
      // A fresh listener is set on every bind, replacing any earlier one on a recycled close
      // button.
      final View.OnClickListener listener = DismissExpiredClickListener.forAdapter(this);
      expiredItem.closeButton.setOnClickListener(listener);
    }
  }

  @Override
  public final int getItemCount() {
    // For example, POPULATED_WITH_EXPIRED with 3 offers gives 5 rows: header, expired row, then
    // offers at positions 2 to 4.
    switch (this.state) {
    case EMPTY:
      return 2;
    case ERROR:
    case LOADING:
      return 1;
    case POPULATED:
      return this.offers.size() + 1;
    case POPULATED_WITH_EXPIRED:
      return this.offers.size() + 2;
    default:
      return 0;
    }
  }

  @Override
  public final int count() {
    // Counts only offers in populated states; every other state reports 1.
    switch (this.state) {
    case POPULATED:
    case POPULATED_WITH_EXPIRED:
      return this.offers.size();
    default:
      return 1;
    }
  }

  @Override
  public final int getItemViewType(final int position) {
    // Position 0 is the header in every state that has one; in POPULATED_WITH_EXPIRED position 1
    // is the expired row.
    switch (state) {
    case EMPTY:
      return position == 0 ? 4 : 2;
    case LOADING:
      return 1;
    case POPULATED:
      return position == 0 ? 4 : 5;
    case POPULATED_WITH_EXPIRED:
      if (position == 0) {
        return 4;
      } else {
        return position == 1 ? 6 : 5;
      }
    case ERROR:
      return 3;
    default:
      return 0;
    }
  }

  @Override
  public final long getItemId(final int position) {
    // The header always gets -1 and the expired row -2, so those two fixed ids stay distinct.
    switch (this.state) {
    case EMPTY:
    case ERROR:
    case LOADING:
      return -1;
    case POPULATED:
      return position == 0 ? -1 : this.offers.get(this.getOfferIndex(position)).offerId;
    case POPULATED_WITH_EXPIRED:
      return position == 0 ? -1 : position == 1 ? -2 : this.offers.get(this.getOfferIndex(position)).offerId;
    default:
      return Integer.MIN_VALUE;
    }
  }

  /**
   * Inverse of the row layout: position 3 gives offer 2 when POPULATED and offer 1 when
   * POPULATED_WITH_EXPIRED; other states return the position unchanged.
   */
  public final int getOfferIndex(final int position) {
    if (this.state == MyListState.POPULATED) {
      return position - 1;
    } else if (this.state == MyListState.POPULATED_WITH_EXPIRED) {
      return position - 2;
    } else {
      return position;
    }
  }
}
