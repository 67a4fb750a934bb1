package com.elvivik.socsav.view.swipe;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Swipe and drag for the rows of a list, driven by a {@link SwipeTouchCallback}. A row swiped past
 * its delete point is reported through {@link SwipeTouchCallback#onSwiped}; a row released before
 * it rests open at its sticky point, showing what lies behind it, until it is swiped back or the
 * list is touched elsewhere. A long press starts a drag, and each row the dragged one passes over
 * is reported through {@link SwipeTouchCallback#onMove}.
 */
public class SwipeTouchHelper extends RecyclerView.ItemDecoration
        implements RecyclerView.OnItemTouchListener, RecyclerView.OnChildAttachStateChangeListener {

    private final SwipeTouchCallback callback;
    private RecyclerView recyclerView;
    private GestureDetector gestureDetector;
    private int touchSlop;

    /**
     * The row being swiped, resting open or dragged. It is null when every row rests.
     */
    private RecyclerView.ViewHolder selected;
    private int actionState = ItemTouchHelper.ACTION_STATE_IDLE;
    /** Whether the finger moves the selected row (an open row rests without it). */
    private boolean active;

    /** Horizontal offset of the selected row while it is swiped or open. */
    public float dx;
    private float dy;
    /**
     * The offset when the finger went down on the open row, so a new swipe continues from where
     * that row rests.
     */
    private float startDx;
    private float initialX;
    private float initialY;
    /**
     * The dragged row's top at the long press. Together with dragY, the finger's vertical travel
     * since then, it gives where the row is drawn.
     */
    private int dragStartTop;
    private float dragY;

    public SwipeTouchHelper(final SwipeTouchCallback callback) {
        this.callback = callback;
    }

    /**
     * Must be called before any touch reaches the list, because the touch methods use the slop and
     * gesture detector set here.
     */
    public void attachToRecyclerView(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        gestureDetector = new GestureDetector(recyclerView.getContext(), new LongPressListener());
        recyclerView.addItemDecoration(this);
        recyclerView.addOnItemTouchListener(this);
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    /**
     * Selects the row for a swipe or a drag; {@code null} puts the selected row back at rest.
     */
    public void select(final RecyclerView.ViewHolder holder, final int actionState) {
        // The old row is reset only when another row, or null, takes its place.
        if (selected != null && selected != holder) {
            // drawn at rest once, then cleared, as the library's recover animation ends
            callback.onChildDraw(new Canvas(), recyclerView, selected, 0f, 0f, this.actionState, false);
            callback.clearView(recyclerView, selected);
        }
        // Offsets reset only on a change of row, so selecting the open row again keeps its resting
        // offset.
        if (holder != selected) {
            dx = 0f;
            dy = 0f;
        }
        selected = holder;
        // A null holder is always idle, whatever state was passed.
        this.actionState = holder == null ? ItemTouchHelper.ACTION_STATE_IDLE : actionState;
        if (holder == null) {
            active = false;
        } else {
            // onSelectedChanged is skipped for null, because the old row was already cleared
            // above.
            callback.onSelectedChanged(holder, actionState);
        }
        recyclerView.invalidate();
    }

    /**
     * Settles a released swipe: past the delete point the row is swiped away; an offset short of
     * it rests open at the sticky point; no offset puts the row back.
     */
    public void applySwipe(final RecyclerView.ViewHolder holder) {
        // Compares the absolute offset, so one point serves left and right swipes. An offset
        // exactly at the point rests open.
        if (Math.abs(dx) > callback.getSwipeDeletePoint(holder)) {
            callback.onSwiped(holder);
            select(null, ItemTouchHelper.ACTION_STATE_IDLE);
        } else if (dx != 0f) {
            // Keeps the side of the swipe. For example, dx -37 with a sticky point of 120 rests at
            // -120.
            dx = Math.signum(dx) * callback.getStickyPoint(holder);
            recyclerView.invalidate();
        } else {
            select(null, ItemTouchHelper.ACTION_STATE_IDLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final RecyclerView rv, final MotionEvent event) {
        // Fed every intercepted event, so a long press is seen while nothing is selected.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                startDx = 0f;
                if (selected != null) {
                    // A touch on the open row resumes its swipe from the resting offset. A touch
                    // anywhere else closes it.
                    if (findHolder(initialX, initialY) == selected) {
                        startDx = dx;
                    } else {
                        select(null, ItemTouchHelper.ACTION_STATE_IDLE);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A swipe starts only after enough sideways travel. Until then the list keeps the
                // events.
                if (!active) {
                    startSwipe(event);
                }
                break;
            default:
                break;
        }
        // The event that made the helper active is handled here. Later events reach onTouchEvent
        // directly.
        if (active) {
            onTouchEvent(rv, event);
        }
        return active;
    }

    @Override
    public void onTouchEvent(final RecyclerView rv, final MotionEvent event) {
        if (selected == null) {
            return;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    // The offset counts from the resting point. For example, open at -120 with the
                    // finger moving +50 gives -70.
                    dx = clampSwipe(startDx + event.getX() - initialX);
                } else {
                    // Only vertical travel moves a dragged row.
                    dragY = event.getY() - initialY;
                    moveIfNeeded();
                }
                rv.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Cleared first, so a row that stays open no longer follows the finger.
                active = false;
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    applySwipe(selected);
                } else {
                    select(null, ItemTouchHelper.ACTION_STATE_IDLE);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel puts even an open row back, without reporting a swipe.
                select(null, ItemTouchHelper.ACTION_STATE_IDLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(final boolean disallowIntercept) {
        // A child taking the gesture closes a row resting open. A row under a moving finger is
        // kept.
        if (disallowIntercept && !active) {
            select(null, ItemTouchHelper.ACTION_STATE_IDLE);
        }
    }

    @Override
    public void onDraw(final Canvas canvas, final RecyclerView parent, final RecyclerView.State state) {
        if (selected != null) {
            // Recomputed every frame, since the list may have moved the row after a swap.
            updateDragOffset();
            callback.onChildDraw(canvas, parent, selected, dx, dy, actionState, active);
        }
    }

    @Override
    public void onDrawOver(final Canvas canvas, final RecyclerView parent, final RecyclerView.State state) {
        if (selected != null) {
            callback.onChildDrawOver(canvas, parent, selected, dx, dy, actionState, active);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(final View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(final View view) {
        // a recycled row must not keep the selected row's offset
        if (selected != null && selected.itemView == view) {
            select(null, ItemTouchHelper.ACTION_STATE_IDLE);
        }
    }

    private void startSwipe(final MotionEvent event) {
        final float moveX = event.getX() - initialX;
        final float moveY = event.getY() - initialY;
        // Needs horizontal travel past the slop and greater than the vertical travel, so a
        // vertical scroll never starts a swipe. Equal travel does not start one either.
        if (Math.abs(moveX) <= touchSlop || Math.abs(moveX) <= Math.abs(moveY)) {
            return;
        }
        // The row is found at the touch-down point, not at the finger's current point.
        final RecyclerView.ViewHolder holder = findHolder(initialX, initialY);
        if (holder == null || !callback.isSwipeable(holder) || swipeDirections(holder) == 0) {
            return;
        }
        // Swiping the open row keeps it selected with its offset.
        if (holder != selected) {
            select(holder, ItemTouchHelper.ACTION_STATE_SWIPE);
        }
        active = true;
    }

    private float clampSwipe(final float offset) {
        final int directions = swipeDirections(selected);
        // A direction the flags disallow pins the row at 0.
        if (offset < 0 && (directions & ItemTouchHelper.LEFT) == 0) {
            return 0f;
        }
        if (offset > 0 && (directions & ItemTouchHelper.RIGHT) == 0) {
            return 0f;
        }
        return offset;
    }

    private int swipeDirections(final RecyclerView.ViewHolder holder) {
        final int flags = callback.getMovementFlags(recyclerView, holder);
        // Movement flags hold one byte per action state, and the swipe byte sits
        // ACTION_STATE_SWIPE * 8 bits up.
        return (flags >> (ItemTouchHelper.ACTION_STATE_SWIPE * 8)) & 0xFF;
    }

    private int dragDirections(final RecyclerView.ViewHolder holder) {
        final int flags = callback.getMovementFlags(recyclerView, holder);
        return (flags >> (ItemTouchHelper.ACTION_STATE_DRAG * 8)) & 0xFF;
    }

    private void updateDragOffset() {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // Where the finger has taken the row, minus where the layout puts it now. For example,
            // start top 300 plus drag 80, with the row now at 340, gives dy 40.
            dy = dragStartTop + dragY - selected.itemView.getTop();
        }
    }

    /**
     * Swaps the dragged row with the row under its centre, once the list has laid out the last
     * swap.
     */
    private void moveIfNeeded() {
        // Waits for the layout after a swap, or the same pair would be swapped again from stale
        // positions.
        if (recyclerView.isLayoutRequested()) {
            return;
        }
        updateDragOffset();
        final View view = selected.itemView;
        // The row's visible centre: its laid-out top plus the drag offset plus half its height.
        final float centreY = view.getTop() + dy + view.getHeight() / 2f;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            final View child = recyclerView.getChildAt(i);
            if (child != view && centreY >= child.getTop() && centreY < child.getBottom()) {
                final RecyclerView.ViewHolder target = recyclerView.getChildViewHolder(child);
                // A row without an adapter position, such as one being removed, is not a swap
                // target.
                if (target.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    callback.onMove(recyclerView, selected, target);
                }
                // Stops at the first row hit, so there is at most one swap per move event.
                return;
            }
        }
    }

    RecyclerView.ViewHolder findHolder(final float x, final float y) {
        final View child = recyclerView.findChildViewUnder(x, y);
        return child == null ? null : recyclerView.getChildViewHolder(child);
    }

    /**
     * Starts a drag on a long press of a row that can be dragged.
     */
    private final class LongPressListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public void onLongPress(final MotionEvent event) {
            final RecyclerView.ViewHolder holder = findHolder(event.getX(), event.getY());
            // A drag needs both the callback's long-press switch and a drag direction in the row's
            // flags.
            if (holder == null || !callback.isLongPressDragEnabled() || dragDirections(holder) == 0) {
                return;
            }
            select(holder, ItemTouchHelper.ACTION_STATE_DRAG);
            // The start point and top are reset, so drag travel counts from the long press rather
            // than the touch-down.
            active = true;
            initialX = event.getX();
            initialY = event.getY();
            dragY = 0f;
            dragStartTop = holder.itemView.getTop();
            recyclerView.invalidate();
        }
    }
}
