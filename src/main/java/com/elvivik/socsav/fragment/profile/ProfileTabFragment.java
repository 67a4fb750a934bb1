/*
 * Shows the signed-in user's picture, name and savings stats above a grid built by
 * ProfileTabAdapter. The perks flag, read once in onCreate, chooses which stats layout
 * onCreateView inflates and whether points are fetched and shown. onViewCreated binds the views
 * and fills them from the Model. onStart requests any profile data the Model still lacks, and the
 * two subscribers redraw from the Model when profile events arrive between onStart and onStop.
 */
package com.elvivik.socsav.fragment.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.PageViewEvent;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.events.offer.UserPerksProfileEvent;
import com.elvivik.socsav.events.offer.UserStatusUpdateEvent;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.fragment.SettingsFragment;
import com.elvivik.socsav.fragment.profile.badges.BadgesFragment;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.UserPerksProfile;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.util.UiUtils;
import com.elvivik.socsav.deeplink.AccountsDeepLink;
import com.elvivik.socsav.deeplink.BadgeDeepLink;
import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.deeplink.FriendDeepLink;
import com.elvivik.socsav.deeplink.FriendsDeepLink;
import com.elvivik.socsav.deeplink.HelpDeepLink;
import com.elvivik.socsav.deeplink.SettingsDeepLink;
import com.elvivik.socsav.view.transform.CircleTransformation;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileTabFragment extends BaseFragment {
  @BindView(R.id.grid) GridView gridView;
  @BindView(R.id.user_name) TextView name;

  // Stats
  @BindView(R.id.profile_pic) ImageView profilePic;
  @BindView(R.id.saving_date) TextView savingsDate;
  @BindView(R.id.saving_date_text) TextView savingsDateLabel;
  @BindView(R.id.total_savings) TextView savings;
  @BindView(R.id.offers_redeemed) TextView offersRedeemed;
  @BindView(R.id.offers_redeemed_text) TextView offersRedeemedLabel;
  @BindView(R.id.friends) TextView friends;
  @BindView(R.id.friends_text) TextView friendsLabel;
  @BindView(R.id.points) TextView points;

  AnalyticsService tracker;
  CartwheelRequests cartwheelApi;
  EventBus eventBus;
  Model model;
  AuthManager userSession;

  PreferenceHelper preferences;
  private Unbinder unbinder;

  /**
   * Parallel to tabTitles: entries at the same index belong together, four of each.
   */
  static final int[] tabIcons = {R.drawable.ic_history,
      R.drawable.ic_friends,
      R.drawable.ic_badges,
      R.drawable.ic_settings};
  static final int[] tabTitles = {R.string.history,
      R.string.friends_title,
      R.string.badges,
      R.string.settings};

  private boolean perksEnabled;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SocialSavingsApplication.getInstance().inject(this);
    // Read once per fragment instance, so a change to the flag takes effect only when a new
    // fragment is created.
    perksEnabled = preferences.getFlag(PreferenceHelper.rewardsEnrolledKey);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater,
      final ViewGroup container,
      final Bundle savedInstanceState) {
    final View root = inflater.inflate(R.layout.fragment_profile_tab, container, false);
    final RelativeLayout statsContainer = (RelativeLayout) root.findViewById(R.id.savings_and_points_container);

    final View stats;
    if (perksEnabled) {
      // Passing only the parent attaches the perks layout straight to statsContainer.
      stats = inflater.inflate(
          R.layout.profile_savings_and_points,
          statsContainer);
    } else {
      // Inflated with the container as parent but not attached, which gives it
      // RelativeLayout.LayoutParams that can take the centering rule before addView.
      stats = inflater.inflate(R.layout.profile_just_savings, statsContainer, false);
      final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)stats.getLayoutParams();
      params.addRule(RelativeLayout.CENTER_HORIZONTAL);
      statsContainer.addView(stats);
    }
    return root;
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding happens here, after onCreateView has put the chosen stats layout into the container,
    // so the stats views can be found.
    unbinder = ButterKnife.bind(this, view);

    updateProfilePic();
    updateName();
    updateStats();

    gridView.setAdapter(new ProfileTabAdapter(this, getContext()));
    gridView.setOnItemClickListener(new ProfileTabClickListener(this));
  }

  @Override
  public void onStart() {
    super.onStart();
    eventBus.register(this);
    tracker.trackPage(new SectionPage("my profile"));
    tracker.trackEvent(new PageViewEvent());
    // Collections are fetched only when perks are on. Each fetch runs only when the Model lacks
    // that profile, so returning to the tab reuses cached data.
    if (model.getUserPerksProfile() == null && perksEnabled) {
      cartwheelApi.fetchCollections();
    }
    if (model.getMyProfile() == null) {
      cartwheelApi.fetchCheckoutProfile();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    eventBus.unregister(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  /**
   * AccountsDeepLink, SettingsDeepLink and HelpDeepLink all open settings, and link types not
   * listed here are ignored. Each link is posted to the new fragment before it is shown, and the
   * host activity must implement TabNavigator or the cast throws.
   */
  @Override protected final void handleEvent(final DeepLink deepLink) {
    if (deepLink instanceof AccountsDeepLink || deepLink instanceof SettingsDeepLink || deepLink instanceof HelpDeepLink) {
      final SettingsFragment settings = new SettingsFragment();
      settings.postEvent(deepLink);
      ((TabNavigator) getActivity()).showFragment(settings);
    } else if (deepLink instanceof BadgeDeepLink) {
      final BadgesFragment badge = BadgesFragment.newInstance();
      badge.postEvent(deepLink);
      ((TabNavigator)getActivity()).showFragment(badge);
    } else if (deepLink instanceof FriendDeepLink || deepLink instanceof FriendsDeepLink) {
      final FriendsFragment friends = FriendsFragment.newInstance();
      friends.postEvent(deepLink);
      ((TabNavigator)getActivity()).showFragment(friends);
    }
  }

  private void updateName() {
    // Both names must be present; a profile with only one of them hides the name view rather than
    // showing part of the name.
    if (model.getMyProfile() != null &&
        model.getMyProfile().firstName !=  null &&
        model.getMyProfile().lastName != null) {
      final String firstName = model.getMyProfile().firstName;
      final String lastName = model.getMyProfile().lastName;
      final String fullName = firstName + " " + lastName;
      name.setText(fullName);
      name.setVisibility(View.VISIBLE);
    } else {
      name.setVisibility(View.GONE);
    }
  }

  private void updateProfilePic() {
    // Checked in order: social experience, then Google login, then the placeholder. In the social
    // branch, a missing profile or socialMergeId leaves whatever image was already set.
    if (model.isSocialExperience()) {
      if (model != null && model.getMyProfile() != null &&
          model.getMyProfile().socialMergeId != null) {
        // Builds the Facebook Graph picture URL from socialMergeId with type=large.
        final String fbPic = "https://graph.facebook.com/" + model.getMyProfile().socialMergeId + "/picture?type=large";
        final RequestCreator creator = Picasso.with(getActivity()).load(fbPic);
        // fit and centerCrop size the image to the view's bounds, and the circle transform rounds
        // it before it is set into profilePic.
        creator.fit();
        creator.centerCrop()
            .transform(new CircleTransformation())
            .into(profilePic, null);
      }
    } else if (model.isGoogleLogin()) {
      final String googlePlus = model.getGoogleProfileImageUrl();
      if (googlePlus != null) {
        final int size = getResources().getDimensionPixelSize(R.dimen.profile_picture);
        // Replaces the last two characters of the URL with twice the profile_picture size in
        // pixels: a 48 px dimension turns a URL ending in 50 into one ending in 96. The URL must
        // have at least two characters.
        final String profilePicUrl = googlePlus.substring(0, googlePlus.length() - 2) + size * 2;
        final RequestCreator creator = Picasso.with(getActivity()).load(profilePicUrl);
        creator.fit();
        creator.centerCrop()
            .transform(new CircleTransformation())
            .into(profilePic, null);
      }
    } else {
      profilePic.setImageResource(R.drawable.ic_profile_placeholder);
    }
  }

  private void updateStats() {
    // Nothing changes when the profile is missing, so the stats keep their layout defaults until a
    // profile event arrives.
    if (model.getMyProfile() != null) {
      final SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.US);
      // userStartDate is read as epoch milliseconds and formatted as a year in the device's
      // default time zone; 0 gives 1970 in UTC.
      final String year = format.format(new Date(model.getMyProfile().userStartDate));
      if (!UiUtils.isBlank(year)) {
        savingsDate.setText(year);
        savingsDate.setContentDescription(year);
        savingsDate.setVisibility(View.VISIBLE);
        savingsDateLabel.setVisibility(View.VISIBLE);
      } else {
        savingsDate.setVisibility(View.GONE);
        savingsDateLabel.setVisibility(View.GONE);
      }

      // Each count and its label are shown or hidden together, so a blank value never leaves a
      // label without its number.
      if (!UiUtils.isBlank(model.getMyProfile().redeemCount)) {
        offersRedeemed.setText(String.valueOf(model.getMyProfile().redeemCount));
        offersRedeemed.setVisibility(View.VISIBLE);
        offersRedeemedLabel.setVisibility(View.VISIBLE);
      } else {
        offersRedeemed.setVisibility(View.GONE);
        offersRedeemedLabel.setVisibility(View.GONE);
      }

      if (!UiUtils.isBlank(model.getMyProfile().totalFriends)) {
        friends.setText(String.valueOf(model.getMyProfile().totalFriends));
        friends.setVisibility(View.VISIBLE);
        friendsLabel.setVisibility(View.VISIBLE);
      } else {
        friends.setVisibility(View.GONE);
        friendsLabel.setVisibility(View.GONE);
      }

      // A blank total shows the hidden-savings text and gives it a spoken description instead.
      if (!UiUtils.isBlank(model.getMyProfile().totalSaved)) {
        savings.setText(model.getMyProfile().totalSaved);
      } else {
        savings.setText(R.string.friend_detail_hidden_savings);
        savings.setContentDescription(getActivity().getString(R.string.friend_detail_hidden_savings_accessibility));
      }

      // Points need a cached perks profile, a bound points view and perks enabled. Lifetime points
      // use US grouping, so 12345 shows as 12,345.
      if (model.getUserPerksProfile() != null && points != null && perksEnabled) {
        final UserPerksProfile profile = model.getUserPerksProfile();
        final NumberFormat format1 = NumberFormat.getNumberInstance(Locale.US);
        final String pointsString = format1.format(profile.getLifetimePoints());
        points.setText(pointsString);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPerksProfileRetrieved(final UserPerksProfileEvent ignoredEvent) {
    updateStats();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onProfileRetrieved(final UserStatusUpdateEvent ignoredEvent) {
    // A profile update can change the picture, the name and the stats, so all three are redrawn.
    updateProfilePic();
    updateName();
    updateStats();
  }
}
