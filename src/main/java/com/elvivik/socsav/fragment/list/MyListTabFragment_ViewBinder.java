/*
 * ButterKnife view binder for MyListTabFragment; each bind call creates a new
 * MyListTabFragmentViewBinding for the target and returns it as the Unbinder.
 */
package com.elvivik.socsav.fragment.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyListTabFragment_ViewBinder implements ViewBinder<MyListTabFragment> {
  @Override
  public Unbinder bind(Finder finder, MyListTabFragment target, Object source) {
    return new MyListTabFragmentViewBinding<>(target, finder, source);
  }
}
