/*
 * Draws one dot ImageView per page in a horizontal row and marks the current page's dot as
 * selected, so a selector drawable can show it differently. setPageCount rebuilds the dots and
 * clamps the selection, and selectPage moves it. Both keep numPages and selectedIndex up to date,
 * and the accessibility delegate and dispatchPopulateAccessibilityEvent read these fields to
 * announce the page.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvivik.socsav.R;
import com.elvivik.socsav.Styleables;

/**
 * Row of dot indicators for paged content. setPageCount builds the dots and selectPage should be called whenever the
 * current page changes.
 */
public class ViewPagerIndicator extends LinearLayout {
    int numPages;
    int selectedIndex;
    CharSequence contentDescription;

    private AccessibilityDelegateCompat accessibilityDelegate = new ViewPagerIndicatorAccessibilityDelegate(this);

    private int size;
    private int dotSelector;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, Styleables.ViewPagerIndicator, 0, 0);
        try {
            // index 0: dot size, index 1: dot selector drawable
            size = array.getDimensionPixelSize(0, 0);
            dotSelector = array.getResourceId(1, -1);
        } finally {
            array.recycle();
        }
        ViewCompat.setAccessibilityDelegate(this, accessibilityDelegate);
    }

    public void setPageCount(int numPages) {
        this.numPages = numPages;
        removeAllViews();
        for (int i = 0; i < numPages; i++) {
            ImageView image = new ImageView(getContext(), null);
            image.setImageResource(dotSelector);
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                // Every dot after the first gets a left margin equal to the dot size, so 3 pages
                // at 10px make 3 dots with 10px gaps, 50px wide.
                params.setMargins(size, 0, 0, 0);
            }
            image.setLayoutParams(params);
            addView(image);
        }
        // Shrinking below the selection clamps it to the last page, so index 4 with 3 pages
        // becomes 2; with 0 pages it becomes -1.
        if (selectedIndex >= this.numPages) {
            selectedIndex = this.numPages - 1;
        }
        selectPage(selectedIndex);
        requestLayout();
    }

    public void selectPage(int index) {
        selectedIndex = index;
        for (int i = 0; i < numPages; i++) {
            // Only the first numPages children are visited, and an index outside 0..numPages-1
            // leaves every dot unselected.
            getChildAt(i).setSelected(i == index);
        }
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        // Kept for accessibility text only; super is not called, so the view's own description is
        // left unchanged.
        this.contentDescription = contentDescription;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.dispatchPopulateAccessibilityEvent(event);

        // The page is 1-based, so index 0 of 3 pages formats with 1 and 3.
        int page = selectedIndex + 1;
        String pageAccessibility = getResources().getString(R.string.view_pager_indicator_accessibility, page, numPages);

        event.getText().add(pageAccessibility);
        if (contentDescription != null && !TextUtils.isEmpty(contentDescription)) {
            event.getText().add(contentDescription);
        }
        // Returning true reports the event as fully populated.
        return true;
    }

    @Override
    public void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);
    }
}
