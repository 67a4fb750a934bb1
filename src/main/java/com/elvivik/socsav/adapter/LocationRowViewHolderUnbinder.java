/*
 * Assigns the location row's name and address text views when built, and clears them on unbind.
 */
package com.elvivik.socsav.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class LocationRowViewHolderUnbinder<T extends LocationSearchAdapter$LocationRowHolder> implements Unbinder {
   protected T target;

   public LocationRowViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // Both lookups are required: a missing id or a wrong view type throws, naming the field from
      // the quoted string.
      target.name = finder.findRequiredViewAsType(source, R.id.location_name, "field 'name'", TextView.class);
      target.address = finder.findRequiredViewAsType(source, R.id.location_address, "field 'address'", TextView.class);
   }

   @Override
   public final void unbind() {
      T target = this.target;
      // Calling unbind twice throws, because the first call nulls target.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.name = null;
         target.address = null;
         this.target = null;
      }
   }
}
