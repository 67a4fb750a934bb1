/*
 * Pages through a three-page onboarding pager and keeps the indicator and buttons in step through
 * the page-change callback. Skipping or tapping the final button stores completion in AppSettings,
 * returns RESULT_OK and finishes.
 */
package com.elvivik.socsav.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.OnboardingPagerAdapter;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.CustomTapEvent;
import com.elvivik.socsav.data.AppSettings;
import com.elvivik.socsav.view.ViewPagerIndicator;

/**
 * Simple activity to display a sequence of onboarding screens to the user. Coordinates interaction among the views,
 * as well as setting the onboarding completed flag when necessary.
 */
public class OnboardingActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.page_indicator) ViewPagerIndicator pageIndicator;
    @BindView(R.id.skip) Button skipButton;
    @BindView(R.id.next) Button nextButton;
    @BindView(R.id.onboarding_pager) ViewPager onboardingPager;

    AppSettings onboardingStore;
    AnalyticsService eventTracker;

    private int pageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        // Injection supplies onboardingStore and eventTracker; ButterKnife then fills the view
        // fields, which stay null until bind runs.
        SocialSavingsApplication.getAppComponent().inject(this);
        ButterKnife.bind(this);

        final OnboardingPagerAdapter pagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager());
        // number of onboarding pages
        pageCount = 3;
        pageIndicator.setPageCount(pageCount);

        onboardingPager.setAdapter(pagerAdapter);
        onboardingPager.addOnPageChangeListener(this);
    }

    @OnClick
    public void onSkipClicked(View view) {
        // skip tutorial
        eventTracker.trackEvent(new CustomTapEvent(null, "tutorial skip"));

        // Completion is stored before finishing, so the caller sees RESULT_OK together with the
        // saved flag.
        onboardingStore.setOnboardingCompleted();
        setResult(RESULT_OK);
        finish();
    }

    @OnClick
    public void onNextClicked(View view) {
        int currentPage = onboardingPager.getCurrentItem();

        // Example with pageCount 3: on pages 0 and 1 the button advances, and on page 2 it
        // completes onboarding.
        if (currentPage < pageCount - 1) {
            // tap next button to switch tutorial page
            onboardingPager.setCurrentItem(currentPage + 1);

        } else {
            // tap done button - last tutorial screen
            eventTracker.trackEvent(new CustomTapEvent(null, "tutorial done"));

            onboardingStore.setOnboardingCompleted();
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public final void onPageSelected(int position) {
        pageIndicator.selectPage(position);

        // On the last page Skip is hidden and Next reads Done; any other page restores both.
        if (position == pageCount - 1) {
            skipButton.setVisibility(View.GONE);
            nextButton.setText(R.string.onboarding_done);
        } else {
            skipButton.setVisibility(View.VISIBLE);
            nextButton.setText(R.string.onboarding_next);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {}
}
