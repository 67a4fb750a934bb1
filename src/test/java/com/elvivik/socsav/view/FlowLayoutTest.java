/*
 * Lays out three fixed-size children in a FlowLayout that is exactly 100 pixels wide with a
 * 12-pixel wrap indentation, and checks where wrapping puts them.
 */
package com.elvivik.socsav.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.elvivik.socsav.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTest {

    @Test
    public void aChildThatDoesNotFitWrapsToAnIndentedLineBelowTheTallest() {
        Context context = RuntimeEnvironment.getApplication();
        FlowLayout flow = new FlowLayout(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.wrapIndentation, "12px").build());
        View first = box(context, 40, 20);
        View second = box(context, 40, 30);
        View third = box(context, 40, 20);
        // Each child gets GridLayoutParams(10, 5); the expected positions below treat these as 10
        // pixels of horizontal and 5 of vertical spacing.
        flow.addView(first, new GridLayoutParams(10, 5));
        flow.addView(second, new GridLayoutParams(10, 5));
        flow.addView(third, new GridLayoutParams(10, 5));

        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());

        // First spans 0 to 40, and 10 of spacing puts second at 50. Second ends at 90, and 40 more
        // would pass 100, so third wraps to the 12-pixel indent. Its top is the tallest child on
        // the first line, 30, plus 5, giving 35.
        assertEquals(50, second.getLeft());
        assertEquals(0, second.getTop());
        assertEquals(12, third.getLeft());
        assertEquals(35, third.getTop());
        assertTrue(third.getBottom() <= flow.getMeasuredHeight());
    }

    private static View box(Context context, final int width, final int height) {
        return new View(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                setMeasuredDimension(width, height);
            }
        };
    }
}
