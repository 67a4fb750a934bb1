/*
 * Exercises the settings screen, reached from the profile tab after signing in against a fresh
 * stub server. setUp leaves the SettingsFragment in settings, and row looks views up in its view.
 * The first test flips the sounds and notifications rows and reads the results back from
 * AppSettings and the pushPrefs shared preferences. The second opens help, licences, terms and
 * feedback in turn, pressing back between them. After each back, settings is read again from
 * shown(main), so row searches the view now on screen.
 */
package com.elvivik.socsav.fragment;

import static com.elvivik.socsav.fragment.profile.ProfileTest.await;
import static com.elvivik.socsav.fragment.profile.ProfileTest.findText;
import static com.elvivik.socsav.fragment.profile.ProfileTest.signIn;
import static com.elvivik.socsav.fragment.profile.ProfileTest.mainScreen;
import static com.elvivik.socsav.fragment.profile.ProfileTest.openFromProfile;
import static com.elvivik.socsav.fragment.profile.ProfileTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.data.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Settings: the toggles, the version, help, licences, terms and feedback (job 23). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final StubServer server = StubServer.start();
    private MainActivity main;
    private SettingsFragment settings;

    @Before
    public void setUp() throws Exception {
        signIn(server);
        main = mainScreen();
        settings = (SettingsFragment) openFromProfile(main, 3);
    }

    /**
     * row searches only this fragment's view, so settings must point at the instance currently
     * shown or the lookup finds stale views.
     */
    private View row(int id) {
        return settings.getView().findViewById(id);
    }

    @Test
    public void theTogglesStoreTheirSettingsAndTheVersionShows() throws Exception {
        // The version text sits in the row's label child, not in the row itself.
        assertEquals("Version 2.3.2", ((TextView) row(R.id.settings_version).findViewById(R.id.label)).getText().toString());
        View notifications = row(R.id.settings_receive_in_app_notifications);
        // The notifications row may not be enabled yet when the screen opens, and a click on a
        // disabled view does nothing, so the test waits.
        await(notifications::isEnabled);
        row(R.id.settings_enable_sounds).performClick();
        notifications.performClick();

        assertTrue(new AppSettings(main).isSoundsEnabled());
        // Because true is passed as the default, a missing key would fail this check; the click
        // must actually write false.
        assertFalse(main.getSharedPreferences("pushPrefs", Context.MODE_PRIVATE).getBoolean("pushSetting", true));
    }

    @Test
    public void helpLicencesTermsAndFeedbackOpen() throws Exception {
        row(R.id.settings_help).performClick();
        RecyclerView questions = (RecyclerView) shown(main).getView().findViewById(R.id.list);
        await(() -> findText(questions, "How do I save with offers?") != null);
        // The answer text appears only after the question's row is clicked. That row is found from
        // the question label through findContainingItemView.
        questions.findContainingItemView(findText(questions, "How do I save with offers?")).performClick();
        await(() -> findText(questions, "Add offers to your list, then show your barcode at checkout. The savings come off your total.") != null);

        main.onBackPressed();
        settings = (SettingsFragment) shown(main);
        row(R.id.settings_licenses).performClick();
        String licence = ((TextView) shown(main).getView().findViewById(R.id.license)).getText().toString();
        assertTrue(licence.contains("Apache License"));

        main.onBackPressed();
        settings = (SettingsFragment) shown(main);
        row(R.id.settings_terms).performClick();
        // The terms screen holds a privacy row, and that row must open a WebViewFragment.
        shown(main).getView().findViewById(R.id.settings_privacy).performClick();
        assertTrue(shown(main) instanceof WebViewFragment);

        main.onBackPressed();
        // Two backs are needed: the first leaves the web view for terms, and the second leaves
        // terms for settings.
        main.onBackPressed();
        settings = (SettingsFragment) shown(main);
        row(R.id.settings_feedback).performClick();
        // Feedback leaves the app through a VIEW intent that carries a URI, rather than opening a
        // fragment.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertNotNull(browser.getData());
    }
}
