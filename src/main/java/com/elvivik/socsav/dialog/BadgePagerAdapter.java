/*
 * Pager adapter that shows one badge page for each entry of the dialog fragment's accomplishments
 * list, reading the list afresh on each call.
 */
package com.elvivik.socsav.dialog;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elvivik.socsav.fragment.BadgeEarnedFragment;

final class BadgePagerAdapter extends FragmentStatePagerAdapter {
    final BadgeEarnedDialogFragment fragment;

    public BadgePagerAdapter(BadgeEarnedDialogFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public final Fragment getItem(int position) {
        // Pages are rebuilt from the list whenever the state adapter re-creates them.
        return BadgeEarnedFragment.newInstance(fragment.accomplishments.get(position));
    }

    @Override
    public final int getCount() {
        return fragment.accomplishments.size();
    }
}
