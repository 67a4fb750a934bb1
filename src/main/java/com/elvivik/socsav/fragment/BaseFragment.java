package com.elvivik.socsav.fragment;

import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import com.elvivik.socsav.R;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.util.DrawableTintUtils;
import com.elvivik.socsav.deeplink.DeepLink;

/**
 * An application fragment.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Tracks onStart/onStop so postEvent knows whether to handle a deep link now or hold it.
     */
    private boolean started; // is the fragment started?
    /**
     * Holds at most one event; posting again before start replaces the earlier one.
     */
    private DeepLink pendingEvent; // any pending deep link event
    /**
     * Kept so onStart can reapply this fragment's tab bar state each time it becomes visible
     * again.
     */
    private boolean navVisible = true; // is the nav currently showing?

    ///////////// Lifecycle
    @Override
    public void onStart() {
        super.onStart();
        this.started = true;
        ((MainActivity) getActivity()).setTabBarVisible(this.navVisible);

        // check for pending events
        if (this.pendingEvent != null) {
            // Cleared after handling so a later restart does not handle the same event twice.
            handleEvent(this.pendingEvent);
            this.pendingEvent = null;
        }
    }

    // no op event
    protected void handleEvent(final DeepLink event) {
    }

    @Override
    public void onStop() {
        super.onStop();
        this.started = false;

        // Restores the tab bar on stop so a fragment that hid it does not leave it hidden for the
        // next screen.
        if (!this.navVisible) {
            ((MainActivity) getActivity()).setTabBarVisible(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        com.reporting.analytics.Analytics.log(String.format("%s resumed", getClass().getSimpleName()));
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        com.reporting.analytics.Analytics.log(String.format("%s set user visible to %b", getClass().getSimpleName
                (), isVisibleToUser));
    }

    @Override
    public void onPause() {
        super.onPause();
        com.reporting.analytics.Analytics.log(String.format("%s paused", getClass().getSimpleName()));
    }

    ///////////// Nav state
    public final void setNavVisible(final boolean navVisible) {
        // Stored as well as applied so the choice is reapplied on the next onStart.
        this.navVisible = navVisible;
        ((MainActivity) getActivity()).setTabBarVisible(this.navVisible);
    }

    ///////////// Common methods
    public final Drawable getUpIcon() {
        // Builds the up arrow tinted dark gray; needs an attached activity for resources and
        // theme.
        final VectorDrawableCompat up = VectorDrawableCompat.create(getActivity().getResources(),
                R.drawable.ic_action_up, getActivity().getTheme());
        DrawableTintUtils.tintDrawable(
                up,
                ContextCompat.getColor(getContext(), R.color.turtlewax_dark_gray)
        );
        return up;
    }

    protected final ViewGroup getSnackbarHost() {
        return ((MainActivity) getActivity()).snackbarHost;
    }

    /**
     * Post a deep link event to this Fragment.
     *
     * <p/>If the fragment is started, the event will be immediately handled, otherwise, it will
     * be handled on start.
     */
    public final void postEvent(final DeepLink deepLink) {
        // hold the event
        this.pendingEvent = deepLink;

        // if started immediately handle, else wait
        if (this.started) {
            // Goes through the same handle-then-clear path as onStart so each event is handled
            // exactly once.
            handleEvent(this.pendingEvent);
            this.pendingEvent = null;
        }
    }

    /**
     * Show the generic error screen.
     */
    public final void showError() {
        final ErrorFragment fragment = ErrorFragment.newInstance();
        ((TabNavigator) getActivity()).showFragment(fragment);
    }
}
