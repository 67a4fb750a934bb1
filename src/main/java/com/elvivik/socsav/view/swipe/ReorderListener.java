package com.elvivik.socsav.view.swipe;

/**
 * Told when a dragged row passes over another one.
 */
public interface ReorderListener {

    /**
     * @param fromPosition adapter position of the dragged row
     * @param toPosition   adapter position of the row it passed over
     * @return {@code true} if the rows were swapped
     */
    boolean onItemMoved(int fromPosition, int toPosition);
}
