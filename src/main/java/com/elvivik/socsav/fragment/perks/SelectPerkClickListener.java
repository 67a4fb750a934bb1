/*
 * Debounced click handler for the celebration screen's select-perk button.
 * DebouncingOnClickListener drops rapid repeat clicks and passes the others to doClick, which
 * calls the fragment's onSelectPerkClicked.
 */
package com.elvivik.socsav.fragment.perks;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SelectPerkClickListener extends DebouncingOnClickListener {
    final PerksCelebrationFragmentUnbinder owner;
    final PerksCelebrationFragment fragment;

     SelectPerkClickListener(PerksCelebrationFragmentUnbinder owner, PerksCelebrationFragment fragment) {
        super();
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.onSelectPerkClicked();
    }
}
