/*
 * Forwards a click on the offers tab's search box to the fragment's onSearchBoxClicked handler. As
 * a ButterKnife DebouncingOnClickListener, it ignores clicks that arrive too quickly after one
 * that was already handled.
 */
package com.elvivik.socsav.fragment.offers;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OffersTabFragment_SearchBoxClickListener extends DebouncingOnClickListener {
  final OffersTabFragment_ViewBinding binder;
  final OffersTabFragment fragment;

	OffersTabFragment_SearchBoxClickListener(OffersTabFragment_ViewBinding binder, OffersTabFragment fragment) { super(); 
		this.binder = binder;
		this.fragment = fragment;
	}

	@Override
	public final void doClick(View view) {
		this.fragment.onSearchBoxClicked();
	}
}
