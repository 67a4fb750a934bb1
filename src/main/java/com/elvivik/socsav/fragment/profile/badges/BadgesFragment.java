/*
 * Shows the user's badges in a two-column grid with an unlocked-count line, and opens
 * BadgeDetailFragment when a badge is tapped or a badge deep link arrives. onResume either starts
 * a server load of the milestones or, once a load has finished, redraws from the model; the result
 * or failure comes back over the EventBus, which is registered between onStart and onStop. On API
 * 21 and later, tapping a badge sets up fade and shared-element transitions so the badge image and
 * app bar carry over into the detail screen.
 */
package com.elvivik.socsav.fragment.profile.badges;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.profile.badges.BadgeAdapter;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.AnalyticsTracker;
import com.elvivik.socsav.analytics.event.PageViewEvent;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.MilestonesTask;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadTask;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.MyMilestonesEvent;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.model.Milestone;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.util.ImageUrlUtils;
import com.elvivik.socsav.util.ListUtils;
import com.elvivik.socsav.util.ToastUtils;
import com.elvivik.socsav.deeplink.BadgeDeepLink;
import com.elvivik.socsav.deeplink.DeepLink;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BadgesFragment extends BaseFragment {
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView toolbarTitle;
    @BindView(R.id.unlocked_count)
    TextView unlockedCount;
    @BindView(R.id.badge_progress)
    ProgressBar badgeProgress;
    @BindView(R.id.badge_recycler)
    RecyclerView list;

    CartwheelRequests cartwheelService;
    EventBus eventBus;
    AnalyticsService eventTracker;
    Model model;

    /**
     * Restored from saved state in onCreate, but showMilestones always replaces it with the
     * model's list.
     */
    private List<Milestone> milestones;
    private BadgeAdapter adapter;
    private Unbinder unbinder;
    /**
     * Starts false for every new instance, including one recreated from saved state, so each
     * instance fetches from the server once before it relies on the model.
     */
    private boolean milestonesLoaded = false;
    /**
     * Lets the category 5 branch of onApiCallFailed run once per instance; later matching errors
     * show a snackbar.
     */
    private boolean retryAttempted;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final SocialSavingsApplication app = SocialSavingsApplication.getInstance();
        app.inject(this);

        if (savedInstanceState != null) {
            milestones = savedInstanceState.getParcelableArrayList("badgesListKey");
        }

        eventTracker.trackPage(new SectionPage("badges"));
        eventTracker.trackEvent(new PageViewEvent());
        AnalyticsTracker.getInstance().trackPageView("view", null);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view;

        view = inflater.inflate(R.layout.fragment_badges, container, false);
        // Views are bound here rather than in onViewCreated, so the toolbar and list are ready
        // before the view is returned.
        unbinder = ButterKnife.bind(this, view);

        toolbar.setNavigationIcon(getUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(BadgesBackListener.create(this));

        list.setItemAnimator(new DefaultItemAnimator());
        // Lets RecyclerView skip measuring itself again when the adapter's contents change.
        list.setHasFixedSize(true);
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        list.setLayoutManager(layoutManager);

        return view;
    }

    @Override
    protected final void handleEvent(final DeepLink link) {
        // Only a badge link that carries an id opens anything; the detail fragment receives just
        // the id and resolves the badge itself.
        if (link instanceof BadgeDeepLink) {
            final BadgeDeepLink badge = (BadgeDeepLink)link;

            if (badge.badgeId != null) {
                final BadgeDetailFragment fragment = BadgeDetailFragment.newInstance(badge.badgeId);
                ((TabNavigator) getActivity()).showFragment(fragment);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        eventTracker.trackPage(new SectionPage("badges"));

        // Set title of toolbar
        toolbarTitle.setText(R.string.badges_screen_title);

        // Before the first successful load, every resume starts a fetch; after it, the grid is
        // rebuilt from the model with no network call. When offline before any load, only a toast
        // appears and the progress bar stays visible.
        if (!milestonesLoaded) {
            if (SocialSavingsApplication.isNetworkAvailable()) {
                final CartwheelRequests requests = cartwheelService;
                // each request gets a random id
                final long requestId = UUID.randomUUID().getLeastSignificantBits();
                // The result comes back as a MyMilestonesEvent or an ErrorEvent on the bus.
                new SessionLoadTask(new MilestonesTask(requests, requestId)).execute();
                requests.syncWifiBadge();
            } else {
                ToastUtils.showNoNetworkError();
            }
        } else {
            showMilestones();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty list is saved; ListUtils.toArrayList turns it into the ArrayList that
        // putParcelableArrayList needs.
        if (milestones != null && !milestones.isEmpty()) {
            outState.putParcelableArrayList("badgesListKey", ListUtils.toArrayList(milestones));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void showMilestones() {
        // The model's list is read fresh on each call; a null list shows an error toast and leaves
        // the count and progress bar as they were.
        milestones = model.getMilestones().milestones;
        if (milestones != null) {
            if (adapter != null) {
                // The existing adapter is attached again because a recreated view has a new
                // RecyclerView; the adapter keeps the list it was built with.
                list.setAdapter(adapter);
            } else {
                adapter = new BadgeAdapter(getActivity(), milestones, (holder, badge) -> {
                    // Transitions are configured only on API 21 and later, while the
                    // shared-element pairs are passed on every version.
                    final boolean useTransitions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
                    final BadgeDetailFragment fragment = BadgeDetailFragment.newInstance(badge,
                            ImageUrlUtils.buildImageUrl(badge.imageRequest, 248, 248));

                    if (useTransitions) {
                        final Transition exitDetails = new Fade();
                        // Fades out the grid container but leaves the tapped cell, so its badge
                        // can move as the shared element.
                        exitDetails.addTarget(R.id.badge_container);
                        exitDetails.excludeTarget(holder.itemView, true);
                        setExitTransition(exitDetails);

                        final Transition sharedMove = TransitionInflater.from(getContext()).inflateTransition(android.R.transition.move);
                        // Calling this on the detail fragment sets its transitionRunning flag and
                        // adds its listener, which changes when that screen loads the full image.
                        fragment.setSharedElementEnterTransition(sharedMove);
                        fragment.setSharedElementReturnTransition(sharedMove);
                        fragment.setEnterTransition(new Fade());
                    }

                    // Each pair links a transition name to the view that carries it: the tapped
                    // badge image and the app bar.
                    final Pair badgeTransition = new Pair<>("transitionBadge", holder.badge);
                    final Pair appBarTransition = new Pair<>("appbar", appBar);

                    ((TabNavigator)getActivity()).showFragmentWithSharedElements(fragment, badgeTransition, appBarTransition);
                });

                list.setAdapter(adapter);
            }
        } else {
            ToastUtils.showError(R.string.failed_request_title, R.string.failed_request_message);
            return;
        }

        // For example, 5 milestones with 3 accomplished format badges_unlocked with 3 and 5; an
        // empty list gives 0 and 0.
        int accomplishedMilestones = 0;
        final int totalMilestones  = milestones.size();

        for (Milestone milestone : milestones) {
            if (milestone.accomplished) {
                accomplishedMilestones++;
            }
        }

        final String badgesUnlockedCount = getString(R.string.badges_unlocked, accomplishedMilestones, totalMilestones);
        unlockedCount.setText(badgesUnlockedCount);
        badgeProgress.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBadgesRetrieved(final MyMilestonesEvent event) {
        // Marked loaded before drawing, so later resumes read from the model; any
        // MyMilestonesEvent counts, whichever request sent it.
        milestonesLoaded = true;
        showMilestones();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(final ErrorEvent event) {
        // Only errors tagged with the milestones call are handled; the first category 5 error goes
        // to showError and every other one shows a snackbar.
        if (event.message.equals("com.elvivik.socsav.getMyMilestones")) {
            if (event.getStatusCategory() == 5 && !retryAttempted) {
                retryAttempted = true;
                showError();
            } else {
                Snackbar.make(toolbar, R.string.generic_api_error, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Takes no arguments because everything shown comes from the model or the server.
     */
    public static BadgesFragment newInstance() {
        return new BadgesFragment();
    }
}
