/*
 * Handles taps on the offer detail's add/remove button and picks the action from the view's string
 * tag: "ADD", "ADD_PRIVATE" or "REMOVE". Each action first needs the fragment's model to report an
 * authenticated user; otherwise authentication is requested. Adds open a list-full screen when the
 * list is full, and otherwise play a sound, show a progress dialog and call the API. Removing an
 * offer whose limit was reached goes through a confirmation dialog, whose RemoveConfirmListener
 * reaches back through this listener's fragment field.
 */
package com.elvivik.socsav.fragment.offers;

import android.view.View;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.dialog.DeleteLimitDialogFragment;
import com.elvivik.socsav.fragment.ListFullFragment;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.util.ProgressDialogUtils;
import com.elvivik.socsav.util.ToastUtils;

final class AddRemoveClickListener implements View.OnClickListener {
  /**
   * Package-visible so that RemoveConfirmListener can call removeOffer on the same fragment.
   */
  final OfferDetailFragment fragment;

  AddRemoveClickListener(OfferDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    if (fragment.model.isAuthenticated()) {

      // The tag is read with equals, so the button must carry a tag: a null tag throws here, and a
      // string other than the three matches does nothing.
      if (view.getTag().equals("ADD")) {
        if (fragment.model.isListFull()) {
          ((TabNavigator) fragment.getActivity()).showFragment(
              ListFullFragment.newInstance(fragment.offer, false, fragment.offerFindingMethod));
        } else if (SocialSavingsApplication.isNetworkConnected()) {
          fragment.cacheManager.play(fragment.getActivity(), R.raw.air_pop);
          ProgressDialogUtils.show(fragment.getActivity(), fragment.getString(R.string.add_offer_loading_msg));
          // false marks a public add; the ADD_PRIVATE branch passes true and is otherwise
          // identical.
          fragment.cartwheelApi.addOffer(fragment.offer, false);
        } else {
          ToastUtils.showNoNetworkError();
        }
      } else if (view.getTag().equals("REMOVE")) {
        // Offers at their limit need confirmation first; other offers are removed at once when
        // online.
        if (fragment.offer.limitReached) {
          new DeleteLimitDialogFragment().showWithListener(fragment.getFragmentManager(),
              new RemoveConfirmListener(this));
        } else if (SocialSavingsApplication.isNetworkConnected()) {
          fragment.cacheManager.play(fragment.getActivity(), R.raw.wood_block);
          fragment.removeOffer();
        } else {
          ToastUtils.showNoNetworkError();
        }
      } else if (view.getTag().equals("ADD_PRIVATE")) {
        if (fragment.model.isListFull()) {
          ((TabNavigator) fragment.getActivity()).showFragment(
              ListFullFragment.newInstance(fragment.offer, true, fragment.offerFindingMethod));
        } else if (SocialSavingsApplication.isNetworkConnected()) {
          fragment.cacheManager.play(fragment.getActivity(), R.raw.air_pop);
          ProgressDialogUtils.show(fragment.getActivity(), fragment.getString(R.string.add_offer_loading_msg));
          fragment.cartwheelApi.addOffer(fragment.offer, true);
        } else {
          ToastUtils.showNoNetworkError();
        }
      }
    } else {
      OfferDetailFragment.requestAuthentication();
    }
  }
}
