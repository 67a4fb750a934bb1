/*
 * Binds the toolbar, sliding panel, barcode viewfinder and two text views of a ScanActivity by id,
 * and nulls them all on unbind.
 */
package com.elvivik.socsav.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.elvivik.socsav.R;
import com.elvivik.socsav.scan.ui.BarcodeScannerView;

public final class ScanActivityBinding<T extends ScanActivity> implements Unbinder {
  protected T target;

  public ScanActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class fails here in the
    // constructor rather than later as a null field.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.slidingPanelLayout = finder.findRequiredViewAsType(source, R.id.sliding_panel_root, "field 'slidingPanelLayout'", SlidingUpPanelLayout.class);
    target.viewfinderView = finder.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", BarcodeScannerView.class);
    target.or = finder.findRequiredViewAsType(source, R.id.or, "field 'or'", TextView.class);
    target.scanReceiptMessage = finder.findRequiredViewAsType(source, R.id.scan_receipt_message, "field 'scanReceiptMessage'", TextView.class);
  }

  @Override
  public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.slidingPanelLayout = null;
    target.viewfinderView = null;
    target.or = null;
    target.scanReceiptMessage = null;

    // Clearing target last is what makes a second unbind call hit the IllegalStateException check
    // above.
    this.target = null;
  }
}
