/*
 * Shows the badge-earned alert for one Accomplishment carried in the fragment arguments.
 * newInstance stores the accomplishment under "keyAccomplishment", onCreate reads it back and
 * turns the stored last-poll time into a short date string, and onCreateView inflates the layout
 * and fills the image, date, title and message from those fields. The fragment must be built
 * through newInstance or given the same argument key before onCreate, because onCreate reads
 * getArguments() without a null check.
 */
package com.elvivik.socsav.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.elvivik.socsav.R;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.model.Accomplishment;
import com.elvivik.socsav.util.UiUtils;
import com.elvivik.socsav.util.ImageUrlUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * BadgeEarnedFragment shows a Fragment after the user earns a Badge.
 */
public final class BadgeEarnedFragment extends Fragment {

    /**
     * Created in onCreate from the hosting activity and only used there to read the poll time.
     */
    private PreferenceHelper preferences;
    private Accomplishment accomplishment;
    private long earnedMillis;
    private String earnedDate;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.preferences == null) {
            this.preferences = new PreferenceHelper(getActivity());
        }

        this.accomplishment = getArguments().getParcelable("keyAccomplishment");
        // The earned time comes from the accomplishments last-poll preference, not from the
        // accomplishment itself; when no value is stored, the fixed default millis are used.
        this.earnedMillis = this.preferences.getLong(PreferenceHelper.accomplishmentsLastPollTimeKey,
                1425913034000L);

        final java.util.Date date = new java.util.Date(this.earnedMillis);
        // Locale.US keeps the month/day/two-digit-year order regardless of device locale, with no
        // leading zeros.
        this.earnedDate = new SimpleDateFormat("M/d/yy", Locale.US).format(date);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.badge_earned_alert, container, false);

        final ImageView badgeImage = (ImageView) view.findViewById(R.id.milestone_image);
        final TextView badgeEarned = (TextView) view.findViewById(R.id.milestone_earned_date);
        final TextView badgeTitle = (TextView) view.findViewById(R.id.milestone_name);
        final TextView badgeMessage = (TextView) view.findViewById(R.id.milestone_message);

        final String imageUrl = ImageUrlUtils.buildImageUrl(this.accomplishment.milestone
                .imageRequest, 248, 248);

        // A blank URL skips Picasso entirely, so the image view keeps whatever the layout gives
        // it.
        if (!UiUtils.isBlank(imageUrl)) {
            final RequestCreator creator = Picasso.with(getActivity()).load(imageUrl);
            creator.fit();
            // fit() waits for the view's measured size and centerCrop fills it by cropping; the
            // null callback means no success or error notification.
            creator.centerCrop().into(badgeImage, null);
        }

        if (this.earnedDate != null) {
            // The formatted date is the single argument of the badge_earned_on string.
            badgeEarned.setText(getString(R.string.badge_earned_on, this.earnedDate));
        }

        badgeTitle.setText(this.accomplishment.milestone.title);
        badgeMessage.setText(this.accomplishment.message);

        return view;
    }

    public static BadgeEarnedFragment newInstance(final Accomplishment accomplishment) {
        final BadgeEarnedFragment fragment = new BadgeEarnedFragment();

        final Bundle args = new Bundle();
        // This key must match the one read in onCreate.
        args.putParcelable("keyAccomplishment", accomplishment);
        fragment.setArguments(args);

        return fragment;
    }

}
