/*
 * Casts the target to BadgeEarnedDialogFragment and returns a BadgeEarnedDialogFragmentViewBinding
 * built from it, the finder and the source.
 */
package com.elvivik.socsav.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BadgeEarnedDialogFragment_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    BadgeEarnedDialogFragment fragment = (BadgeEarnedDialogFragment) target;
    return new BadgeEarnedDialogFragmentViewBinding<>(fragment, finder, source);
  }
}
