/*
 * Connects a CertificateView to its logo, title, barcode image and barcode number widgets. The
 * constructor looks each one up by id in source through the Butter Knife Finder and stores it on
 * target, and unbind clears those fields again. Every lookup is required, so a layout lacking one
 * of the ids fails at construction.
 */
package com.elvivik.socsav.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class CertificateViewBinding<T extends CertificateView> implements Unbinder {
  /**
   * Non-null from construction until unbind; a second unbind finds it null and throws.
   */
  protected T target;

  public CertificateViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.logo = finder.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.barcodeImage = finder.findRequiredViewAsType(source, R.id.barcode_img, "field 'barcodeImage'", ImageView.class);
    target.barcodeNumber = finder.findRequiredViewAsType(source, R.id.barcode_id, "field 'barcodeNumber'", TextView.class);
  }

  @Override public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logo = null;
    target.title = null;
    target.barcodeImage = null;
    target.barcodeNumber = null;

    this.target = null;
  }
}
