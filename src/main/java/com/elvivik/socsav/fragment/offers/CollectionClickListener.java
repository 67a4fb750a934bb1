/*
 * Opens a collection's detail screen through the tab navigator when an authenticated user taps it,
 * and requests authentication otherwise.
 */
package com.elvivik.socsav.fragment.offers;

import android.view.View;

import com.elvivik.socsav.fragment.CollectionDetailFragment;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.OfferList;
import com.elvivik.socsav.navigation.TabNavigator;

final class CollectionClickListener implements View.OnClickListener {
  private TabNavigator navigator;
  private Model model;
  private OfferList offerList;

  public CollectionClickListener(TabNavigator navigator, Model model, OfferList offerList) {
    this.navigator = navigator;
    this.model = model;
    this.offerList = offerList;
  }

  @Override
  public void onClick(View view) {
    if (model.isAuthenticated()) {
      String collectionId = String.valueOf(offerList.offerListId);
      // When offerListId is 0 the id comes from the request URL instead: the greedy regex keeps
      // the text after the final slash up to any '?', so "/lists/summer-deals?page=2" yields
      // "summer-deals"; a URL with no slash passes through unchanged.
      CollectionDetailFragment fragment =
          CollectionDetailFragment.newInstance(offerList.offerListId == 0 ? offerList.offerListRequest.url
              .replaceFirst(".*/([^/?]+).*", "$1") : collectionId);
      navigator.showFragment(fragment);
    } else {
      OfferDetailFragment.requestAuthentication();
    }
  }
}
