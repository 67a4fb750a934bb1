package com.elvivik.socsav.view.swipe;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v7.widget.helper.ItemTouchUIUtil;

/**
 * What a {@link SwipeTouchHelper} asks of the list: which rows move, where a swipe rests open and
 * where it deletes, and what happens on a move or a swipe. Drawing and clearing use the defaults
 * of {@link ItemTouchHelper.Callback}.
 */
public abstract class SwipeTouchCallback extends ItemTouchHelper.Callback {

    /** Moves and resets row views (the library's default). */
    public static final ItemTouchUIUtil uiUtil = getDefaultUIUtil();

    /** @return the drag and swipe directions of the row, from {@link #makeMovementFlags(int, int)} */
    public abstract int getMovementFlags(RecyclerView.ViewHolder holder);

    /**
     * Checked before a swipe starts. False keeps the row still even if its movement flags allow a
     * swipe.
     */
    public abstract boolean isSwipeable(RecyclerView.ViewHolder holder);

    /** @return the swipe distance in pixels past which a released row is swiped away */
    public abstract int getSwipeDeletePoint(RecyclerView.ViewHolder holder);

    /** @return the distance in pixels at which a released, not deleted row rests open */
    public abstract int getStickyPoint(RecyclerView.ViewHolder holder);

    /**
     * Called for each row the dragged one passes over. SwipeTouchHelper ignores the return value.
     */
    public abstract boolean onMove(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to);

    /**
     * SwipeTouchHelper puts the row back at rest right after this returns.
     */
    public abstract void onSwiped(RecyclerView.ViewHolder holder);

    /**
     * The library's longer forms forward to the short ones, so subclasses never see the
     * RecyclerView or the direction.
     */
    @Override
    public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder holder) {
        return getMovementFlags(holder);
    }

    @Override
    public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder from, final RecyclerView.ViewHolder to) {
        return onMove(from, to);
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder holder, final int direction) {
        onSwiped(holder);
    }
}
