/*
 * Butter Knife view binder for TermsAndPoliciesFragment. bind casts the target, which must be that
 * fragment type, and returns a new TermsAndPoliciesFragmentUnbinder built from the finder and
 * source.
 */
package com.elvivik.socsav.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TermsAndPoliciesFragment_ViewBinder implements ViewBinder {

  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    TermsAndPoliciesFragment fragment = (TermsAndPoliciesFragment) target;
    return new TermsAndPoliciesFragmentUnbinder<TermsAndPoliciesFragment>(fragment, finder, source);
  }
}
