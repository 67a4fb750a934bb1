/*
 * Contract for a component that injects an InStoreMapFragment.
 */
package com.elvivik.socsav.instore;

import com.elvivik.socsav.fragment.list.InStoreMapFragment;

public interface InStoreMapFragmentInjector {
	void inject(InStoreMapFragment fragment);
}
