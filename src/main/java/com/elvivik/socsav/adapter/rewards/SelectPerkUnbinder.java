package com.elvivik.socsav.adapter.rewards;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.elvivik.socsav.R;

public final class SelectPerkUnbinder<T extends SelectPerkViewHolder> implements Unbinder {
    protected T target;

    /**
     * Binds the single title view of the header row.
     */
    public SelectPerkUnbinder(T target, c_2 finder, Object source) {
        this.target = target;

        target.title = finder.a(source, R.id.select_perk_title, "field 'title'", TextView.class);
    }

    @Override public final void a() {
        T target = this.target;
        // A second unbind throws, since the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;

        this.target = null;
    }
}
