/*
 * Click listener that forwards any click, whichever view it came from, to the static
 * TermsAndPoliciesFragment.onNavigationClicked for the fragment it was created with. The private
 * constructor makes create the only way to build one.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

final class TermsAndPoliciesClickListener implements View.OnClickListener {
  private final TermsAndPoliciesFragment fragment;

  private TermsAndPoliciesClickListener(TermsAndPoliciesFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(TermsAndPoliciesFragment fragment) {
    return new TermsAndPoliciesClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    TermsAndPoliciesFragment.onNavigationClicked(fragment);
  }
}
