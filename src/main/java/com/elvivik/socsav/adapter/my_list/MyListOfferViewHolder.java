package com.elvivik.socsav.adapter.my_list;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Offer;

/**
 * ViewHolder which displays details of an offer stored in the list.
 */
public class MyListOfferViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fields are set by the generated binder; offerActionWidth is the base width in pixels of each
     * background button.
     */
    @BindView(R.id.offer_container) public View container;
    @BindView(R.id.background_actions) ViewStub backgroundActionsStub;
    @BindView(R.id.offer_image) ImageView image;
    @BindView(R.id.offer_title) TextView title;
    @BindView(R.id.offer_subtitle) TextView subtitle;
    @BindView(R.id.offer_expiration) TextView expiration;
    @BindView(R.id.offer_value) TextView value;
    @BindDimen(R.dimen.my_list_offer_action_width) int offerActionWidth;

    /**
     * Null until the stub is first shown; after that it is reused for the life of this holder.
     */
    MyListOfferViewHolder$BackgroundActionsViewHolder backgroundActions;
    final MyListOfferListener listener;
    Offer offer;

    /**
     * Creates the ViewHolder. The background actions view is inflated from a stub when first shown.
     * @param parent Offer view.
     * @param listener MyListOfferListener to notify with user events.
     */
    public MyListOfferViewHolder(View parent, MyListOfferListener listener) {
        super(parent);
        ButterKnife.bind(this, parent);
        this.listener = listener;
        // Tapping anywhere on the row reports holder.offer at tap time.
        parent.setOnClickListener(OfferItemClickListener.create(this, listener));
    }

    /**
     * Sets the background color of the content (image, title, subtitle) view back to a "normal" state.
     */
    public final void resetBackground() {
        container.setBackgroundResource(R.color.eden_white);
    }

    /**
     * Shows or hides the background view
     * @param isVisible {@code true} to show the background, {@code false} to hide it.
     */
    public final void setBackgroundActionsVisible(boolean isVisible) {
        if(isVisible) {
            // A ViewStub can inflate only once, so inflation is guarded by the null check.
            if(backgroundActions == null) {
                backgroundActions = new MyListOfferViewHolder$BackgroundActionsViewHolder(this, backgroundActionsStub.inflate());
            }
            backgroundActions.rootView.setVisibility(View.VISIBLE);
        } else {
            // Nothing to hide if the actions were never inflated.
            if(backgroundActions != null) {
                backgroundActions.rootView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Updates the content view and the background actions for the given swipe offset.
     * @param offset Pixel offset as a float.
     */
    public final void onSwipe(float offset) {
        // Moves the content view by the raw offset; the buttons react only past the sticky point.
        ViewCompat.setTranslationX(container, offset);
        if(backgroundActions != null) {
            MyListOfferViewHolder$BackgroundActionsViewHolder b = backgroundActions;
            final int prevState = b.state;
            // Only the part of the swipe beyond stickyPoint counts, clamped at zero: offset -120
            // with stickyPoint 80 gives 40.
            b.swipeOffset = Math.abs(offset) - b.stickyPoint;
            b.swipeOffset = Math.max(0, b.swipeOffset);
            if(b.swipeOffset > 0) {
                b.updateLayout();
                // Past swipeDeletePoint the row counts as deleting; this compares the full offset,
                // not the offset after stickyPoint.
                if (Math.abs(offset) > b.swipeDeletePoint) {
                    b.state = MyListOfferViewHolder$BackgroundActionsViewHolder.STATE_DELETING;
                } else {
                    b.state = MyListOfferViewHolder$BackgroundActionsViewHolder.STATE_SWIPING;
                }
            } else {
                b.state = MyListOfferViewHolder$BackgroundActionsViewHolder.STATE_RESETTING;
                // Reset the map view and its contents.
                if(b.mapOffset > 0) {
                    b.mapButtonText.setAlpha(1);
                    b.mapButtonText.setScaleX(1);
                    b.mapButtonText.setScaleY(1);
                    b.mapButtonIcon.setAlpha(1);
                    b.mapButtonIcon.setScaleX(1);
                    b.mapButtonIcon.setScaleY(1);
                    b.mapOffset = 0;
                    b.swipeOffset = 0;
                    b.updateLayout();
                }
                b.updateLayout();
            }

            // Animates only on a change between swiping and deleting: entering deleting hides the
            // map contents and leaving it shows them again.
            if(prevState == MyListOfferViewHolder$BackgroundActionsViewHolder.STATE_SWIPING
                    && b.state == MyListOfferViewHolder$BackgroundActionsViewHolder.STATE_DELETING) {
                b.animateButtons(false);
            } else if(prevState == MyListOfferViewHolder$BackgroundActionsViewHolder.STATE_DELETING
                    && b.state == MyListOfferViewHolder$BackgroundActionsViewHolder.STATE_SWIPING) {
                b.animateButtons(true);
            }

        }
    }
}
