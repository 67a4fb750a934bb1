/*
 * Sliding-panel listener that makes an accessibility announcement on the panel view when it
 * settles expanded or collapsed, each with its own string resource.
 */
package com.elvivik.socsav.scan;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.SimplePanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.elvivik.socsav.R;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;

public final class ScanPanelStateListener extends SimplePanelSlideListener {
  @Override
  public void onPanelStateChanged(View panel, PanelState previousState, PanelState panelState) {
    switch (panelState) {
      case EXPANDED:
        AccessibilityAnnouncer.announceResource(panel, R.string.accessibility_barcode_search_expanded);
        break;
      case COLLAPSED:
        AccessibilityAnnouncer.announceResource(panel, R.string.accessibility_barcode_search_collapsed);
        break;
      // Any other state announces nothing, so intermediate states such as dragging stay silent.
      default:
        break;
    }
  }
}
