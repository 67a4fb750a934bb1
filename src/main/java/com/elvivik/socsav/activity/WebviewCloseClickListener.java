/*
 * On click, marks the WebviewActivityNoNav result as RESULT_CANCELED with an empty Intent and then
 * finishes the activity; the byte constructor only delegates.
 */
package com.elvivik.socsav.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class WebviewCloseClickListener implements View.OnClickListener {
    final WebviewActivityNoNav activity;

    private WebviewCloseClickListener(WebviewActivityNoNav activity) {
        this.activity = activity;
    }

    WebviewCloseClickListener(WebviewActivityNoNav activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onClick(View v) {
        // The result is set before finish so that the caller receives the cancel.
        activity.setResult(Activity.RESULT_CANCELED, new Intent());
        activity.finish();
    }
}
