/*
 * Passes a listener the new expanded state as a boolean.
 */
package com.elvivik.socsav.adapter;

public interface ExpandedChangeListener
{
    void onExpandedChanged(boolean expanded);
}
