/*
 * Holds a row's close view and expired text view. ButterKnife.bind in the constructor fills both
 * fields from itemView, so they are set once construction returns.
 */
package com.elvivik.socsav.adapter.my_list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;

class ExpiredViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.expired_close) View closeButton;
    @BindView(R.id.expired_text) TextView expiredText;

    public ExpiredViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
