/*
 * Robolectric tests of ScanActivity as opened from the main screen. setUp signs a user in, sets
 * that user's server record to rewardsEnrolled and grants the camera permission. Each test then
 * opens the main screen, triggers a scan, and builds the scanner from the intent MainActivity
 * started. The scan helper sets the camera.code system property and fires the preview surface's
 * created callbacks. Results are read from the server's recorded requests, the suggestions list
 * and message, and the user's points on the server record.
 */
package com.elvivik.socsav.activity;

import static com.elvivik.socsav.activity.MainScreen.SERVER;
import static com.elvivik.socsav.activity.MainScreen.await;
import static com.elvivik.socsav.activity.MainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.navigation.MainTab;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    private State.User user;

    @Before
    public void setUp() {
        user = MainScreen.signedIn();
        // The enrolment is set on the server's own user record, which the perks test depends on.
        user.rewardsEnrolled = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The scanner the main screen opened, with the camera showing this code once its surface is there. */
    private static ScanActivity scan(MainActivity main, String code) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), intent.getComponent().getClassName());
        // The code is set before the activity is built, so it is in place once the preview surface
        // starts.
        System.setProperty("camera.code", code);
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        // The callbacks are copied first, so a callback that changes the holder's list during
        // surfaceCreated cannot disturb the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        return activity;
    }

    private static String message(ScanActivity activity) {
        return ((TextView) activity.findViewById(R.id.suggestions_message)).getText().toString();
    }

    @Test
    public void aScannedProductCodeListsItsOffers() {
        MainActivity main = MainScreen.open(null);
        MainScreen.tap(main, "Scan");
        ScanActivity activity = scan(main, "012345000010");
        // The suggestions view can be absent until results arrive, so it is null-checked before
        // the search for the offer title.
        await(() -> activity.findViewById(R.id.suggestions) != null && text(activity.findViewById(R.id.suggestions), "Crunchwell Tortilla Chips") != null);

        assertTrue(SERVER.requests().contains("GET /api/v6/offers/itemSearch?itemType=UPC&itemId=012345000010"));
        assertEquals("Offers for this item", message(activity));
        assertTrue(((RecyclerView) activity.findViewById(R.id.suggestions)).getAdapter().getItemCount() > 1);
        // A panel height above zero means the sliding panel has room to show the list.
        assertTrue(activity.slidingPanelLayout.getPanelHeight() > 0);
    }

    @Test
    public void aCodeWithNoOffersShowsTheNoOffersMessage() {
        MainActivity main = MainScreen.open(null);
        MainScreen.tap(main, "Scan");
        ScanActivity activity = scan(main, "036000291452");
        await(() -> activity.findViewById(R.id.suggestions_message) != null);

        assertEquals(activity.getString(R.string.barcode_search_no_suggestions_message), message(activity));
        // With no offers, the list holds no child views.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.suggestions)).getChildCount());
    }

    @Test
    public void aReceiptScannedFromPerksAddsPointsAndAReceiptScannedTwiceShowsTheServersMessage() {
        MainActivity main = MainScreen.open(null);
        main.selectTab(MainTab.PERKS);
        MainScreen.settle();
        ((Toolbar) MainScreen.top(main).getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_scan, 0);
        // System.nanoTime gives a receipt code no earlier run has sent, so this first scan earns
        // points.
        ScanActivity activity = scan(main, "R-" + System.nanoTime());
        DialogFragment dialog = await(() -> (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("scanReceipt"));
        assertNotNull(text(dialog.getDialog().getWindow().getDecorView(), "You earned 5 points."));
        assertEquals(5, user.points);

        dialog.dismiss();
        // Tapping the viewfinder scans again with the same camera.code. The points staying at 5
        // show the repeated receipt earned nothing.
        activity.viewfinderView.performClick();
        await(() -> text(activity.getWindow().getDecorView(), "This receipt was already scanned."));
        assertEquals(5, user.points);
    }
}
