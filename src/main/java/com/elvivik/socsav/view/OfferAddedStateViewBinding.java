/*
 * Connects an OfferAddedStateView to its state image and state text, each found by id in source
 * through the Butter Knife Finder and required to exist. unbind clears both fields and target, so
 * calling it a second time throws IllegalStateException.
 */
package com.elvivik.socsav.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class OfferAddedStateViewBinding<T extends OfferAddedStateView> implements Unbinder {
  protected T target;

  public OfferAddedStateViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.stateImage = finder.findRequiredViewAsType(source, R.id.offer_state_image, "field 'stateImage'", ImageView.class);
    target.stateText = finder.findRequiredViewAsType(source, R.id.offer_state_text, "field 'stateText'", TextView.class);
  }

  @Override public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.stateImage = null;
    target.stateText = null;

    this.target = null;
  }
}
