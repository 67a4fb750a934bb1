/*
 * Connects ButterKnife to ErrorFragment: bind returns an ErrorFragmentBinding, the Unbinder that
 * onDestroyView releases.
 */
package com.elvivik.socsav.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ErrorFragment_ViewBinder implements ViewBinder<ErrorFragment> {
  @Override public final Unbinder bind(Finder finder, ErrorFragment target, Object source) {
    return new ErrorFragmentBinding<>(target, finder, source);
  }
}
