package com.elvivik.socsav.fragment.list;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.activity.MainScreen;
import com.elvivik.socsav.model.Model;

import java.time.Duration;
import java.util.Collections;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.State;

/** The way to the list tab for the tests: a returning user signed in against the stub server. */
final class ListScreens {
    /**
     * Static helpers only; the class is never instantiated.
     */
    private ListScreens() {
    }

    /** A new signed-in account holding these offers. */
    static State.User userWith(Integer... offerIds) {
        State.User user = MainScreen.signedIn();
        Collections.addAll(user.list, offerIds);
        return user;
    }

    /** The app started afresh on the main screen, its "My list" tab shown. */
    static ActivityController<MainActivity> openMyList() {
        // The model singleton outlives a single activity, so it is cleared first or the previous
        // start's data would show instead of a fresh load.
        Model.getInstance().clear();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainScreen.tap(controller.get(), "My list");
        idle(1000); // the list's first-look hint swipes a row open and back
        return controller;
    }

    /** Runs the main thread's work for this long of the app's time. */
    static void idle(long millis) {
        // idleFor moves the looper's clock forward, so posts delayed up to this many milliseconds
        // run as well as those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The shown fragment of this class, searched through the child fragments too. */
    static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        // find returns null until the fragment is added, and the await keeps retrying until it
        // gets one.
        return MainScreen.await(() -> find(activity.getSupportFragmentManager(), type));
    }

    /**
     * Depth first: a fragment is checked before its children, and the first added match wins. Null
     * or detached entries are skipped, and null means no match.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        if (manager.getFragments() == null) {
            return null;
        }
        for (Fragment fragment : manager.getFragments()) {
            if (fragment == null || !fragment.isAdded()) {
                continue;
            }
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
