/*
 * Binds an offer row's views and one dimension onto any MyListOfferViewHolder subtype. The
 * constructor fills the holder's container, image, four text fields and the background actions
 * stub, plus the action width in pixels. unbind clears those view references once and throws if
 * called again.
 */
package com.elvivik.socsav.adapter.my_list;

import android.content.res.Resources;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.elvivik.socsav.R;

public final class MyListOfferViewHolderBinding<T extends MyListOfferViewHolder> implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  protected T target;

  public MyListOfferViewHolderBinding(T target, butterknife.internal.Finder finder, Object source, Resources res) {
    this.target = target;

    target.container = finder.findRequiredView(source, R.id.offer_container, "field 'container'");
    target.image = finder.findRequiredViewAsType(source, R.id.offer_image, "field 'image'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.offer_title, "field 'title'", TextView.class);
    target.subtitle = finder.findRequiredViewAsType(source, R.id.offer_subtitle, "field 'subtitle'", TextView.class);
    target.expiration = finder.findRequiredViewAsType(source, R.id.offer_expiration, "field 'expiration'", TextView.class);
    target.value = finder.findRequiredViewAsType(source, R.id.offer_value, "field 'value'", TextView.class);
    target.backgroundActionsStub = finder.findRequiredViewAsType(source, R.id.background_actions, "field 'backgroundActionsStub'", ViewStub.class);
    // A primitive pixel value, so unbind leaves it as is while nulling the view fields.
    target.offerActionWidth = res.getDimensionPixelSize(R.dimen.my_list_offer_action_width);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the view fields so a repeated call fails at the check above.
    this.target = null;
    target.container = null;
    target.image = null;
    target.title = null;
    target.subtitle = null;
    target.expiration = null;
    target.value = null;
    target.backgroundActionsStub = null;
  }
}
