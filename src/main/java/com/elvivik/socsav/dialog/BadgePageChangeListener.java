package com.elvivik.socsav.dialog;

import android.support.v4.view.dq;

import com.elvivik.socsav.view.ViewPagerIndicator;

/**
 * Keeps the page indicator in step with the pager; only the page-selected callback does work.
 */
final class BadgePageChangeListener implements dq {
    final BadgeEarnedDialogFragment fragment;
    final ViewPagerIndicator indicator;

    BadgePageChangeListener(BadgeEarnedDialogFragment fragment, ViewPagerIndicator indicator) {
        this.fragment = fragment;
        this.indicator = indicator;
    }

    @Override
    public final void a(int position, float positionOffset) {
    }

    @Override
    public final void b(int position) {
        // The position goes to the indicator unchanged, so both must count pages from the same
        // start.
        indicator.selectPage(position);
    }

    @Override
    public final void a(int position) {
    }
}
