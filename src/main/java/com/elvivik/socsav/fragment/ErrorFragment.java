/*
 * Full-screen error page that hides navigation as soon as it is created and offers a close button
 * whose click goes to ErrorBackListener. Its views are bound after inflation and unbound in
 * onDestroyView.
 */
package com.elvivik.socsav.fragment;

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
import com.elvivik.socsav.util.DrawableTintUtils;

import javax.inject.Inject;

public class ErrorFragment extends BaseFragment {

    private Unbinder unbinder;

    @Inject
    AnalyticsService analytics;
    @BindView(R.id.close)
    ImageView close;

    public static ErrorFragment newInstance() {
        return new ErrorFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SocialSavingsApplication.getComponent().inject(this);

        // Called in onCreate so that navigation is already hidden when the view first appears.
        setNavVisible(false);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
        final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_error, container, false);
        // Binding here, before onViewCreated, means close is set by the time its click listener is
        // attached.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DrawableTintUtils
            .getTintedDrawable(getActivity(), R.drawable.ic_action_close, R.color.turtlewax_dark_gray);

        close.setOnClickListener(new ErrorBackListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
