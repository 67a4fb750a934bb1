/*
 * Allows publishing when the device is charging or full, or when the battery fraction exceeds
 * config.getMaxBatchSize() divided by 100.
 */
package app.signal.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.signal.sdk.SignalConfig;

public final class BatteryChecker implements Condition {

	private final Context context;
	private final SignalConfig config;


	public BatteryChecker(Context context, SignalConfig config) {
		this.context = context;
		this.config = config;
	}

	@Override
	public final boolean isSatisfied() {
		IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// A null receiver returns the last sticky battery intent without registering anything.
		Intent battery = context.registerReceiver(null, iFilter);

		int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

		int current = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

		// Level over scale gives a fraction, e.g. 40 of 100 is 0.4.
		float batteryLevel = current / (float) scale;

		boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

		// E.g. a value of 20 gives 0.2, so a battery at 0.4 passes even when not charging.
		float check = config.getMaxBatchSize() / 100f;
		Logger.verboseFormat("Tracker", "BatteryChecker | current: %4.2f | check: %4.2f | charging: %s", batteryLevel, check, charging);
		return charging || batteryLevel > check;
	}

}
