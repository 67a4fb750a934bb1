package com.elvivik.socsav.wear;

import com.google.android.gms.wearable.j;
import com.google.android.gms.wearable.n;
import com.google.android.gms.wearable.v;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.analytics.device.WatchDeviceInfo;
import com.elvivik.socsav.analytics.event.PageViewEvent;
import com.elvivik.socsav.analytics.page.WatchPage;
import com.elvivik.socsav.data.PreferenceHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class WearDataListenerService extends v {

    @Override public final void a(final n messageEvent) {
        if (messageEvent.a().equals("/exception")) {

            final j map = j.a(messageEvent.b());
            final byte[] exceptionBytes = map.d("exception");
            final ByteArrayInputStream baos = new ByteArrayInputStream(exceptionBytes);

            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(baos);
                Throwable exception = (Throwable) ois.readObject();

                com.a.a.a_2.a("wear", true);
                com.a.a.a_2.a("wear_fingerprint", map.c("fingerprint"));
                com.a.a.a_2.a("wear_model", map.c("model"));
                com.a.a.a_2.a("wear_manufacturer", map.c("manufacturer"));

                com.a.a.a_2.a(exception);

                com.a.a.a_2.a("wear", false);
                com.a.a.a_2.a("wear_fingerprint", null);
                com.a.a.a_2.a("wear_model", null);
                com.a.a.a_2.a("wear_manufacturer", null);

                i.a.a_2.a("WearData");
                i.a.a_2.a(exception, "Wear app reported an exception.");
            }
            catch (IOException | ClassNotFoundException ex) {
                ex.printStackTrace();
            }
            finally {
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
        else if (messageEvent.a().equals("/requestBarcode")) {
            i.a.a_2.a("WearData");
            i.a.a_2.b("Wear app requested a barcode update");

            WearApiConnection connection = new WearApiConnection(this);
            PreferenceHelper prefs = new PreferenceHelper(this);
            String barcodeNumber = prefs.getString(PreferenceHelper.barcodeNumberKey);

            if (barcodeNumber != null) {
                new SendBarcodeTask(connection, barcodeNumber).execute(new Void[0]);
            }
        }
        else if (messageEvent.a().equals("/trackView")) {
            final byte[] data = messageEvent.b();

            i.a.a_2.a("WearData");
            i.a.a_2.b("Wear app sent a page view");

            final j map = j.a(data);
            final WearViewData viewData = WearViewData.fromDataMap(map);

            SocialSavingsApplication.getInstance().getAnalytics().track(
                    new WatchDeviceInfo(viewData),
                    new WatchPage("my offer list"),
                    new PageViewEvent()
            );
        }
    }
}
