/*
 * Connects a MainTabView to its icon ImageView and label TextView, each looked up by id in source
 * through the Butter Knife Finder. unbind nulls both fields and drops target, so a second call
 * throws.
 */
package com.elvivik.socsav.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class MainTabViewBinding<T extends MainTabView> implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  protected T target;

  public MainTabViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iconView = finder.findRequiredViewAsType(source, R.id.tab_icon, "field 'iconView'", ImageView.class);
    target.textView = finder.findRequiredViewAsType(source, R.id.tab_text, "field 'textView'", TextView.class);
  }

  @Override public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconView = null;
    target.textView = null;

    this.target = null;
  }
}
