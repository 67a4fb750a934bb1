package com.elvivik.socsav.dialog;

import butterknife.Unbinder;

public final class BadgeEarnedDialogFragment_ViewBinder implements butterknife.a.g_2 {
  @Override
  public Unbinder a(butterknife.a.c_2 finder, Object target, Object source) {
    BadgeEarnedDialogFragment fragment = (BadgeEarnedDialogFragment) target;
    // Binds this fragment's annotated views from the given source.
    return new BadgeEarnedDialogFragmentViewBinding<>(fragment, finder, source);
  }
}
