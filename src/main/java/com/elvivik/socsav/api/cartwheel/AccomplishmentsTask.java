/*
 * Sends an accomplishments request only once a session has loaded. The constructor captures the
 * shared requests object, a date and a request id. onSessionLoaded formats the date, enqueues the
 * call asynchronously, and gives the callback the id and the requests object's context so the
 * resulting event can be matched to this request.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;
import com.elvivik.socsav.util.DateFormatter;

import java.util.Date;

/** An api request task. */
public final class AccomplishmentsTask implements SessionLoadListener {
    final CartwheelRequests api;
    final Date date;
    final long requestId;

    public AccomplishmentsTask(CartwheelRequests api, Date date, long requestId) {
        this.api = api;
        this.date = date;
        this.requestId = requestId;
    }

    @Override
    public final void onSessionLoaded() {
        CartwheelRequests cartwheelRequests = this.api;
        String formattedDate = DateFormatter.format(this.date);
        cartwheelRequests.api.getAccomplishments(formattedDate).enqueue(new com.elvivik.socsav.api
                .cartwheel.calls.AccomplishmentsCallback(this.requestId, cartwheelRequests.context));
    }
}
