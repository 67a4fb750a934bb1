/*
 * Fills the ten view fields of a FriendDetailsHeader from a source view and clears them on unbind;
 * FriendDetailsHeader_ViewBinder creates it. Lookups happen at once in the constructor, so the
 * header is fully populated as soon as binding returns.
 */
package com.elvivik.socsav.adapter.friendDetails;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class FriendDetailsHeaderUnbinder<T extends FriendDetailsHeader> implements Unbinder {
  protected T target;

  public FriendDetailsHeaderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and checked against the stated view class. A layout missing one of
    // these ids, or holding a different view type under it, fails at bind time with the quoted
    // field name in the error, rather than later as a null field.
    target.name = finder.findRequiredViewAsType(source, R.id.user_name, "field 'name'", TextView.class);
    target.savingsDate = finder.findRequiredViewAsType(source, R.id.saving_date, "field 'savingsDate'", TextView.class);
    target.savingsDateLabel = finder.findRequiredViewAsType(source, R.id.saving_date_text, "field 'savingsDateLabel'", TextView.class);
    target.offersRedeemed = finder.findRequiredViewAsType(source, R.id.offers_redeemed, "field 'offersRedeemed'", TextView.class);
    target.offersRedeemedLabel = finder.findRequiredViewAsType(source, R.id.offers_redeemed_text, "field 'offersRedeemedLabel'", TextView.class);
    target.friends = finder.findRequiredViewAsType(source, R.id.friends, "field 'friends'", TextView.class);
    target.friendsLabel = finder.findRequiredViewAsType(source, R.id.friends_text, "field 'friendsLabel'", TextView.class);
    target.totalSavings = finder.findRequiredViewAsType(source, R.id.total_savings, "field 'totalSavings'", TextView.class);
    target.totalSavingsLabel = finder.findRequiredViewAsType(source, R.id.total_savings_text, "field 'totalSavingsLabel'", TextView.class);
    target.profilePic = finder.findRequiredViewAsType(source, R.id.profile_pic, "field 'profilePic'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.savingsDate = null;
    target.savingsDateLabel = null;
    target.offersRedeemed = null;
    target.offersRedeemedLabel = null;
    target.friends = null;
    target.friendsLabel = null;
    target.totalSavings = null;
    target.totalSavingsLabel = null;
    target.profilePic = null;

    // Clearing the target releases the holder and lets the check above catch any reuse.
    this.target = null;
  }
}
