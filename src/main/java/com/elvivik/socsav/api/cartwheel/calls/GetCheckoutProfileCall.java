/*
 * Receives the checkout profile, stores it in the Model, replaces the certificate list's
 * certificates with the profile's and posts a CheckoutProfileEvent. Errors become error events
 * tagged with the checkout-profile method name.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.data.certificates.CertificateList;
import com.elvivik.socsav.events.offer.CheckoutProfileEvent;
import com.elvivik.socsav.model.CheckoutProfile;
import com.elvivik.socsav.model.Model;

import retrofit2.Response;

public final class GetCheckoutProfileCall extends CartwheelCallback {
    /**
     * Filled, along with model, by the inject call in the constructor rather than passed in.
     */
    CertificateList certificateStore;
    Model model;

    public GetCheckoutProfileCall(long requestId, Context context) {
        super(requestId, context);
        // Must run in the constructor, since onSuccess reads both injected fields without a null
        // check.
        SocialSavingsApplication.getAppComponent().inject(this);
    }

    @Override
    protected final void onSuccess(Object results, Response response) {
        CheckoutProfile profile = (CheckoutProfile) results;
        this.model.setCheckoutProfile(profile);
        this.certificateStore.certificates = profile.getCertificates();
        postEvent(new CheckoutProfileEvent(this.requestId, response.code(), profile));
    }

    @Override
    protected final void onApiError(Response response, ErrorResponse errorResponse) {
        postEvent(buildErrorEvent("com.elvivik.socsav.getCheckoutProfile", response, errorResponse));
    }

    @Override
    protected final void onRequestFailed() {
        postEvent(buildErrorEvent("com.elvivik.socsav.getCheckoutProfile", null, null));
    }
}
