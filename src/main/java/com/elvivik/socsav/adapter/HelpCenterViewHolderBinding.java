package com.elvivik.socsav.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.elvivik.socsav.R;

/**
 * Binds the views in HelpCenterViewHolder
 */
public final class HelpCenterViewHolderBinding<T extends HelpCenterViewHolder> implements Unbinder
{
    protected T holder;

    public HelpCenterViewHolderBinding(T holder, c_2 finder, Object source)
    {
        this.holder = holder;

        // Both views are looked up at construction and must exist in the row layout.
        holder.question = finder.a(source, R.id.question, "field 'question'", TextView.class);
        holder.answer = finder.a(source, R.id.answer, "field 'answer'", TextView.class);
    }

    @Override
    public final void a()
    {
        T holder = this.holder;
        // Clearing is one-shot; a second call throws.
        if (holder == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        holder.question = null;
        holder.answer = null;

        this.holder = null;
    }
}
