/*
 * Bare placeholder row holder; it binds no views and only wraps itemView for the RecyclerView.
 */
package com.elvivik.socsav.adapter.my_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class MyListPlaceholderViewHolder extends RecyclerView.ViewHolder {
    public MyListPlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
