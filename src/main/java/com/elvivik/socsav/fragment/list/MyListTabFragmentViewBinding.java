/*
 * Binds the tabs, toolbar and title views of a MyListTabFragment by resource id on construction
 * and clears them in unbind. A missing or wrongly typed view makes the constructor fail, naming
 * the field in the message.
 */
package com.elvivik.socsav.fragment.list;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class MyListTabFragmentViewBinding<T extends MyListTabFragment> implements Unbinder {
  protected T target;

  public MyListTabFragmentViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabs = finder.findRequiredViewAsType(source, R.id.my_deals_tabs, "field 'tabs'", TabLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.toolbar = null;
    target.title = null;

    this.target = null;
  }
}
