/*
 * Tutorial page 3, showing the save image, title and description.
 */
package com.elvivik.socsav.fragment.onboard;

import android.os.Bundle;
import android.view.View;

import com.elvivik.socsav.R;
import com.elvivik.socsav.analytics.page.Page;
import com.elvivik.socsav.analytics.page.TutorialPage;

public final class OnboardingSaveFragment extends OnboardingPageFragment {
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeroImage(R.drawable.onboarding_save);
        setTitle(R.string.onboarding_save_title);
        // Sets the description directly rather than through setDescription, so that the content
        // description can follow.
        description.setText(R.string.onboarding_save_description);
        // This accessibility description is what announcePage reads instead of the visible
        // description text.
        description.setContentDescription(getString(R.string.onboarding_save_description_accessibility));
    }

    @Override
    protected final Page getScreen() {
        return new TutorialPage(3);
    }
}
