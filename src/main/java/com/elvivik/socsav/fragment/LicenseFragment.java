/*
 * Displays the bundled Apache license text under a toolbar with an up button. onCreate reads the
 * raw resource into a StringBuilder once, and onViewCreated puts that text into the bound
 * TextView. The up button logs a back tap to analytics and then performs the activity's back
 * action; the views are unbound when the view is destroyed.
 */
package com.elvivik.socsav.fragment;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.CustomTapEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LicenseFragment extends BaseFragment {
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.title)
  TextView title;

  private StringBuilder licenseText;

  AnalyticsService tracker;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SocialSavingsApplication.getComponent().inject(this);

    InputStream is = getResources().openRawResource(R.raw.license_apache);
    BufferedReader reader = new BufferedReader(new InputStreamReader(is));

    licenseText = new StringBuilder();

    String line;
    try {
      // readLine strips line terminators and lines are appended with nothing between them, so
      // "A\nB" becomes "AB".
      while ((line = reader.readLine()) != null) {
        licenseText.append(line);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public static LicenseFragment newInstance() {
    LicenseFragment licenseFragment = new LicenseFragment();
    return licenseFragment;
  }

  private Unbinder unbinder;

  @BindView(R.id.license)
  TextView license;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View fragmentView = inflater.inflate(R.layout.license_fragment, container, false);
    unbinder = ButterKnife.bind(this, fragmentView);

    return fragmentView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Both guards must pass, so the text view stays empty if binding failed or the text was never
    // read.
    if (license != null && licenseText != null) {
      license.setText(licenseText);
    }

    toolbar.setNavigationIcon(getUpIcon());
    toolbar.setNavigationContentDescription(R.string.action_up_description);
    toolbar.setNavigationOnClickListener(LicenseClickListener.create(this));

    title.setText(R.string.license_screen_title);
  }

  /**
   * Static so the toolbar listener can call it with the fragment; it records the tap before going
   * back.
   */
  static void onNavigationClicked(LicenseFragment fragment) {
    fragment.tracker.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - back"));
    fragment.getActivity().onBackPressed();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
