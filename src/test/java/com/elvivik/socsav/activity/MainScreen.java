package com.elvivik.socsav.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.model.Model;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.State;
import stubserver.StubServer;

/** Opens the main screen the way LoginActivity does, against the stub server, and reads it. */
public final class MainScreen {
    /**
     * This is started once when the class loads and shared by every test that uses it. Tests reset
     * it instead of starting another.
     */
    public static final StubServer SERVER = StubServer.start();

    private MainScreen() {
    }

    /** Nobody signed in on the device; the server as its catalogue starts. */
    public static void guest() {
        settle(); // what earlier tests left in flight lands before the device is cleared
        // no Play services here: the Facebook SDK's ad-id bind fails as on a device without them
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        // The reset comes after settle, so a late reply from an earlier test cannot land in the
        // cleared state.
        SERVER.reset();
        AuthManager.reset();
        Model.getInstance().clear();
    }

    /** A new account whose sign-in is stored, as after an earlier email sign-in. */
    public static State.User signedIn() {
        guest();
        State.User user = SERVER.newUser();
        // This uses commit, not apply, so the sign-in is stored before LoginActivity is built and
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("loginTypeKey", "TGT").putString("tgtAuthToken", SERVER.signIn(user))
                .putString("tgtUserId", user.id).commit();
        return user;
    }

    /** LoginActivity started with this link (or none) hands on to MainActivity, which is shown. */
    public static MainActivity open(String link) {
        // A null link gives an ACTION_VIEW intent with no data.
        return openWith(new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse("http://app.example" + link)));
    }

    /** LoginActivity started with this intent hands on to MainActivity, which is shown. */
    public static MainActivity openWith(Intent intent) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        Intent main = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // LoginActivity is torn down before MainActivity is built from the intent it started.
        login.pause().stop().destroy();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper until the value is there (10 s at most). */
    public static <T> T await(Callable<T> value) {
        try {
            // This allows 500 rounds with 20 ms sleeps, about 10 s plus the time the idles take.
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                T t = value.call();
                // Only null and Boolean.FALSE mean "not yet". Any other value, such as 0 or an
                // empty string, ends the wait.
                if (t != null && !Boolean.FALSE.equals(t)) {
                    return t;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the value ends the wait at once as a failure; it is not retried.
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out");
    }

    /** Lets requests in flight come back. */
    public static void settle() {
        int[] quiet = {0};
        int[] seen = {-1};
        await(() -> {
            int n = SERVER.requests().size();
            // This counts rounds in a row with an unchanged request count. Since seen starts at
            // -1, the first round never counts. Fifteen quiet rounds is about 300 ms, and steady
            // traffic for 10 s times out.
            quiet[0] = n == seen[0] ? quiet[0] + 1 : 0;
            seen[0] = n;
            return quiet[0] >= 15;
        });
    }

    /** The screen shown in the main container. */
    public static Fragment top(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The shown view whose text is this, or null. */
    public static TextView text(View root, String text) {
        // The search is depth first and returns the first match. contentEquals compares the
        // characters, so styled text still matches.
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with this text (or its clickable parent) and lets the screen settle. */
    public static void tap(Activity activity, String label) {
        View view = text(activity.getWindow().getDecorView(), label);
        assertNotNull(label, view);
        // The label is often a child of the clickable row, so the climb goes up to the nearest
        // clickable ancestor.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }
}
