/*
 * Drives BarcodeAppWidgetProvider through Robolectric's app widget shadow, extended so that an
 * update addressed to a provider reaches that provider's widgets. With a barcode number saved in
 * preferences, the widget's view is polled until the barcode image shows; the image is then
 * decoded and compared with the number, and a click on the content must start LoginActivity.
 * Without a number, the message shows and the barcode stays gone.
 */
package com.elvivik.socsav.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.elvivik.socsav.R;
import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.barcode.BarcodeRepositoryTest;
import com.elvivik.socsav.data.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Job 19: the home-screen widget shows my barcode, a placeholder without one, and opens the app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BarcodeAppWidgetProviderTest.WidgetHost.class)
public class BarcodeAppWidgetProviderTest {
    /** The home screen's part that Robolectric leaves out: an update by provider reaches its widgets. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        /**
         * Looks up every widget id of the provider and delegates to the per-id update, so an
         * update sent by provider name reaches each created widget's views.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theWidgetShowsMyBarcodeAndOpensTheApp() throws Exception {
        // The saved number is the value the widget's barcode must encode.
        new PreferenceHelper(app).setString(PreferenceHelper.barcodeNumberKey, "62001234567890123");
        // createWidget returns the id used below to fetch the widget's current view.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(BarcodeAppWidgetProvider.class, R.layout.barcode_widget_default);
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
        // Polls up to 250 times, 20 ms apart (about 5 s), idling the main looper and fetching the
        // view again, since an update replaces the view object; the loop stops once the barcode
        // image is visible.
        for (int i = 0; i < 250 && widget.findViewById(R.id.barcode).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
        }
        Bitmap barcode = ((BitmapDrawable) ((ImageView) widget.findViewById(R.id.barcode)).getDrawable()).getBitmap();
        // Decodes the bitmap with the barcode test's helper to check that the image encodes
        // exactly the saved number.
        assertEquals("62001234567890123", BarcodeRepositoryTest.decode(barcode));
        assertEquals(View.GONE, widget.findViewById(R.id.message).getVisibility());

        // Clicking the content area must start LoginActivity, the next activity the application
        // records.
        widget.findViewById(R.id.content).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutABarcodeTheWidgetShowsItsMessage() {
        // Robolectric gives each test fresh preferences, so no barcode number is saved here and
        // the check can run right after creation.
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(BarcodeAppWidgetProvider.class, R.layout.barcode_widget_default);
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.message).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.barcode).getVisibility());
    }
}
