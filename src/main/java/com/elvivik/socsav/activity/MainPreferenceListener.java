/*
 * Shared-preference change listener that drops the SharedPreferences argument and forwards only
 * the changed key, unchecked for null, to MainActivity.onPreferenceChanged.
 */
package com.elvivik.socsav.activity;

import android.content.SharedPreferences;

final class MainPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
  private final MainActivity activity;

  private MainPreferenceListener(MainActivity mainActivity) {
    activity = mainActivity;
  }

  public static SharedPreferences.OnSharedPreferenceChangeListener create(MainActivity mainActivity) {
    return new MainPreferenceListener(mainActivity);
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String string) {
    activity.onPreferenceChanged(string);
  }
}
