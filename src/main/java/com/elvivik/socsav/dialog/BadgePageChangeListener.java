/*
 * Keeps the page indicator in step with the badge pager: each selected page index goes to the
 * indicator, while scroll progress and scroll-state changes are ignored.
 */
package com.elvivik.socsav.dialog;

import android.support.v4.view.ViewPager;

import com.elvivik.socsav.view.ViewPagerIndicator;

final class BadgePageChangeListener implements ViewPager.OnPageChangeListener {
    final BadgeEarnedDialogFragment fragment;
    final ViewPagerIndicator indicator;

    BadgePageChangeListener(BadgeEarnedDialogFragment fragment, ViewPagerIndicator indicator) {
        this.fragment = fragment;
        this.indicator = indicator;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // position is ViewPager's zero-based page index and is passed through unchanged.
        indicator.selectPage(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
