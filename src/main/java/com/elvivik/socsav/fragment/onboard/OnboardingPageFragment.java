/*
 * Base for the onboarding tutorial pages: it inflates one shared layout, binds the hero image,
 * title and description views in onViewCreated, and leaves subclasses to fill them through the
 * protected setters after they call super. When the page becomes visible to the user, it sends the
 * subclass's analytics page and a page-view event and reads the title and description aloud
 * through the accessibility announcer. Bindings are released in onDestroyView.
 */
package com.elvivik.socsav.fragment.onboard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.PageViewEvent;
import com.elvivik.socsav.analytics.page.Page;

public abstract class OnboardingPageFragment extends Fragment {

    /**
     * Injected in onCreate from the application component; setUserVisibleHint dereferences it.
     */
    AnalyticsService eventBus;

    @BindView(R.id.hero_image) ImageView heroImage;
    @BindView(R.id.page_title) TextView title;
    @BindView(R.id.page_description) TextView description;

    private Unbinder unbinder;

    protected abstract Page getScreen();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isAdded check keeps tracking and announcing from running on a fragment that is not
        // attached to an activity.
        if (isVisibleToUser && isAdded()) {
            eventBus.trackPage(getScreen());
            eventBus.trackEvent(new PageViewEvent());
            announcePage();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Announces again on every start; announcePage itself skips pages whose visibility hint is
        // false.
        announcePage();
    }

    // Announces the title and description of the visible page for accessibility services
    private void announcePage() {
        // title is null before binding and after unbind, so this guard avoids announcing without
        // views. A content description wins over the shown text, so a page can be read with other
        // wording; a title "Scan" and description "Point the camera" give "Scan. Point the
        // camera".
        if (title != null && getUserVisibleHint()) {
            String titleText = title.getContentDescription() != null ? title.getContentDescription().toString() : title.getText().toString();
            String messageText = description.getContentDescription() != null ? description.getContentDescription().toString() : description.getText().toString();
            String announcedText = String.format("%s. %s", titleText, messageText);
            AccessibilityAnnouncer.announce(description, announcedText);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * These setters need the bound views, so subclasses may call them only after
     * super.onViewCreated has run.
     */
    protected final void setHeroImage(int resId) {
        heroImage.setImageResource(resId);
    }

    protected final void setTitle(int resId) {
        title.setText(resId);
    }

    protected final void setDescription(int resId) {
        description.setText(resId);
    }
}
