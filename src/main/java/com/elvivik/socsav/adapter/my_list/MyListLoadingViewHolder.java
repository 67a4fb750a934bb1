/*
 * Bare holder for a loading row; it binds no views and only wraps itemView for the RecyclerView.
 */
package com.elvivik.socsav.adapter.my_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class MyListLoadingViewHolder extends RecyclerView.ViewHolder {
    public MyListLoadingViewHolder(View itemView) {
        super(itemView);
    }
}
