/*
 * Binds a help-center row holder. The constructor finds the required question and answer TextViews
 * in the source and sets them on the holder, and unbind nulls both fields and drops the holder.
 */
package com.elvivik.socsav.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elvivik.socsav.R;

/**
 * Binds the views in HelpCenterViewHolder
 */
public final class HelpCenterViewHolderBinding<T extends HelpCenterViewHolder> implements Unbinder
{
    protected T holder;

    public HelpCenterViewHolderBinding(T holder, Finder finder, Object source)
    {
        this.holder = holder;

        holder.question = finder.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
        holder.answer = finder.findRequiredViewAsType(source, R.id.answer, "field 'answer'", TextView.class);
    }

    @Override
    public final void unbind()
    {
        T holder = this.holder;
        // Unbinding twice throws, because the first call already cleared the holder.
        if (holder == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        holder.question = null;
        holder.answer = null;

        this.holder = null;
    }
}
