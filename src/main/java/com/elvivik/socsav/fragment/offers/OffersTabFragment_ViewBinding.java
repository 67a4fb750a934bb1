/*
 * Binds the offers tab fragment's tab strip, pager and search box with ButterKnife, and wires the
 * search box click to the fragment. The raw search box view is kept so that unbind can detach its
 * listener before dropping every reference. unbind may run only once.
 */
package com.elvivik.socsav.fragment.offers;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.search.ui.SearchBox;

@SuppressWarnings({"unchecked", "UnusedParameters"})
public final class OffersTabFragment_ViewBinding<T extends OffersTabFragment>
  implements Unbinder {
  protected T target;

  private View searchBoxView;

  public OffersTabFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabs = finder.findRequiredViewAsType(source, R.id.offers_tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.offers_fragment_pager, "field 'viewPager'", ViewPager.class);
    // The search box is looked up once as a plain View and then cast, so the same view object
    // serves both the field and the click listener.
    View view = finder.findRequiredView(source, R.id.search_box, "field 'searchBox' and method 'onSearchBoxClicked'");
    target.searchBox = finder.castView(view, R.id.search_box, "field 'searchBox'", SearchBox.class);
    searchBoxView = view;
    view.setOnClickListener(new OffersTabFragment_SearchBoxClickListener(this, target));
  }

  @Override
  public final void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabs = null;
    target.viewPager = null;
    target.searchBox = null;

    // Clearing the listener removes the view's reference to the listener, which holds the
    // fragment.
    searchBoxView.setOnClickListener(null);
    searchBoxView = null;

    this.target = null;
  }
}
