/*
 * Looks up an offer row's views into the holder's fields on construction and attaches the
 * add/remove click listener to the added-state view; unbind reverses all of it. It keeps the
 * holder and that view between the two calls so unbind can clear the fields and detach the
 * listener.
 */
package com.elvivik.socsav.adapter.new_offers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.OfferAddedStateView;

public final class OfferListViewHolder_Unbinder implements Unbinder {
    private OfferListViewHolder target;
    private View addedStateView;

    public OfferListViewHolder_Unbinder(final OfferListViewHolder target, Finder finder, Object source) {
        this.target = target;
        target.image = finder.findRequiredViewAsType(source, R.id.offer_image, "field 'image'", ImageView.class);
        target.title = finder.findRequiredViewAsType(source, R.id.offer_title, "field 'title'", TextView.class);
        target.subtitle = finder.findRequiredViewAsType(source, R.id.offer_subtitle, "field 'subtitle'", TextView.class);
        target.value = finder.findRequiredViewAsType(source, R.id.offer_value, "field 'value'", TextView.class);
        // The added-state view is found untyped first so the same view can be cast into the field
        // and also given the click listener. The description names both uses for the error
        // message.
        View view = finder.findRequiredView(source, R.id.offer_added_state, "field 'addedState' and method 'onOfferAddRemoveClicked'");
        target.addedState = finder.castView(view, R.id.offer_added_state, "field 'addedState'", OfferAddedStateView.class);
        this.addedStateView = view;
        view.setOnClickListener(new AddRemoveClickListener(this, target));
        target.label = finder.findRequiredViewAsType(source, R.id.offer_label, "field 'label'", TextView.class);
    }

    @Override
    public final void unbind() {
        OfferListViewHolder target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.image = null;
        target.title = null;
        target.subtitle = null;
        target.value = null;
        target.addedState = null;
        target.label = null;
        // Detaching the listener drops its reference to the holder.
        this.addedStateView.setOnClickListener(null);
        this.addedStateView = null;
        this.target = null;
    }
}
