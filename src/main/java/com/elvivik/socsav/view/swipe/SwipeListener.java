package com.elvivik.socsav.view.swipe;

/**
 * Told when a row is swiped past its delete point.
 */
public interface SwipeListener {

    /**
     * @param position adapter position of the swiped row
     */
    void onItemSwiped(int position);
}
