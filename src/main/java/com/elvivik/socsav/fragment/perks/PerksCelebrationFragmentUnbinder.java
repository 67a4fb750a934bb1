/*
 * Binds the celebration screen's select-perk button to a debounced click handler and releases it
 * again. The constructor finds the required view and attaches a SelectPerkClickListener that calls
 * onSelectPerkClicked. unbind detaches the listener, drops both references and may run only once.
 */
package com.elvivik.socsav.fragment.perks;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class PerksCelebrationFragmentUnbinder<T extends PerksCelebrationFragment> implements Unbinder {
    protected T target;

    private View selectPerkView;

    public PerksCelebrationFragmentUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no R.id.select_perk view, and the description
        // text is used in that error.
        view = finder.findRequiredView(source, R.id.select_perk, "method 'onSelectPerkClicked'");
        selectPerkView = view;
        view.setOnClickListener(new SelectPerkClickListener(this, target));
    }

    @Override
    public final void unbind() {
        // A second unbind throws, because the first one clears target.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        
        selectPerkView.setOnClickListener(null);
        selectPerkView = null;

        this.target = null;
    }
}
