/*
 * Starts API requests for the app. Each request method draws a random request id, wraps a task or
 * listener object around this instance, hands it to a SessionLoadTask (a SessionInitTask for
 * removeExpiredOffers), and returns the id so the caller can match the later result. Most of these
 * methods then call syncWifiBadge, which sends a profile update marking the wifi badge earned at
 * most once while an update is pending. The constructor sets nothing, so api, context, session and
 * userState must be assigned before any method runs.
 */
package com.elvivik.socsav.api.cartwheel;

import android.content.Context;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.request.AddOfferRequestBody;
import com.elvivik.socsav.api.cartwheel.request.TargetLoginRequestBody;
import com.elvivik.socsav.api.cartwheel.request.UpdateProfileRequestBody;
import com.elvivik.socsav.api.cartwheel.request.ValidateMergeRequestBody;
import com.elvivik.socsav.api.cartwheel.session.GuestRedirectCheckTask;
import com.elvivik.socsav.api.cartwheel.session.SessionInitTask;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadTask;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.events.offer.MyOffersEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.util.StateHolder;

import java.util.Map;
import java.util.UUID;

public final class CartwheelRequests {
    public CartwheelApi api;

    public Context context;

    public AuthManager session;

    StateHolder userState;

    CartwheelRequests() {
    }

    public final long addOffer(final Offer offer, boolean paperless) {
        AddOfferRequestBody addOfferBody = new AddOfferRequestBody(offer, paperless);

        // The low 64 bits of a random UUID serve as the request id; two calls can get the same id,
        // but it is unlikely.
        long id = UUID.randomUUID().getLeastSignificantBits();
        // The offer is marked stale in the shared Model, by the string form of its numeric id,
        // before the request is queued.
        Model.getInstance().setLoadedOfferStale(String.valueOf(offer.offerId));
        new SessionLoadTask(new AddOfferTask(this, offer, addOfferBody, id)).execute();
        syncWifiBadge();

        return id;
    }

    public final long refreshPerks() {

        long id = UUID.randomUUID().getLeastSignificantBits();
        new SessionLoadTask(new CategoriesTask(this, id)).execute();
        syncWifiBadge();

        return id;
    }

    /**
     * Removes an offer
     */
    public final long removeOffer(Offer offer) {
        long id = UUID.randomUUID().getLeastSignificantBits();
        Model.getInstance().setLoadedOfferStale(String.valueOf(offer.offerId));
        new SessionLoadTask(new RemoveOfferCall(this, offer, id)).execute();
        syncWifiBadge();

        return id;
    }

    public final long fetchRewardsCatalog() {
        long id = UUID.randomUUID().getLeastSignificantBits();
        new SessionLoadTask(new ExpiredOffersTask(this, id)).execute();
        syncWifiBadge();

        return id;
    }

    /**
     * Retrieves the list of offers for the user.
     *
     * @param forceRefresh - if data is already loaded, not stale and this is false, posts the local cached value.
     *                     if true, will always force a refresh.
     */
    public final long getMyOffers(boolean forceRefresh) {

        // needsRefresh stays false when nothing is loaded, because staleness is only checked after
        // hasMyOffers returns true.
        boolean needsRefresh = false;
        final long id = UUID.randomUUID().getLeastSignificantBits();
        final Model model = Model.getInstance();
        boolean hasLoadedOffers = model.hasMyOffers();
        if (hasLoadedOffers) {
            needsRefresh = model.getMyOffers().isStale();
        }
        // Fetches when nothing is loaded, when the loaded list is stale, or when forceRefresh is
        // set. For example, loaded, not stale and forceRefresh false posts the cached list
        // instead.
        if (needsRefresh || forceRefresh || !hasLoadedOffers) {
            new SessionLoadTask(new MyOffersTask(this, id)).execute();

        }
        else {
            // The cached list is posted with status 200 on the application bus before this method
            // returns the id.
            SocialSavingsApplication.getInstance().getBus().post(new MyOffersEvent(id, 200, model.getMyOffers()));
        }
        syncWifiBadge();

        return id;
    }

