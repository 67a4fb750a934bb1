/*
 * Wires a ListFullOfferViewHolder to its item view. The constructor looks up the image, title,
 * expiration, value and added-state views in source, assigns them to the holder, and installs an
 * AddedStateClickListener on the added-state view. unbind reverses each step, clearing the fields
 * and the click listener. It works only once; a second call throws IllegalStateException.
 */
package com.elvivik.socsav.adapter.list_full;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.OfferAddedStateView;

public final class ListFullOfferUnbinder<T extends ListFullOfferViewHolder> implements Unbinder {
  protected T target;

  private View addedStateView;

  public ListFullOfferUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.image = finder.findRequiredViewAsType(source, R.id.offer_image, "field 'image'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.offer_title, "field 'title'", TextView.class);
    target.expiration = finder.findRequiredViewAsType(source, R.id.offer_expiration, "field 'expiration'", TextView.class);
    target.value = finder.findRequiredViewAsType(source, R.id.offer_value, "field 'value'", TextView.class);
    View view;
    // The added-state view is fetched as a plain View first, so the same instance can be cast into
    // the holder's field and also kept here for removing its click listener during unbind.
    view = finder.findRequiredView(source, R.id.offer_added_state, "field 'addedState' and method 'onAddedStateClicked'");
    target.addedState = finder.castView(view, R.id.offer_added_state, "field 'addedState'", OfferAddedStateView.class);
    addedStateView = view;
    view.setOnClickListener(new AddedStateClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.title = null;
    target.expiration = null;
    target.value = null;
    target.addedState = null;

    addedStateView.setOnClickListener(null);
    addedStateView = null;

    this.target = null;
  }
}
