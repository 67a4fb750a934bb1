/*
 * Wires the background action views of an offer row to a holder. The constructor looks up the map
 * and delete buttons plus the map label and icon, installs click listeners that call back into the
 * holder, and reads two pixel dimensions into it. unbind undoes this once, nulling the holder's
 * view fields and detaching both listeners.
 */
package com.elvivik.socsav.adapter.my_list;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.elvivik.socsav.R;

public final class BackgroundActionsViewHolderBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private MyListOfferViewHolder$BackgroundActionsViewHolder holder;

  /**
   * Kept so unbind can still detach the map button's listener after the holder's own field has
   * been nulled.
   */
  private View view2131624098;

  private View view2131624099;

  public BackgroundActionsViewHolderBinding(final MyListOfferViewHolder$BackgroundActionsViewHolder holder, butterknife.internal.Finder finder,
      Object source, Resources res) {
    this.holder = holder;

    View view;
    view = finder.findRequiredView(source, R.id.map_button, "field 'mapButton' and method 'onMapButtonClicked'");
    holder.mapButton = view;
    view2131624098 = view;
    view.setOnClickListener(new MapButtonClickListener(this, holder));
    holder.mapButtonText = finder.findRequiredViewAsType(source, R.id.map_text, "field 'mapButtonText'", TextView.class);
    holder.mapButtonIcon = finder.findRequiredViewAsType(source, R.id.map_icon, "field 'mapButtonIcon'", ImageView.class);
    view = finder.findRequiredView(source, R.id.delete_button, "field 'deleteButton' and method 'onDeleteButtonClicked'");
    holder.deleteButton = view;
    view2131624099 = view;
    view.setOnClickListener(new DeleteButtonClickListener(this, holder));
    // Resolved once here, so the holder receives density-adjusted pixel values rather than dp.
    holder.stickyPoint = res.getDimensionPixelSize(R.dimen.my_list_offer_sticky_point);
    holder.swipeDeletePoint = res.getDimensionPixelSize(R.dimen.my_list_offer_swipe_delete_point);
  }

  @Override
  public final void unbind() {
    // A second call finds null and throws, so each binding can be released only once.
    MyListOfferViewHolder$BackgroundActionsViewHolder view = this.holder;
    if (view == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;
    view.mapButton = null;
    view.mapButtonText = null;
    view.mapButtonIcon = null;
    view.deleteButton = null;

    view2131624098.setOnClickListener(null);
    view2131624098 = null;
    view2131624099.setOnClickListener(null);
    view2131624099 = null;
  }
}
