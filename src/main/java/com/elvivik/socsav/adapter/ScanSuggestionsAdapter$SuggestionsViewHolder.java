package com.elvivik.socsav.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Holds the views of one suggestion row; all of them are filled by SuggestionsViewHolderUnbinder.
 */
class ScanSuggestionsAdapter$SuggestionsViewHolder extends RecyclerView.ViewHolder {

    @BindView
    public ImageView productImage;
    @BindView
    public TextView offerSavingsText;
    @BindView
    public TextView productTitleText;
    @BindView
    public TextView productDescriptionText;
    @BindView
    public TextView expDateText;
    @BindView
    public ImageView action;
    @BindView
    public RelativeLayout holderLayout;

    public ScanSuggestionsAdapter$SuggestionsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
