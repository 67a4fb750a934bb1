/*
 * Looks up the offer list fragment's views by id through a Finder, stores them in its fields, and
 * wires the sort spinner's selection to SortSpinnerItemSelectedListener, which forwards to
 * onSortItemSelected; unbind reverses this. Each required lookup throws if its view is absent, and
 * unbind throws if the binding was already cleared.
 */
package com.elvivik.socsav.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.view.ScrollProxySwipeRefreshLayout;

/** Concrete implementation of {@link Unbinder}. */
public class OfferListFragmentBinding<T extends OfferListFragment> implements Unbinder {
  /**
   * Null after unbind, which marks the binding cleared.
   */
  public T target;

  private View sortSpinnerView;

  public OfferListFragmentBinding(
      final T target,
      Finder finder,
      Object source) {
    this.target = target;

    target.offerList = finder.findRequiredViewAsType(source, R.id.offer_list, "field 'offerList'", RecyclerView.class);
    target.loadingView = finder.findRequiredViewAsType(source, R.id.loading, "field 'loadingView'", ProgressBar.class);
    target.loggedOutStub = finder.findRequiredViewAsType(source, R.id.offers_logged_out_message, "field 'loggedOutStub'", ViewStub.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", ScrollProxySwipeRefreshLayout.class);
    target.offerCount = finder.findRequiredViewAsType(source, R.id.offer_count, "field 'offerCount'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.sort_spinner, "field 'sortSpinner' and method 'onSortItemSelected'");
    target.sortSpinner = finder.castView(view, R.id.sort_spinner, "field 'sortSpinner'", Spinner.class);
    sortSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new SortSpinnerItemSelectedListener(this, target));
    // listHeader is bound as a plain View with no type cast.
    target.listHeader = finder.findRequiredView(source, R.id.list_header, "field 'listHeader'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.offerList = null;
    target.loadingView = null;
    target.loggedOutStub = null;
    target.swipeRefreshLayout = null;
    target.offerCount = null;
    target.sortSpinner = null;
    target.listHeader = null;

    ((AdapterView<?>) sortSpinnerView).setOnItemSelectedListener(null);
    sortSpinnerView = null;


    this.target = null;
  }
}
