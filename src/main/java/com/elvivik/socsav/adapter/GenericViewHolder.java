/*
 * Holder that wraps any View subclass as its item view and adds no fields or binding.
 */
package com.elvivik.socsav.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class GenericViewHolder<T extends View> extends RecyclerView.ViewHolder {
    public GenericViewHolder(T itemView) {
        super(itemView);
    }
}
