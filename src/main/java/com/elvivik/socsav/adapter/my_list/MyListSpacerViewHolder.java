/*
 * Bare spacer row holder; it binds no views and only wraps itemView.
 */
package com.elvivik.socsav.adapter.my_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class MyListSpacerViewHolder extends RecyclerView.ViewHolder {
    public MyListSpacerViewHolder(View itemView) {
        super(itemView);
    }
}
