/*
 * Draws a 96-pixel PointsDial into a real bitmap, using native graphics so pixels can be read
 * back, and checks which colour lands in each quadrant at several progress values. It also
 * round-trips the progress through a Parcel as the view's saved state.
 */
package com.elvivik.socsav.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.elvivik.socsav.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PointsDialTest {

    private static final int TRACK = 0xFFDDDDDD;
    /**
     * The expected track and fill colours. They must match the colours the PointsDial style gives
     * the view.
     */
    private static final int FILL = 0xFF008C8C;

    private PointsDial dial() {
        // The style attribute supplies the dial's appearance. Measuring and laying out at 96 by 96
        // gives the size that draw uses.
        PointsDial dial = new PointsDial(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().setStyleAttribute("@style/PointsDial").build());
        dial.measure(View.MeasureSpec.makeMeasureSpec(96, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(96, View.MeasureSpec.EXACTLY));
        dial.layout(0, 0, 96, 96);
        return dial;
    }

    private static Bitmap draw(PointsDial dial) {
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        dial.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void progressFillsAClockwiseWedgeFromTwelveOClock() {
        PointsDial dial = dial();

        dial.setProgress(0.25f);
        Bitmap quarter = draw(dial);
        // Each sample point is 22 pixels from the centre at 48,48 on both axes: 70,26 is upper
        // right, 26,26 upper left and 70,70 lower right. A quarter filled clockwise from twelve
        // covers only the upper right.
        assertEquals(FILL, quarter.getPixel(70, 26));
        assertEquals(TRACK, quarter.getPixel(26, 26));
        assertEquals(TRACK, quarter.getPixel(70, 70));

        dial.setProgress(1f);
        // At full progress even the lower-left point, the last quadrant reached going clockwise,
        // is filled.
        assertEquals(FILL, draw(dial).getPixel(26, 70));

        dial.setProgress(0f);
        assertEquals(TRACK, draw(dial).getPixel(70, 26));
    }

    @Test
    public void progressSurvivesSavedState() {
        PointsDial dial = dial();
        dial.setProgress(0.6f);
        Parcelable state = dial.onSaveInstanceState();
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(state, 0);
        // Rewinds the parcel so reading starts where writing began. The class loader lets the
        // parcel recreate the view's state class.
        parcel.setDataPosition(0);
        Parcelable restored = parcel.readParcelable(PointsDial.class.getClassLoader());

        PointsDial other = dial();
        other.onRestoreInstanceState(restored);
        assertEquals(0.6f, other.getProgress(), 0f);
    }
}
