package com.elvivik.socsav.scan;

import android.view.View;

import com.sothree.slidinguppanel.f_2;
import com.sothree.slidinguppanel.g_2;
import com.elvivik.socsav.R;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;

/**
 * Announces panel expand and collapse for accessibility; other states such as dragging stay
 * silent.
 */
public final class ScanPanelStateListener implements f_2 {
  @Override
  public void a(View panel, g_2 panelState) {
    switch (panelState) {
      case EXPANDED:
        AccessibilityAnnouncer.announceResource(panel, R.string.accessibility_barcode_search_expanded);
        break;
      case COLLAPSED:
        AccessibilityAnnouncer.announceResource(panel, R.string.accessibility_barcode_search_collapsed);
        break;
      default:
        break;
    }
  }
}
