/*
 * Accessibility delegate that describes a ViewPagerIndicator's position from its numPages,
 * selectedIndex and contentDescription fields, read fresh on each callback. Events get the item
 * count and zero-based index, plus the page string and the description as separate text entries.
 * Node info gets a single text with the description appended.
 */
package com.elvivik.socsav.view;

import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.elvivik.socsav.R;

/**
 * Accessibility delegate which handles setting accessibility stuff for {@link ViewPagerIndicator}.
 */
final class ViewPagerIndicatorAccessibilityDelegate extends AccessibilityDelegateCompat {
    final ViewPagerIndicator indicator;

    ViewPagerIndicatorAccessibilityDelegate(ViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setItemCount(indicator.numPages);
        event.setCurrentItemIndex(indicator.selectedIndex);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        String pageAccessibility = describePage();
        if (!TextUtils.isEmpty(indicator.contentDescription)) {
            // Appended directly after the page string, with no separator.
            pageAccessibility += (String) indicator.contentDescription;
        }
        info.setText(pageAccessibility);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);
        event.getText().add(describePage());
        if (!TextUtils.isEmpty(indicator.contentDescription)) {
            event.getText().add(indicator.contentDescription);
        }
    }

    private String describePage() {
        // Converts to a 1-based page, so selectedIndex 2 of 5 formats with 3 and 5; after an empty
        // setPageCount it yields 0 and 0.
        int page = indicator.selectedIndex + 1;
        return indicator.getResources().getString(R.string.view_pager_indicator_accessibility, page, indicator.numPages);
    }
}
