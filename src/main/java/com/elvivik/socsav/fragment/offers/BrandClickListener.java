/*
 * Publishes the tapped brand's name, wrapped in a StringHolder, on the application's event bus for
 * an authenticated user; otherwise it requests authentication.
 */
package com.elvivik.socsav.fragment.offers;

import android.view.View;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.holder.StringHolder;
import com.elvivik.socsav.model.Brand;
import com.elvivik.socsav.model.Model;

final class BrandClickListener implements View.OnClickListener {
  private Model model;
  private Brand brand;

  public BrandClickListener(Model model, Brand brand) {
    this.model = model;
    this.brand = brand;
  }

  @Override
  public void onClick(View view) {
    if (model.isAuthenticated()) {
      // The brand is fixed at construction, so the name posted is the one given when the listener
      // was made.
      SocialSavingsApplication.getInstance().getEventBus().post(new StringHolder(brand.name));
    } else {
      OfferDetailFragment.requestAuthentication();
    }
  }
}
