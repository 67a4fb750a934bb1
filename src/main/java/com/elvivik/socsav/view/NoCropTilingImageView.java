/*
 * Image view that, before each measure, pads itself symmetrically on each bounded axis. The
 * padding equals half the remainder left when the offered size is divided by the drawable's
 * intrinsic size, so the content area is a whole multiple of that size.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class NoCropTilingImageView extends ImageView {

    public NoCropTilingImageView(final Context context) {
        super(context);
    }

    public NoCropTilingImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public NoCropTilingImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final Drawable bg = getDrawable();
        if (bg != null) {
            final int intrinsicWidth = bg.getIntrinsicWidth();
            final int intrinsicHeight = bg.getIntrinsicHeight();
            final int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            final int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int left = getPaddingLeft(), right = getPaddingRight(), top = getPaddingTop(), bottom = getPaddingBottom();

            // Split the leftover space evenly so only whole tiles are shown
            if (widthMode == View.MeasureSpec.AT_MOST || widthMode == View.MeasureSpec.EXACTLY) {
                // For example, a width of 1000 with a 96-pixel drawable leaves 1000 % 96 = 40, so
                // left and right padding are 20 each and 960 remains for ten widths. Integer
                // division drops one pixel on odd remainders, and an UNSPECIFIED axis keeps its
                // current padding.
                left = right = (View.MeasureSpec.getSize(widthMeasureSpec) % intrinsicWidth) / 2;
            }
            if (heightMode == View.MeasureSpec.AT_MOST || heightMode == View.MeasureSpec.EXACTLY) {
                top = bottom = (View.MeasureSpec.getSize(heightMeasureSpec) % intrinsicHeight) / 2;
            }
            // Padding is applied before super.onMeasure so that measurement already accounts for
            // it.
            setPadding(left, top, right, bottom);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
