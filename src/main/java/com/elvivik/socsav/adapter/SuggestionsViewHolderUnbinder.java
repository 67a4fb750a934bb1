/*
 * Fills and later clears the seven views of a scan suggestion holder for ButterKnife. The
 * constructor looks up each view by id with findRequiredViewAsType, which throws if the id is
 * absent or the view has another type. The quoted string names the field in that error.
 */
package com.elvivik.socsav.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class SuggestionsViewHolderUnbinder<T extends ScanSuggestionsAdapter$SuggestionsViewHolder> implements Unbinder {
   protected T target;

   public SuggestionsViewHolderUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      target.productImage = finder.findRequiredViewAsType(source, R.id.productImage, "field 'productImage'", ImageView.class);
      target.offerSavingsText = finder.findRequiredViewAsType(source, R.id.offerSavingsText, "field 'offerSavingsText'", TextView.class);
      target.productTitleText = finder.findRequiredViewAsType(source, R.id.productTitleText, "field 'productTitleText'", TextView.class);
      target.productDescriptionText = finder.findRequiredViewAsType(source, R.id.productDescriptionText, "field 'productDescriptionText'", TextView.class);
      target.expDateText = finder.findRequiredViewAsType(source, R.id.expDateText, "field 'expDateText'", TextView.class);
      target.action = finder.findRequiredViewAsType(source, R.id.action, "field 'action'", ImageView.class);
      // The parentLayout id is assigned to the holderLayout field.
      target.holderLayout = finder.findRequiredViewAsType(source, R.id.parentLayout, "field 'holderLayout'", RelativeLayout.class);
   }

   @Override
   public final void unbind() {
      T target = this.target;
      // Unbind works once: it nulls target, so a second call finds null and throws.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.productImage = null;
         target.offerSavingsText = null;
         target.productTitleText = null;
         target.productDescriptionText = null;
         target.expDateText = null;
         target.action = null;
         target.holderLayout = null;
         // The views are nulled through the local copy first, and clearing target last drops the
         // holder reference.
         this.target = null;
      }
   }
}
