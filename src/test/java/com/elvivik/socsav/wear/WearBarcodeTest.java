/*
 * Checks the link to the watch. A barcode request message makes the listener service publish the
 * stored barcode number and a PDF417 image under /barcode. Separately, the launch service sends
 * /showBarcode. The first test polls because the data item appears asynchronously, and reads the
 * image back with the decode helper from BarcodeRepositoryTest.
 */
package com.elvivik.socsav.wear;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.elvivik.socsav.barcode.BarcodeRepositoryTest;
import com.elvivik.socsav.data.PreferenceHelper;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WearBarcodeTest {

    @Test
    public void aWatchAskingForTheBarcodeGetsTheNumberAndItsPdf417Image() throws Exception {
        // The stored number is what the service is expected to send back.
        new PreferenceHelper(RuntimeEnvironment.getApplication()).setString(PreferenceHelper.barcodeNumberKey, "62001234567890123");
        Robolectric.buildService(WearDataListenerService.class).create().get()
                .onMessageReceived(new MessageEvent("/requestBarcode", null, "watch"));
        // Polls up to 250 times at 20 milliseconds each, about five seconds, idling the main
        // looper each round so posted work can run. It stops as soon as the item exists.
        for (int i = 0; i < 250 && Wearable.DataApi.getDataMap("/barcode") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        DataMap item = Wearable.DataApi.getDataMap("/barcode");
        assertEquals("62001234567890123", item.getString("barcodeNumber"));
        byte[] png = item.getAsset("barcodeImage").getData();
        // Decoding the PNG asset back to the same number checks that the image really encodes it,
        // not just that an image exists.
        assertEquals("62001234567890123", BarcodeRepositoryTest.decode(BitmapFactory.decodeByteArray(png, 0, png.length)));
    }

    @Test
    public void launchingTheWatchAppSendsShowBarcodeToTheWatch() {
        Robolectric.buildService(LaunchWearAppService.class).create().get()
                .onHandleIntent(new Intent("com.elvivik.socsav.action.LAUNCH_WEAR_APP"));

        // Only the first sent message is checked.
        MessageEvent message = Wearable.MessageApi.getSentMessages().get(0);
        assertEquals("/showBarcode", message.getPath());
        assertEquals("watch", message.getSourceNodeId());
    }
}
