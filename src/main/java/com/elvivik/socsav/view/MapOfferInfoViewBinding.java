/*
 * Connects a MapOfferInfoView to the five widgets of its offer layout: the product image, the
 * savings, expiration date and title texts, and the aisle badge. The constructor finds each
 * required view by id in source through the Butter Knife Finder, failing if one is missing or of
 * another type, and stores it on target. unbind nulls all five fields and forgets target.
 */
package com.elvivik.socsav.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class MapOfferInfoViewBinding<T extends MapOfferInfoView> implements Unbinder {
  protected T target;

  public MapOfferInfoViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.productImage = finder.findRequiredViewAsType(source, R.id.offer_image, "field 'productImage'", ImageView.class);
    target.savingsText = finder.findRequiredViewAsType(source, R.id.offer_value, "field 'savingsText'", TextView.class);
    target.expirationDateText = finder.findRequiredViewAsType(source, R.id.offer_expiration, "field 'expirationDateText'", TextView.class);
    target.titleText = finder.findRequiredViewAsType(source, R.id.offer_title, "field 'titleText'", TextView.class);
    target.aisleBadge = finder.findRequiredViewAsType(source, R.id.aisle_badge, "field 'aisleBadge'", AisleBadgeView.class);
  }

  @Override public final void unbind() {
    T target = this.target;
    // Unbind may run once; after it target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productImage = null;
    target.savingsText = null;
    target.expirationDateText = null;
    target.titleText = null;
    target.aisleBadge = null;

    this.target = null;
  }
}
