/*
 * Shows the perks welcome layout with a close button that runs the activity's Back handling.
 * onCreate injects the analytics service and calls setNavVisible(false). onCreateView inflates the
 * layout and binds the close view, onStart records the page each time the fragment starts, and
 * onDestroyView releases the binding.
 */
package com.elvivik.socsav.fragment.perks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.PageViewEvent;
import com.elvivik.socsav.analytics.page.RewardsPage;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.util.DrawableTintUtils;

public class PerksWelcomeFragment extends BaseFragment {
    @BindView(R.id.close) ImageView close;

    AnalyticsService analyticsTracker;

    private Unbinder unbinder;

    public static PerksWelcomeFragment newInstance() {
        return new PerksWelcomeFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getComponent().inject(this);
        setNavVisible(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both tracking calls run on every start, so coming back from the background records the
        // page again.
        analyticsTracker.trackPage(new RewardsPage("rewards welcome"));
        analyticsTracker.trackEvent(new PageViewEvent());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_perks_welcome, container, false);
        // Binding happens in onCreateView here, unlike PerksTabFragment, which binds in
        // onViewCreated. As a result, close is already set when onViewCreated attaches its
        // listener.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DrawableTintUtils.getTintedDrawable(getActivity(), R.drawable.ic_action_close, R.color.turtlewax_dark_gray);
        close.setOnClickListener(new WelcomeCloseClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
