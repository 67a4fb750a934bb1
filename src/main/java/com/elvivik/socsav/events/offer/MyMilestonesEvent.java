/*
 * Response event that stores a MyMilestonesResult in a private field, beside the timestamp and
 * status code passed upward.
 */
package com.elvivik.socsav.events.offer;

import com.elvivik.socsav.model.MyMilestonesResult;

public class MyMilestonesEvent extends ResponseEvent {
    private final MyMilestonesResult milestones;

    public MyMilestonesEvent(final long timestamp, final int statusCode, final MyMilestonesResult milestones) {
        super(timestamp, statusCode);
        this.milestones = milestones;
    }
}
