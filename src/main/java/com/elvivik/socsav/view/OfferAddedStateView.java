/*
 * Compound view showing whether an offer has been added. setAdded swaps the icon and its tint and
 * shows or hides a text label, and the flag survives through saved instance state. The icon and
 * label come from a layout that the constructor inflates and binds with ButterKnife.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;

public class OfferAddedStateView extends LinearLayout {

    @BindView(R.id.offer_state_image)
    ImageView stateImage;

    @BindView(R.id.offer_state_text)
    TextView stateText;

    private boolean isAdded;

    public OfferAddedStateView(final Context context) {
        this(context, null);
    }

    public OfferAddedStateView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfferAddedStateView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_offer_added_state, this);
        setOrientation(VERTICAL);
        // Binding must follow inflation, because setAdded dereferences stateImage and stateText.
        ButterKnife.bind(this);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final OfferAddedStateView$SavedState ss = new OfferAddedStateView$SavedState(superState);
        ss.added = this.isAdded;
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        if (!(state instanceof OfferAddedStateView$SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        final OfferAddedStateView$SavedState ss = (OfferAddedStateView$SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Restoring goes through setAdded rather than the field, so the icon, tint and label match
        // the saved flag after recreation.
        this.setAdded(ss.added);
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(final boolean isAdded) {
        this.isAdded = isAdded;

        // Added shows the remove label and tints both icon and text teal. Not added clears and
        // hides the label and tints the add icon red. Until setAdded is first called, the views
        // show whatever the layout defines.
        final Context context = stateImage.getContext();
        if (this.isAdded) {
            final int teal = ContextCompat.getColor(context, R.color.turtlewax_teal);
            stateText.setText(R.string.remove);
            stateText.setContentDescription(".");
            stateText.setVisibility(View.VISIBLE);
            stateText.setTextColor(teal);
            stateImage.setImageResource(R.drawable.ic_offer_added);
            stateImage.setColorFilter(teal);
        } else {
            stateText.setText(null);
            // GONE takes the label out of layout, so the vertical stack collapses to just the
            // icon.
            stateText.setVisibility(View.GONE);
            stateImage.setImageResource(R.drawable.ic_add_offer);
            stateImage.setColorFilter(ContextCompat.getColor(context, R.color.turtlewax_target_red));
        }
    }
}
