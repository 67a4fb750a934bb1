/*
 * Handles the result of a help-center request made through CartwheelCallback. A successful body
 * goes to the fragment's setQuestions only while the fragment is visible; API errors and failed
 * requests both show the same failed-request toast.
 */
package com.elvivik.socsav.fragment;

import android.content.Context;

import com.elvivik.socsav.R;
import com.elvivik.socsav.api.cartwheel.calls.CartwheelCallback;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.util.ToastUtils;

import java.util.List;

import retrofit2.Response;

final class HelpCenterCallback extends CartwheelCallback {
    final HelpCenterFragment fragment;

    public HelpCenterCallback(final HelpCenterFragment fragment, final Context context) {
        super(0L, context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(final Object expectedModel, final Response response) {
        // Unchecked cast: a body that is not a List throws ClassCastException here.
        final List items = (List) expectedModel;
        // Results arriving after the fragment is no longer visible are dropped instead of being
        // applied to it.
        if (fragment.isVisible()) {
            fragment.setQuestions(items);
        }
    }

    @Override
    protected void onApiError(
            final Response response,
            final ErrorResponse error
    ) {
        ToastUtils.showError(R.string.failed_request_title, R.string.failed_request_message);
    }

    @Override
    protected void onRequestFailed() {
        ToastUtils.showError(R.string.failed_request_title, R.string.failed_request_message);
    }
}
