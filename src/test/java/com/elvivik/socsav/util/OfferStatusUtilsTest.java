/*
 * Pins the numeric status codes that OfferStatusUtils gives an offer, and the savings text that
 * OfferUtils formats. Offers are built with a STORE channel and an expiry relative to now, plus an
 * add action when they are addable. The profile in the Model singleton changes which codes
 * computeStatus returns, so it is cleared before each test.
 */
package com.elvivik.socsav.util;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.elvivik.socsav.model.Discount;
import com.elvivik.socsav.model.HttpRequest;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.OfferDetails;
import com.elvivik.socsav.model.UserStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OfferStatusUtilsTest {

    @Before
    public void setUp() {
        // The Model singleton outlives a test, so a profile set in one test would otherwise change
        // the codes of the next.
        Model.getInstance().setMyProfile(null);
    }

    private static Offer offer(boolean addable, long expiresInMillis) {
        Offer offer = new Offer();
        offer.details = new OfferDetails();
        // Expiry is relative to the current clock: -1000 gives an offer that has already expired,
        // and 60000 one that expires a minute from now.
        offer.details.expiryDate = System.currentTimeMillis() + expiresInMillis;
        offer.discount = new Discount();
        offer.discount.channel = "STORE";
        if (addable) {
            offer.actions = new Offer.Actions();
            // Only an addable offer gets an add action; offer(false, ...) leaves actions unset.
            offer.actions.add = new HttpRequest("http://127.0.0.1/add");
        }
        return offer;
    }

    private static int status(Offer offer, boolean privateOffer, boolean limitReached, boolean saved) {
        return OfferStatusUtils.computeStatus(privateOffer, limitReached, saved, offer);
    }

    @Test
    public void redeemedAndExpiredOffersComeBeforeTheListStates() {
        Offer redeemed = offer(true, -1000);
        redeemed.discount.channel = "DMC";
        redeemed.label = "Redeemed";
        // A DMC offer labelled Redeemed gives 333 even though it has also expired, so the test
        // expects the redeemed state to take precedence over expiry.
        assertEquals(333, OfferStatusUtils.getStatus(redeemed));
        assertEquals(222, OfferStatusUtils.getStatus(offer(true, -1000)));
        // An unexpired offer with no add action gives 111.
        assertEquals(111, OfferStatusUtils.getStatus(offer(false, 60000)));
    }

    @Test
    public void savedAndLimitFlagsPickTheStateWithAndWithoutTheSocialExperience() {
        Offer offer = offer(true, 60000);
        // The flags after the offer are private, limit reached and saved. For example, limit
        // reached and saved gives 44, and the same with saved false gives 99.
        assertEquals(44, status(offer, false, true, true));
        assertEquals(33, status(offer, true, false, true));
        assertEquals(99, status(offer, false, true, false));
        assertEquals(55, status(offer, true, false, false));
        assertEquals(77, status(offer, false, false, false));

        UserStatus profile = new UserStatus();
        profile.socialMergeType = true;
        Model.getInstance().setMyProfile(profile);
        // With socialMergeType set, the same flags map to other codes: private and saved gives 11
        // here, against 33 above.
        assertEquals(11, status(offer, true, false, true));
        assertEquals(22, status(offer, false, false, true));
        assertEquals(66, status(offer, true, false, false));
        assertEquals(88, status(offer, false, false, false));
    }

    @Test
    public void savingsAreFormattedByType() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Percent savings drop the fraction, so 12.9 shows as 12% off. Dollar amounts show cents
        // only when there are any, and the Points type gives an empty string.
        assertEquals("12% off", OfferUtils.formatSavings(resources, 12.9, "Percent"));
        assertEquals("$5 off", OfferUtils.formatSavings(resources, 5.0, "Dollar"));
        assertEquals("$5.50 off", OfferUtils.formatSavings(resources, 5.5, "Dollar"));
        assertEquals("", OfferUtils.formatSavings(resources, 5.0, "Points"));
    }
}
