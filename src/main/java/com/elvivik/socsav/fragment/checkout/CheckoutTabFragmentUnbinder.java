/*
 * Binds six views of a checkout fragment's layout to its fields through Butter Knife and clears
 * them again on unbind. The constructor does all the lookups, so the layout must be inflated
 * first. An instance is single use: unbind may be called only once.
 */
package com.elvivik.socsav.fragment.checkout;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.ViewPagerIndicator;

public final class CheckoutTabFragmentUnbinder<T extends CheckoutTabFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails at once if its id is missing or the view has another type; fields bound
   * before that point stay set.
   */
  public CheckoutTabFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.certificatePager = finder.findRequiredViewAsType(source, R.id.certificate_pager, "field 'certificatePager'", ViewPager.class);
    target.pagerIndicator = finder.findRequiredViewAsType(source, R.id.certificate_pager_indicator, "field 'pagerIndicator'", ViewPagerIndicator.class);
    target.pagerContainer = finder.findRequiredViewAsType(source, R.id.certificate_pager_container, "field 'pagerContainer'", ViewGroup.class);
    target.contentContainer = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'contentContainer'", ScrollView.class);
  }

  @Override public final void unbind() {
    T target = this.target;
    // A second unbind throws, which exposes duplicate teardown calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the references lets the fragment drop its views while it lives on, for example in
    // the back stack.
    target.toolbar = null;
    target.title = null;
    target.certificatePager = null;
    target.pagerIndicator = null;
    target.pagerContainer = null;
    target.contentContainer = null;

    // Clearing target marks the bindings as released, which the check above relies on.
    this.target = null;
  }
}
