/*
 * Controls the map and delete buttons revealed behind an offer row while it is swiped.
 * MyListOfferViewHolder.onSwipe writes swipeOffset and state here and calls updateLayout, which
 * resizes both buttons from swipeOffset and mapOffset. When the swipe crosses into or back out of
 * the delete zone, animateButtons fades and scales the map icon and text. Through
 * SwipeAnimatorUpdateListener, it also moves mapOffset between 0 and the action width. Button
 * clicks are forwarded to the parent holder's MyListOfferListener along with its bound offer.
 */
package com.elvivik.socsav.adapter.my_list;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.R;

final class MyListOfferViewHolder$BackgroundActionsViewHolder {

    /** Neutral state. */
    public static final int STATE_RESETTING = 0;
    /** User is currently swiping. */
    public static final int STATE_SWIPING = 1;
    /** User is currently deleting. */
    public static final int STATE_DELETING = 2;

    final View rootView;
    final MyListOfferViewHolder parent;

    @BindView(R.id.map_button) View mapButton;
    @BindView(R.id.map_icon) ImageView mapButtonIcon;
    @BindView(R.id.map_text) TextView mapButtonText;
    @BindView(R.id.delete_button) View deleteButton;

    /**
     * Pixel distance the row must travel before swipeOffset becomes positive. onSwipe subtracts it
     * from the absolute offset and clamps the result at 0.
     */
    @BindDimen(R.dimen.my_list_offer_sticky_point) int stickyPoint;
    /**
     * Absolute swipe distance beyond which onSwipe switches to STATE_DELETING.
     */
    @BindDimen(R.dimen.my_list_offer_swipe_delete_point) int swipeDeletePoint;

    /**
     * Pixels taken from the map button's width and added to the delete button's width. It is 0
     * when the map button is fully shown and offerActionWidth when it is fully hidden, and
     * SwipeAnimatorUpdateListener sets it during animation.
     */
    float mapOffset;
    /**
     * Swipe distance past stickyPoint; onSwipe clamps it so it is never negative.
     */
    float swipeOffset;
    int state;
    /**
     * Last animation started by animateButtons, kept so a later call can cancel it.
     */
    Animator animator;

    MyListOfferViewHolder$BackgroundActionsViewHolder(MyListOfferViewHolder parent, View root) {
        this.parent = parent;
        this.rootView = root;
        state = STATE_RESETTING;
        ButterKnife.bind(this, root);
    }

    /**
     * Forwards the offer currently bound to the parent holder to onOfferMapClicked.
     */
    @OnClick final void onMapButtonClicked() {
        final MyListOfferListener listener = parent.listener;
        final Offer offer = parent.offer;
        parent.getAdapterPosition();
        listener.onOfferMapClicked(offer);
    }

    @OnClick final void onDeleteButtonClicked() {
        // getAdapterPosition returns RecyclerView.NO_POSITION when the holder's position is not
        // known, and the listener receives that value unchanged.
        parent.listener.onOfferDelete(parent.offer, parent.getAdapterPosition());
    }

    /**
     * Updates the widths of the map and delete buttons and the padding of the delete button.
     */
    final void updateLayout() {
        // Example: with offerActionWidth 100, swipeOffset 20 and mapOffset 75, totalOffset is 95.
        // The delete button becomes 195 wide with 95 right padding, and the map button becomes 25
        // wide.
        final int totalOffset = (int) (swipeOffset + mapOffset);

        parent.backgroundActions.deleteButton.getLayoutParams().width = parent.offerActionWidth + totalOffset;
        parent.backgroundActions.deleteButton.setPadding(0, 0, totalOffset, 0);
        parent.backgroundActions.mapButton.getLayoutParams().width = parent.offerActionWidth - (int) mapOffset;
    }

    /**
     * Animates the map button contents in or out.
     * @param reveal If {@code true}, the map button contents fade and scale in. If {@code false}, they
     *               fade and scale out.
     */
    final void animateButtons(boolean reveal) {
        // Cancelling first stops two animations from writing mapOffset and the alpha and scale
        // values at the same time.
        if(animator != null && animator.isRunning()) {
            animator.cancel();
        }

        // Reveal runs from 0 to 1 and hide runs from 1 to 0; the same pair of values drives alpha,
        // scale and the map offset fraction.
        final float rampupStartValue = reveal? 0f : 1f;
        final float rampupEndValue = reveal? 1f : 0f;
        ObjectAnimator textAlpha = ObjectAnimator.ofFloat(mapButtonText, View.ALPHA,
                rampupStartValue, rampupEndValue);
        ObjectAnimator textScaleX = ObjectAnimator.ofFloat(mapButtonText, View.SCALE_X,
                rampupStartValue, rampupEndValue);
        ObjectAnimator textScaleY = ObjectAnimator.ofFloat(mapButtonText, View.SCALE_Y,
                rampupStartValue, rampupEndValue);
        ObjectAnimator iconAlpha = ObjectAnimator.ofFloat(mapButtonIcon, View.ALPHA,
                rampupStartValue, rampupEndValue);
        ObjectAnimator iconScaleX = ObjectAnimator.ofFloat(mapButtonIcon, View.SCALE_X,
                rampupStartValue, rampupEndValue);
        ObjectAnimator iconScaleY = ObjectAnimator.ofFloat(mapButtonIcon, View.SCALE_Y,
                rampupStartValue, rampupEndValue);
        // SwipeAnimatorUpdateListener turns this fraction into mapOffset = width × (1 − fraction).
        // Hiding (1 to 0) therefore collapses the map button to zero width and widens the delete
        // button by the same amount.
        ValueAnimator va = ValueAnimator.ofFloat(rampupStartValue, rampupEndValue);
        va.addUpdateListener(SwipeAnimatorUpdateListener.create(this));

        final AnimatorSet animationSet = new AnimatorSet();
        // The set's duration applies to every child, so all seven animations run together for 200
        // ms.
        animationSet.setDuration(200);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.play(textAlpha)
                .with(textScaleX)
                .with(textScaleY)
                .with(iconAlpha)
                .with(iconScaleX)
                .with(iconScaleY)
                .with(va);
        animationSet.start();

        animator = animationSet;
    }
}
