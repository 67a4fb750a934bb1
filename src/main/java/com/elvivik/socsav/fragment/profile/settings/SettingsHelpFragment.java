/*
 * Fragment that only inflates the settings layout; SettingsHelpFragmentInjector fills its four
 * package-visible fields.
 */
package com.elvivik.socsav.fragment.profile.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.socsav.R;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.fragment.BaseFragment;
import com.elvivik.socsav.model.Model;

import org.greenrobot.eventbus.EventBus;

public class SettingsHelpFragment extends BaseFragment {
	AnalyticsService settingsRepository;
	Model model;
	CartwheelRequests cartwheelApi;
	EventBus eventBus;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment host attaches the returned view to the
		// container itself.
		return inflater.inflate(R.layout.settings, container, false);
	}
}
