/*
 * Looks up the list-full fragment's views by id through a Finder, stores them in its fields and
 * wires the keep-list button to a debounced click handler; unbind reverses this. Each required
 * lookup throws if its view is missing.
 */
package com.elvivik.socsav.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

/** Concrete implementation of {@link Unbinder}. */
public final class ListFullFragmentBinding<T extends ListFullFragment> implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding cleared; a second unbind then throws.
   */
  protected T target;

  private View keepListButtonView;

  public ListFullFragmentBinding(
      final T target,
      Finder finder,
      Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.keep_list_button, "field 'keepListButton' and method 'onKeepListClicked'");
    target.keepListButton = finder.castView(view, R.id.keep_list_button, "field 'keepListButton'", Button.class);
    // Kept apart from the fragment field so unbind can still detach the listener after nulling
    // that field.
    keepListButtonView = view;
    view.setOnClickListener(new KeepListClickListener(this, target));
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.keepListButton = null;

    keepListButtonView.setOnClickListener(null);
    keepListButtonView = null;


    this.target = null;
  }
}
