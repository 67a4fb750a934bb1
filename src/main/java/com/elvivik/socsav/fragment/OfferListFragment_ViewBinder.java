package com.elvivik.socsav.fragment;

import butterknife.Unbinder;

// Generated code from Butter Knife. Do not modify!
public final class OfferListFragment_ViewBinder implements butterknife.a.g_2 {
  @Override
  public Unbinder a(butterknife.a.c_2 finder, Object target, Object source) {
    OfferListFragment fragment = (OfferListFragment) target;
    return new OfferListFragmentBinding<>(fragment, finder, source);
  }
}
