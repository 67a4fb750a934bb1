/*
 * Click handler for the welcome page's close button that calls the host activity's onBackPressed,
 * so closing behaves the same as the Back key.
 */
package com.elvivik.socsav.fragment.perks;

import android.view.View;

final class WelcomeCloseClickListener implements View.OnClickListener {
    final PerksWelcomeFragment fragment;

     WelcomeCloseClickListener(PerksWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.getActivity().onBackPressed();
    }
}
