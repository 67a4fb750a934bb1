package com.elvivik.socsav.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Binds the views of a MainTabView through Butter Knife.
public final class MainTabView_ViewBinder implements ViewBinder<MainTabView> {
  @Override public Unbinder bind(Finder finder, MainTabView target, Object source) {
    // Each call creates a new binding for the target, and that binding is the Unbinder returned.
    return new MainTabViewBinding<>(target, finder, source);
  }
}
