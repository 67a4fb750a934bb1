/*
 * ButterKnife binder that casts the target to HelpCenterViewHolder and returns a
 * HelpCenterViewHolderBinding for it.
 */
package com.elvivik.socsav.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HelpCenterViewHolder_ViewBinder implements ViewBinder {
   @Override
   public final Unbinder bind(Finder finder, Object target, Object source) {
      HelpCenterViewHolder holder = (HelpCenterViewHolder)target;
      return new HelpCenterViewHolderBinding<>(holder, finder, source);
   }
}