    public final long fetchCheckoutProfile() {
        long id = UUID.randomUUID().getLeastSignificantBits();
        new SessionLoadTask(new ProfileTask(this, id)).execute();
        syncWifiBadge();
        return id;
    }

    /**
     * Starts a login with the given account credentials
     */
    public final long loginTarget(TargetLoginRequestBody request) {
        final long id = UUID.randomUUID().getLeastSignificantBits();
        // The login type code is recorded on the session before the task starts; unlike most
        // request methods, the three login methods skip syncWifiBadge.
        session.loginType = "TGT";
        new SessionLoadTask(new TargetLoginTask(this, request, id)).execute();
        return id;
    }

    /**
     * Starts a Facebook login
     */
    public final long loginFacebook() {
        final long id = UUID.randomUUID().getLeastSignificantBits();
        session.loginType = "FB";
        new SessionLoadTask(new FacebookLoginTask(this, id)).execute();
        return id;
    }

    /**
     * Starts a Google login
     */
    public final long loginGoogle() {
        final long id = UUID.randomUUID().getLeastSignificantBits();
        session.loginType = "GGL";
        new SessionLoadTask(new GoogleLoginTask(this, id)).execute();
        return id;
    }

    public final long searchOffers(Map<String, String> params) {
        long id = UUID.randomUUID().getLeastSignificantBits();
        new SessionLoadTask(new SearchTask(this, params, id)).execute();
        syncWifiBadge();

        return id;
    }

    /**
     * Updates the user profile
     *
     * @param request fields to update the profile with
     */
    public final long updateProfile(UpdateProfileRequestBody request) {
        long id = UUID.randomUUID().getLeastSignificantBits();
        // updateProfile does not call syncWifiBadge, so syncWifiBadge can use it without
        // recursing.
        new SessionLoadTask(new UpdateProfileTask(this, request, id)).execute();

        return id;
    }

    /**
     * Validates an account merge
     */
    public final long validateMerge(String campaignCode, String guestUsage, String qualifyingOffers, String stackableUses, String mergeKey) {
        long id = UUID.randomUUID().getLeastSignificantBits();
        ValidateMergeRequestBody request = new ValidateMergeRequestBody(campaignCode, guestUsage, qualifyingOffers,
                stackableUses, mergeKey);
        new SessionLoadTask(new ValidateMergeTask(this, request, id)).execute();

        return id;
    }

    public final long removeExpiredOffers() {
        long id = UUID.randomUUID().getLeastSignificantBits();
        // This is the only method here that uses SessionInitTask instead of SessionLoadTask.
        new SessionInitTask(new InitEventsTask(this, id)).execute();
        syncWifiBadge();

        return id;
    }

    public final long fetchCollections() {
        long id = UUID.randomUUID().getLeastSignificantBits();
        new SessionLoadTask(new PerksProfileCall(this, id)).execute();
        syncWifiBadge();

        return id;
    }

    /**
     * Static and independent of any instance field; it only starts a GuestRedirectCheckTask.
     */
    public static void warmUp() {
        new GuestRedirectCheckTask().execute();
    }

    /**
     * Reports the wifi badge when no badge update is pending, it has not been reported yet and the device is on wifi
     */
    public final void syncWifiBadge() {
        boolean needsBadgeCall = false;
        StateHolder holder = userState;

        // Long.MIN_VALUE marks that no badge update is pending; any other value means one was
        // already started, and the check stops here. A null userState makes this line throw a
        // NullPointerException.
        if (holder.lastUpdateMillis != Long.MIN_VALUE) {
            needsBadgeCall = false;
        }
        else {
            // Sends only if both checks pass: if the reported flag is unset and the device is on
            // wifi, the update goes out; if either fails, it is skipped.
            needsBadgeCall = !holder.preferences.getBoolean(PreferenceHelper.wifiBadgeReportedKey) && SocialSavingsApplication.isOnWifi();
        }
        if (needsBadgeCall) {
            UpdateProfileRequestBody body = new UpdateProfileRequestBody.Builder().wifiBadgeEarned(true).build();
            // The id returned by updateProfile is kept in lastUpdateMillis, so later calls see a
            // value other than Long.MIN_VALUE and do not send a second update.
            holder.lastUpdateMillis = updateProfile(body);
        }

    }
}
