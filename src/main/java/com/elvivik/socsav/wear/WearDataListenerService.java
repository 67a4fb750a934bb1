/*
 * Receives messages from the watch app and acts on the message path. /exception reports a
 * serialized Throwable to analytics along with the watch's details. /requestBarcode resends the
 * saved barcode through a SendBarcodeTask. /trackView records a watch page view. Messages with any
 * other path are ignored.
 */
package com.elvivik.socsav.wear;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;
import com.reporting.analytics.Analytics;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.analytics.device.WatchDeviceInfo;
import com.elvivik.socsav.analytics.event.PageViewEvent;
import com.elvivik.socsav.analytics.page.WatchPage;
import com.elvivik.socsav.data.PreferenceHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class WearDataListenerService extends WearableListenerService {

    @Override public final void onMessageReceived(final MessageEvent messageEvent) {
        if (messageEvent.getPath().equals("/exception")) {

            // The payload is a DataMap. Its "exception" entry holds the Java-serialized Throwable,
            // and its other string entries describe the watch.
            final DataMap map = DataMap.fromByteArray(messageEvent.getData());
            final byte[] exceptionBytes = map.getByteArray("exception");
            final ByteArrayInputStream baos = new ByteArrayInputStream(exceptionBytes);

            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(baos);
                Throwable exception = (Throwable) ois.readObject();

                // The wear keys are set just before logging and cleared right after, so only this
                // report carries the watch's fingerprint, model and manufacturer.
                Analytics.setBool("wear", true);
                Analytics.setString("wear_fingerprint", map.getString("fingerprint"));
                Analytics.setString("wear_model", map.getString("model"));
                Analytics.setString("wear_manufacturer", map.getString("manufacturer"));

                Analytics.logException(exception);

                Analytics.setBool("wear", false);
                Analytics.setString("wear_fingerprint", null);
                Analytics.setString("wear_model", null);
                Analytics.setString("wear_manufacturer", null);

                timber.log.Timber.tag("WearData");
                timber.log.Timber.w(exception, "Wear app reported an exception.");
            }
            catch (IOException | ClassNotFoundException ex) {
                // If the payload cannot be deserialized, the error is only printed and nothing is
                // sent to analytics.
                ex.printStackTrace();
            }
            finally {
                // Errors on close are ignored. Closing a byte-array stream has no effect.
                try {
                    if (ois != null) {
                        ois.close();
                    }
                    baos.close();
                }
                catch (Exception ignored) {
                }
            }
        }
        else if (messageEvent.getPath().equals("/requestBarcode")) {
            timber.log.Timber.tag("WearData");
            timber.log.Timber.d("Wear app requested a barcode update");

            // A new connection is created for each request, and SendBarcodeTask connects and
            // disconnects it on its background thread.
            WearApiConnection connection = new WearApiConnection(this);
            PreferenceHelper prefs = new PreferenceHelper(this);
            String barcodeNumber = prefs.getString(PreferenceHelper.barcodeNumberKey);

            // If no barcode number has been saved, no update is sent.
            if (barcodeNumber != null) {
                new SendBarcodeTask(connection, barcodeNumber).execute(new Void[0]);
            }
        }
        else if (messageEvent.getPath().equals("/trackView")) {
            final byte[] data = messageEvent.getData();

            timber.log.Timber.tag("WearData");
            timber.log.Timber.d("Wear app sent a page view");

            final DataMap map = DataMap.fromByteArray(data);
            // The device description decoded from the map is passed to WatchDeviceInfo for the
            // analytics call.
            final WearDevice viewData = WearDevice.fromDataMap(map);

            // The page name is fixed, so every view from the watch is recorded as the offer-list
            // page.
            SocialSavingsApplication.getInstance().getAnalytics().trackView(
                    new WatchDeviceInfo(viewData),
                    new WatchPage("my offer list"),
                    new PageViewEvent()
            );
        }
    }
}
