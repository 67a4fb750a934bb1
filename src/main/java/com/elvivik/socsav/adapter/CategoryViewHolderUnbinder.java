/*
 * Assigns the category holder's image and name views when built, and clears them again on unbind.
 */
package com.elvivik.socsav.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class CategoryViewHolderUnbinder<T extends CategoriesAdapter$CategoryViewHolder> implements Unbinder {
   protected T target;

   public CategoryViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
      // string names the field in that error.
      target.image = finder.findRequiredViewAsType(source, R.id.category_image, "field 'image'", ImageView.class);
      target.name = finder.findRequiredViewAsType(source, R.id.category_name, "field 'name'", TextView.class);
   }

   @Override
   public final void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one nulls target.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.image = null;
         target.name = null;
         this.target = null;
      }
   }
}
