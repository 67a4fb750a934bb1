/*
 * Swipe-and-drag policy for the My List RecyclerView, built on SwipeTouchCallback. Only
 * MyListOfferViewHolder rows get movement flags, can be swiped and get custom drawing; every other
 * holder falls back to the superclass in onSelectedChanged, clearView, onChildDraw and
 * onChildDrawOver. Moves and swipes are forwarded as adapter positions to the optional
 * ReorderListener and SwipeListener, while the row itself follows the horizontal offset through
 * onSwipe(dX) and is returned to offset 0 when the interaction ends.
 */
package com.elvivik.socsav.fragment.list;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvivik.socsav.R;
import com.elvivik.socsav.adapter.my_list.MyListOfferViewHolder;
import com.elvivik.socsav.view.swipe.ReorderListener;
import com.elvivik.socsav.view.swipe.SwipeListener;
import com.elvivik.socsav.view.swipe.SwipeTouchCallback;

public final class MyListSwipeCallback extends SwipeTouchCallback {
    /**
     * Either listener may be null: onMove then reports false and onSwiped does nothing.
     */
    private ReorderListener reorderListener;
    private SwipeListener swipeListener;

    public MyListSwipeCallback(final ReorderListener reorderListener, final SwipeListener swipeListener) {
        this.reorderListener = reorderListener;
        this.swipeListener = swipeListener;
    }

    @Override
    public final int getMovementFlags(final RecyclerView.ViewHolder holder) {
        final boolean myListHolder = holder instanceof MyListOfferViewHolder;
        // only offer rows can be dragged or swiped
        final int drags = myListHolder ? 3 : 0;
        // Non-offer rows get zero for both drag and swipe flags, so makeMovementFlags gives them
        // no movement at all.
        final int swipe = myListHolder ? 4 : 0;
        return makeMovementFlags(drags, swipe);
    }

    @Override
    public final boolean isSwipeable(final RecyclerView.ViewHolder holder) {
        return holder instanceof MyListOfferViewHolder;
    }

    @Override
    public final int getSwipeDeletePoint(final RecyclerView.ViewHolder holder) {
        // The delete and sticky thresholds come from dimension resources, converted to whole
        // pixels through the row's own context on each call, so they scale with screen density.
        return holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.my_list_offer_swipe_delete_point);
    }

    @Override
    public final int getStickyPoint(final RecyclerView.ViewHolder holder) {
        return holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.my_list_offer_sticky_point);
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public final float getSwipeEscapeVelocity(final float defaultValue) {
        // Returning the largest float means no real fling velocity can reach this threshold.
        return Float.MAX_VALUE;
    }

    @Override
    public final boolean onMove(final RecyclerView.ViewHolder viewSpot, final RecyclerView.ViewHolder desired) {
        // Without a reorder listener the move is refused; otherwise the listener decides, given
        // the source and target adapter positions.
        return reorderListener != null && reorderListener.onItemMoved(viewSpot.getAdapterPosition(), desired.getAdapterPosition());
    }

    @Override
    public final void onSwiped(final RecyclerView.ViewHolder holder) {
        if (swipeListener != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row's data changed
            // since layout, and the listener receives that value unchanged.
            swipeListener.onItemSwiped(holder.getAdapterPosition());
        }
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder holder, final int state) {
        if (holder instanceof MyListOfferViewHolder) {
            final MyListOfferViewHolder myListOffer = ((MyListOfferViewHolder) holder);
            // State 2 only resets the background, while state 1 also reveals the background
            // actions behind the row; any other state leaves an offer row untouched and skips the
            // superclass.
            if (state == 2) {
                myListOffer.resetBackground();
            }
            if (state == 1) {
                myListOffer.resetBackground();
                myListOffer.setBackgroundActionsVisible(true);
            }
            final View container = myListOffer.container;
        } else {
            super.onSelectedChanged(holder, state);
        }
    }

    @Override
    public final void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof MyListOfferViewHolder) {
            final MyListOfferViewHolder myListOffer = (MyListOfferViewHolder) viewHolder;
            // reset holder to pre drawn state, ready for the next swipe
            myListOffer.container.setBackground(null);
            myListOffer.setBackgroundActionsVisible(false);
            SwipeTouchCallback.uiUtil.clearView(myListOffer.container);
            // Passing 0 returns the row's content to its resting horizontal offset, undoing
            // whatever dX the last draw applied.
            myListOffer.onSwipe(0f);
        } else {
            super.clearView(recyclerView, viewHolder);
        }
    }

    @Override
    public final void onChildDraw(final Canvas canvas, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        // Only states 1 and 3 are drawn by moving the row through onSwipe; for offer rows in other
        // states, and for all other holders, the superclass draws instead.
        if (viewHolder instanceof MyListOfferViewHolder && (actionState == 1 || actionState == 3)) {
            final MyListOfferViewHolder myListOffer = (MyListOfferViewHolder) viewHolder;
            // keep the swiped content matching the horizontal offset
            myListOffer.onSwipe(dX);
        } else {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public final void onChildDrawOver(final Canvas canvas, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        if (viewHolder instanceof MyListOfferViewHolder && (actionState == 1 || actionState == 3)) {
            final MyListOfferViewHolder myListOffer = (MyListOfferViewHolder) viewHolder;
            // Both the normal and the over-draw pass apply the same dX, so the row ends each frame
            // at the latest offset whichever pass runs last.
            myListOffer.onSwipe(dX);
        } else {
            super.onChildDrawOver(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
