/*
 * Binds a MyListFragment's views by casting the target and returning a MyListFragmentViewBinding,
 * which is also the Unbinder.
 */
package com.elvivik.socsav.fragment.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyListFragment_ViewBinder implements ViewBinder {
  @Override
  public final Unbinder bind(Finder finder, Object target, Object source) {
    MyListFragment fragment = (MyListFragment) target;
    return new MyListFragmentViewBinding<>(fragment, finder, source);
  }
}
