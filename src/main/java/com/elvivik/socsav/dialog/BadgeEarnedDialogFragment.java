/*
 * Shows a dialog announcing earned badges. showIfNeeded passes an AccomplishmentsResult under the
 * "accomplishment" argument; onCreate reads its accomplishments list and dismisses when that list
 * is null. onViewCreated plays a sound, fills a ViewPager through BadgePagerAdapter, and wires the
 * page indicator and both buttons to helper listeners that hold this fragment. Views bound by
 * ButterKnife in onCreateView are released in onDestroyView.
 */
package com.elvivik.socsav.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.model.Accomplishment;
import com.elvivik.socsav.model.AccomplishmentsResult;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.view.ViewPagerIndicator;

import java.util.List;

public class BadgeEarnedDialogFragment extends DialogFragment {
    /**
     * The simple class name is the fragment tag used both to show the dialog and to look for an
     * existing one.
     */
    private static final String TAG = BadgeEarnedDialogFragment.class.getSimpleName();

    @BindView(R.id.later_btn)
    Button laterBtn;

    @BindView(R.id.badges_btn)
    Button badgesBtn;

    private Unbinder unbinder;

    List<Accomplishment> accomplishments;

    SoundPlayer soundPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.a().inject(this);

        final Bundle args = getArguments();
        final AccomplishmentsResult accomplishment = args.getParcelable("accomplishment");
        accomplishments = accomplishment.accomplishments;
        // A null list ends the dialog early; dismissAllowingStateLoss avoids the exception
        // dismiss() throws once the activity state has been saved.
        if (accomplishments == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.badge_earned_dialog, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound buttons.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // soundPlayer is not assigned in this class and must be set before the view is created.
        soundPlayer.play(getActivity(), R.raw.crystal_clear);

        final ViewPager viewPager = (ViewPager) view.findViewById(R.id.badge_pager);
        final BadgePagerAdapter adapter = new BadgePagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(adapter);
        final ViewPagerIndicator indicator = (ViewPagerIndicator) view.findViewById(R.id.pageIndicator);
        // With exactly one page there is nothing to swipe, so the indicator is hidden; otherwise
        // it gets the page count, a swipe hint for accessibility and a page-change listener that
        // holds it.
        if (adapter.getCount() == 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setPageCount(adapter.getCount());
            indicator.setContentDescription(getString(R.string.view_pager_indicator_swipe_instructions));
            viewPager.addOnPageChangeListener(new BadgePageChangeListener(this, indicator));
        }

        laterBtn.setOnClickListener(new BadgeDismissClickListener(this));

        badgesBtn.setOnClickListener(new BadgesNavigationClickListener(this));

    }

    @Override
    public void onStart() {
        super.onStart();
        com.reporting.analytics.Analytics.log("Showed badge earned dialog fragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public static void showIfNeeded(FragmentManager fragmentManager, AccomplishmentsResult accomplishmentsResult) {
        // Shows only when the manager holds no fragment with this tag, so repeated calls do not
        // stack dialogs.
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            final BadgeEarnedDialogFragment fragment = new BadgeEarnedDialogFragment();
            final Bundle args = new Bundle();
            args.putParcelable("accomplishment", accomplishmentsResult);
            fragment.setArguments(args);
            fragment.show(fragmentManager, TAG);
        }
    }
}
