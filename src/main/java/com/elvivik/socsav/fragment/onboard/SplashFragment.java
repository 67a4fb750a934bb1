/*
 * Splash screen of the login flow with one start-saving button. A click either launches the
 * onboarding activity for a result or asks the hosting LoginActivity to show its account fragment;
 * a successful onboarding result leads to the same account fragment. The two injected stores are
 * read only in the click handler, so injection in onCreate must come before any click.
 */
package com.elvivik.socsav.fragment.onboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.activity.OnboardingActivity;
import com.elvivik.socsav.data.AppSettings;
import com.elvivik.socsav.data.PreferenceHelper;

public class SplashFragment extends Fragment {
    /**
     * Matches the request code checked in onActivityResult.
     */
    private static final int ONBOARDING_REQUEST_CODE = 0x4c;

    AppSettings preferences;
    PreferenceHelper sessionStore;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.start_saving)
    public void onStartSavingClicked(View view) {
        String loginType = sessionStore.getString(PreferenceHelper.loginTypeKey);
        boolean hasCompletedOnboarding = preferences.preferences.getBoolean("hasCompletedOnboarding", false);

        // Onboarding runs only when no login type is stored and the completion flag is false; a
        // stored login type alone is enough to skip it. The activity cast assumes the host is a
        // LoginActivity.
        if (loginType == null && !hasCompletedOnboarding) {
            Intent intent = new Intent(getContext(), OnboardingActivity.class);
            startActivityForResult(intent, ONBOARDING_REQUEST_CODE);
        } else {
            ((LoginActivity) getActivity()).showAccountFragment();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as a cancelled onboarding, leaves the splash screen in place.
        if (requestCode == ONBOARDING_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ((LoginActivity) getActivity()).showAccountFragment();
        }
    }
}
