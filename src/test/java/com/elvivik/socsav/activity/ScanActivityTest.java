package com.elvivik.socsav.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.fragment.perks.PerksTabFragment;
import com.elvivik.socsav.navigation.MainTab;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import stubserver.State;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    private final StubServer server = StubServer.start();
    private State.User user;

    /** Signs a new perks member in as a returning user with a stored sign-in. */
    public static State.User signIn(StubServer server) {
        State.User user = server.newUser();
        user.rewardsEnrolled = true;
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        prefs.setString(PreferenceHelper.loginTypeKey, "TGT");
        prefs.setString(PreferenceHelper.tgtUserIdKey, user.id);
        prefs.setString(PreferenceHelper.tgtAuthTokenKey, server.signIn(user));
        prefs.setBoolean(PreferenceHelper.rewardsEnrolledKey, true);
        prefs.setString(PreferenceHelper.barcodeNumberKey, user.barcodeId);
        AuthManager.reset();
        return user;
    }

    /** Runs the main looper while the app's background work completes, until done holds. */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /** The shown text view with this text, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Before
    public void setUp() {
        user = signIn(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Opens the scanner with the camera showing this code; the camera's surface appears. */
    private ScanActivity scan(Intent intent, String code) {
        System.setProperty("camera.code", code);
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        return activity;
    }

    private static RecyclerView suggestions(ScanActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.suggestions);
    }

    @Test
    public void aScannedProductCodeListsItsOffers() throws Exception {
        ScanActivity activity = scan(null, "012345000017");
        await(() -> suggestions(activity) != null && suggestions(activity).getChildCount() > 0);

        assertTrue(server.requests().contains("GET /api/v6/offers/itemSearch?itemType=UPC&itemId=012345000017"));
        assertEquals("Offers for this item", ((TextView) activity.findViewById(R.id.suggestions_message)).getText().toString());
        assertNotNull(findText(suggestions(activity), "Crunchwell Tortilla Chips"));
        assertTrue(activity.slidingPanelLayout.getPanelHeight() > 0);
    }

    @Test
    public void aCodeWithNoOffersShowsTheNoOffersMessage() throws Exception {
        ScanActivity activity = scan(null, "036000291452");
        await(() -> suggestions(activity) != null);

        assertEquals(activity.getString(R.string.barcode_search_no_suggestions_message),
                ((TextView) activity.findViewById(R.id.suggestions_message)).getText().toString());
        assertEquals(0, suggestions(activity).getChildCount());
    }

    @Test
    public void aReceiptScannedFromPerksAddsPointsAndAReceiptScannedTwiceShowsTheServersMessage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(MainTab.PERKS);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PerksTabFragment) {
                ((Toolbar) fragment.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_scan, 0);
            }
        }
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), opened.getComponent().getClassName());

        String receipt = "R-" + System.nanoTime();
        ScanActivity activity = scan(opened, receipt);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("scanReceipt") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("scanReceipt");
        assertNotNull(findText(dialog.getDialog().getWindow().getDecorView(), "You earned 5 points."));
        assertEquals(5, user.points);

        dialog.dismiss();
        activity.viewfinderView.performClick();
        await(() -> findText(activity.getWindow().getDecorView(), "This receipt was already scanned.") != null);
        assertEquals(5, user.points);
    }
}
