/*
 * Fills the title field of a SelectPerkViewHolder from a source view on construction and nulls it
 * in unbind. Unbind can run only once.
 */
package com.elvivik.socsav.adapter.rewards;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

public final class SelectPerkUnbinder<T extends SelectPerkViewHolder> implements Unbinder {
    protected T target;

    public SelectPerkUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.title = finder.findRequiredViewAsType(source, R.id.select_perk_title, "field 'title'", TextView.class);
    }

    @Override public final void unbind() {
        T target = this.target;
        // A repeated unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;

        this.target = null;
    }
}
