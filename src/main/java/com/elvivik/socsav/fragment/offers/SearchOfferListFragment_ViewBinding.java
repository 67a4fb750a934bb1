/*
 * Binds the toolbar, title and list container of SearchOfferListFragment on top of the views bound
 * by OfferListFragmentBinding. The parent's binding runs first in the constructor. unbind clears
 * these three fields after the parent has released its own.
 */
package com.elvivik.socsav.fragment.offers;

import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.fragment.OfferListFragmentBinding;

@SuppressWarnings({"unchecked", "UnusedParameters"})
public final class SearchOfferListFragment_ViewBinding<T extends SearchOfferListFragment>
  extends OfferListFragmentBinding<T> {
  public SearchOfferListFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup throws if the layout lacks the id or the view has another type.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listContentContainer = finder.findRequiredViewAsType(source, R.id.offer_list_content, "field 'listContentContainer'", ViewGroup.class);
  }

  @Override
  public final void unbind() {
    // The target is taken into a local before the parent's unbind runs and is used after it.
    T target = this.target;

    super.unbind();
    target.toolbar = null;
    target.title = null;
    target.listContentContainer = null;
  }
}
