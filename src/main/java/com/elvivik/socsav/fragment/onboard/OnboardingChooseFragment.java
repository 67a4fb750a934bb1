/*
 * Tutorial page that fills the shared onboarding layout with the choose image, title and
 * description once the base class has bound its views, and reports itself to analytics as tutorial
 * page 1.
 */
package com.elvivik.socsav.fragment.onboard;

import android.os.Bundle;
import android.view.View;

import com.elvivik.socsav.R;
import com.elvivik.socsav.analytics.page.Page;
import com.elvivik.socsav.analytics.page.TutorialPage;

public final class OnboardingChooseFragment extends OnboardingPageFragment {
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeroImage(R.drawable.onboarding_choose);
        setTitle(R.string.onboarding_choose_title);
        setDescription(R.string.onboarding_choose_description);
    }

    @Override
    protected final Page getScreen() {
        return new TutorialPage(1);
    }
}
