package com.elvivik.socsav.facebook;

import com.elvivik.socsav.SocialSavingsApplication;

/**
 * Static helpers for strings shown to the user.
 */
public final class AppStrings {

	/**
	 * Fetch the Facebook id of the application.
	 *
	 * @return Application name
	 */
	public static String getAppName() {
		// The resource id comes from the app config, so the displayed name can differ between
		// builds without changing this call.
		int resource = SocialSavingsApplication.getComponent().getConfig().getFbAppIdResId();
		return SocialSavingsApplication.getContext().getString(resource);
	}
}
