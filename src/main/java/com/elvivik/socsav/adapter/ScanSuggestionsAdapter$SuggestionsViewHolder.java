/*
 * Holds the seven views of one scan suggestion row, all bound through ButterKnife in the
 * constructor. The parent layout receives the row's combined content description from the adapter.
 */
package com.elvivik.socsav.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.elvivik.socsav.R;

class ScanSuggestionsAdapter$SuggestionsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.productImage)
    public ImageView productImage;
    @BindView(R.id.offerSavingsText)
    public TextView offerSavingsText;
    @BindView(R.id.productTitleText)
    public TextView productTitleText;
    @BindView(R.id.productDescriptionText)
    public TextView productDescriptionText;
    @BindView(R.id.expDateText)
    public TextView expDateText;
    @BindView(R.id.action)
    public ImageView action;
    /**
     * The field is named holderLayout but is bound to the parentLayout id.
     */
    @BindView(R.id.parentLayout)
    public RelativeLayout holderLayout;

    public ScanSuggestionsAdapter$SuggestionsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
