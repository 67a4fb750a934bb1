/*
 * Holds the views of one suggestion row, bound from itemView on creation, together with the
 * suggestion last stored in it and a text color resolved once per holder from resources. The
 * fields are package-private, so code in this package can read and set them directly.
 */
package com.elvivik.socsav.search.ui;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;
import com.elvivik.socsav.search.SearchSuggestion;

public class SuggestionViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.suggestion_container)
    View container;
    @BindView(R.id.suggestion_text)
    TextView suggestionText;
    @BindView(R.id.suggestion_type_icon)
    ImageView typeIcon;

    SearchSuggestion suggestion;
    int suggestionColor;

    public SuggestionViewHolder(final View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        suggestionColor = ContextCompat.getColor(itemView.getContext(), R.color.turtlewax_dark_gray);
    }
}
