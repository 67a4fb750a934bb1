/*
 * Tutorial page that shows the scan image, title and description in the shared layout after the
 * base class binds its views, and reports itself to analytics as tutorial page 2, between choose
 * and save.
 */
package com.elvivik.socsav.fragment.onboard;

import android.os.Bundle;
import android.view.View;

import com.elvivik.socsav.R;
import com.elvivik.socsav.analytics.page.Page;
import com.elvivik.socsav.analytics.page.TutorialPage;

public final class OnboardingScanFragment extends OnboardingPageFragment {
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeroImage(R.drawable.onboarding_scan);
        setTitle(R.string.onboarding_scan_title);
        setDescription(R.string.onboarding_scan_description);
    }

    @Override
    protected final Page getScreen() {
        return new TutorialPage(2);
    }
}
