/*
 * Shows one badge (title, message, unlock status and image), either from a Milestone handed in or
 * from a badge id that is looked up in the model or fetched from the server. onCreate settles the
 * milestone and id from arguments or saved state, and onResume chooses between showing cached data
 * and starting a load. A load's result comes back over the EventBus, which is registered only
 * between onStart and onStop. When the screen opens with a shared-element transition, a thumbnail
 * fills the image first, and BadgeDetailTransitionListener loads the full image once the move
 * ends.
 */
package com.elvivik.socsav.fragment.profile.badges;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.BadgeEvent;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.api.cartwheel.BadgeTask;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadTask;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.StringResponseEvent;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.model.Milestone;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.util.ImageUrlUtils;
import com.elvivik.socsav.util.ToastUtils;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BadgeDetailFragment extends BaseFragment {
    /**
     * Bundle keys shared by newInstance, onCreate and onSaveInstanceState; the thumbnail key is
     * only ever written into the arguments.
     */
    private static final String KEY_BADGE = "keyBadge";
    private static final String KEY_BADGE_ID = "keyBadgeId";
    private static final String KEY_THUMBNAIL_URL = "keyThumbnailUrl";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView toolbarTitle;
    @BindView(R.id.badge_image)
    ImageView badgeImage;
    @BindView(R.id.lock_image)
    ImageView lockImage;
    @BindView(R.id.badge_title)
    TextView title;
    @BindView(R.id.badge_message)
    TextView message;
    @BindView(R.id.badge_status)
    TextView status;

    /**
     * These four are filled by the Dagger members injector when onCreate calls inject, so none of
     * them can be used before that call.
     */
    EventBus eventBus;
    CartwheelRequests cartwheelService;
    Model model;
    AnalyticsService eventTracker;

    /**
     * Set in onViewCreated and released in onDestroyView; it stays null if no view was created.
     */
    private Unbinder unbinder;
    private Milestone milestone;
    private String badgeId;
    /**
     * Lets the category 5 branch of onApiCallFailed run once per fragment instance; every later
     * matching error gets a snackbar instead.
     */
    private boolean retryAttempted;

    /**
     * Package-private so BadgeDetailTransitionListener can clear it; true from
     * setSharedElementEnterTransition until the transition ends or is cancelled.
     */
    boolean transitionRunning;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final SocialSavingsApplication app = SocialSavingsApplication.getInstance();
        // Injection has to come first because eventTracker is used further down in this method.
        app.inject(this);

        // Makes the previous screen wait until this screen's return transition has finished before
        // its reenter transition starts.
        setAllowReturnTransitionOverlap(false);

        if (savedInstanceState != null) {
            milestone = savedInstanceState.getParcelable(KEY_BADGE);
            badgeId = savedInstanceState.getString(KEY_BADGE_ID);
        }

        // Arguments are read after saved state, so when both exist the argument values win. A
        // fragment built by newInstance(badgeId) has no milestone argument, so milestone is reset
        // to null here even if one was restored.
        if (getArguments() != null) {
            milestone = getArguments().getParcelable(KEY_BADGE);
            badgeId = getArguments().getString(KEY_BADGE_ID);
        }

        // use the milestone to get the badge id if we got a milestone
        if (milestone != null && badgeId == null) {
            // For a fragment built from a milestone this is the only source of the id, because
            // newInstance(Milestone, String) never stores one.
            badgeId = milestone.badgeId;
        }

        eventTracker.trackPage(new SectionPage("badge detail"));
        // The id is null when neither the arguments nor a milestone supplied one.
        eventTracker.trackEvent(new BadgeEvent(badgeId));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.badge_detail_fragment, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        toolbar.setNavigationIcon(getUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(BadgeDetailBackListener.create(this));

        // The flag is already set at this point because the badge list calls
        // setSharedElementEnterTransition on the new instance before showing it. The list's
        // thumbnail URL fills the shared image view so the moving element has content, and noFade
        // keeps it from animating in during the move.
        if (transitionRunning) {
            final Bundle args = getArguments();
            final String url = args.getString(KEY_THUMBNAIL_URL);

            if (url != null) {
                final RequestCreator request = Picasso.with(getActivity()).load(url);
                request.noFade();
                // The null callback means a failed thumbnail load just leaves the view empty.
                request.into(badgeImage, null);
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

        eventTracker.trackPage(new SectionPage("badge detail"));

        // A passed-in milestone's title appears at once; otherwise the title stays empty until
        // showBadge sets it.
        if (milestone != null) {
            toolbarTitle.setText(milestone.title);
        } else {
            toolbarTitle.setText("");
        }
        // The known cases: an id the model already holds is shown from the model's copy, which
        // replaces any passed-in milestone; an unknown id starts a server load when online or
        // shows a toast when offline; a milestone with no id is shown as given; with neither an id
        // nor a milestone, an error toast appears.
        if (badgeId != null) {
            final boolean hasBadge = model.hasBadgeId(badgeId);

            if (hasBadge) {
                milestone = model.getBadgeDetailsById(badgeId);
                showBadge();
            } else {
                if (SocialSavingsApplication.isNetworkAvailable()) {
                    final CartwheelRequests requests = cartwheelService;
                    // each request gets a random id
                    final long requestId = UUID.randomUUID().getLeastSignificantBits();
                    // The outcome reaches this fragment only as a StringResponseEvent or an
                    // ErrorEvent on the bus, so nothing is drawn until one of the handlers below
                    // runs.
                    new SessionLoadTask(new BadgeTask(requests, badgeId, requestId)).execute();
                    requests.syncWifiBadge();
                } else {
                    ToastUtils.showNoNetworkError();
                }
            }
        } else if (milestone != null) {
            showBadge();
        } else {
            ToastUtils.showError(R.string.failed_request_title, R.string.failed_request_message);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events posted while the fragment is stopped are not delivered; the next onResume checks
        // the model again instead.
        eventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-null values are written, so onCreate gets null back for the missing keys.
        if (milestone != null) {
            outState.putParcelable(KEY_BADGE, milestone);
        }
        if (badgeId != null) {
            outState.putString(KEY_BADGE_ID, badgeId);
        }
    }

    /**
     * Called from onResume and from the response handler, so it relies on the views still being
     * bound.
     */
    private void showBadge() {
        if (milestone != null) {
            toolbarTitle.setText(milestone.title);

            // While the shared-element move runs, the thumbnail is left in place;
            // BadgeDetailTransitionListener calls loadBadgeImage after the move ends.
            if (!transitionRunning) {
                loadBadgeImage();
            }

            title.setText(milestone.title);
            message.setText(milestone.message);

            if (milestone.accomplished) {
                // spotIncrementCount both picks the plural form and is formatted into it; for
                // example, 1 selects the form for one and inserts 1, and 3 selects the other form
                // and inserts 3.
                status.setText(getActivity().getResources().getQuantityString(R.plurals.badge_unlocked,
                        milestone.spotIncrementCount, milestone.spotIncrementCount));
                lockImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.unlock));
            } else {
                status.setText(getActivity().getResources().getQuantityString(R.plurals.badge_unlocks,
                        milestone.spotIncrementCount, milestone.spotIncrementCount));
                lockImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.lock_icon));
            }
        } else {
            ToastUtils.showError(R.string.failed_request_title, R.string.failed_request_message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBadgeDetailsRetrieved(final StringResponseEvent event) {
        milestone = model.getBadgeDetailsById(badgeId);
        showBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(final ErrorEvent event) {
        // Only errors tagged with this badge-details call are handled; errors from other calls on
        // the shared bus are ignored.
        if (event.message.equals("com.elvivik.socsav.getBadgeDetails")) {
            // The first category 5 error goes to BaseFragment's showError; any other matching
            // error, including a second category 5 one, shows a short snackbar anchored to the
            // toolbar.
            if (event.getStatusCategory() == 5 && !retryAttempted) {
                retryAttempted = true;
                showError();
            } else {
                Snackbar.make(toolbar, R.string.generic_api_error, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Package-private so the transition listener can call it. It reads milestone.imageRequest
     * without a null check, so milestone must be set, and it passes the same 248 by 248 arguments
     * that BadgesFragment uses for the thumbnail URL.
     */
    final void loadBadgeImage() {
        final String httpUrl = ImageUrlUtils.buildImageUrl(milestone.imageRequest, 248, 248);

        if (httpUrl != null) {
            final RequestCreator url = Picasso.with(getActivity()).load(httpUrl);

            // keep the current drawable instead of showing a placeholder
            if (badgeImage.getDrawable() != null) {
                url.noFade();
                url.noPlaceholder();
            }
            url.into(badgeImage, null);
        }
    }

    @Override @TargetApi(21)
    public void setSharedElementEnterTransition(final Object transition) {
        // Only a real Transition on API 21 or later sets the flag and gets a listener; any other
        // value goes straight to the framework, and the thumbnail step in onViewCreated is then
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && transition != null && transition instanceof Transition) {
            transitionRunning = true;
            ((Transition)transition).addListener(new BadgeDetailTransitionListener(this));
        }

        super.setSharedElementEnterTransition(transition);
    }

    /**
     * Entry point from the badge list: the milestone is shown right away, and thumbnailUrl feeds
     * the transition image in onViewCreated.
     */
    public static BadgeDetailFragment newInstance(final Milestone milestone, final String thumbnailUrl) {
        final BadgeDetailFragment badgeDetail = new BadgeDetailFragment();

        final Bundle args = new Bundle();
        args.putParcelable(KEY_BADGE, milestone);
        args.putString(KEY_THUMBNAIL_URL, thumbnailUrl);

        badgeDetail.setArguments(args);

        return badgeDetail;
    }

    /**
     * Entry point from a deep link: with only an id, the badge comes from the model or from a
     * server load in onResume.
     */
    public static BadgeDetailFragment newInstance(final String badgeId) {
        final BadgeDetailFragment badgeDetail = new BadgeDetailFragment();
        final Bundle args = new Bundle();
        args.putString(KEY_BADGE_ID, badgeId);
        badgeDetail.setArguments(args);
        return badgeDetail;
    }
}
