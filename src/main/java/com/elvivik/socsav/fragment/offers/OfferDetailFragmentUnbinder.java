/*
 * Implements Butter Knife's Unbinder: it binds six views of an OfferDetailFragment at construction
 * and clears them in unbind. Every lookup uses a findRequired variant, so a missing id makes
 * construction throw with a message that names the field. The typed lookups also check that each
 * view has the expected class.
 */
package com.elvivik.socsav.fragment.offers;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class OfferDetailFragmentUnbinder<T extends OfferDetailFragment> implements Unbinder {
  protected T target;

  public OfferDetailFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'contentContainer'");
    target.contentContainer = view;
    view = finder.findRequiredView(source, R.id.offer_detail_loading, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.offer_detail_unavailable, "field 'errorView'");
    target.errorView = view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.unavailableButtonStub = finder.findRequiredViewAsType(source, R.id.unavailable_button_stub, "field 'unavailableButtonStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once: the target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the fragment's references to views from the layout it was bound
    // to.
    target.contentContainer = null;
    target.loadingView = null;
    target.errorView = null;
    target.toolbar = null;
    target.title = null;
    target.unavailableButtonStub = null;

    this.target = null;
  }
}
