/*
 * Posts the tapped category's name on the fragment's event bus, reading the OfferCategory from the
 * view's tag; unauthenticated taps request authentication instead.
 */
package com.elvivik.socsav.fragment.offers;

import android.view.View;

import com.elvivik.socsav.holder.StringHolder;
import com.elvivik.socsav.model.OfferCategory;

final class CategoryClickListener implements View.OnClickListener {
  final OfferDetailFragment fragment;

  CategoryClickListener(OfferDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (fragment.model.isAuthenticated()) {
      OfferCategory offerCategory = (OfferCategory) view.getTag();

      // A null tag posts nothing; a tag of any other type would already have failed the cast
      // above.
      if (offerCategory != null) {
        fragment.eventBus.post(new StringHolder(offerCategory.name));
      }
    } else {
      OfferDetailFragment.requestAuthentication();
    }
  }
}
