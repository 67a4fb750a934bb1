package com.elvivik.socsav.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * On {@link Build.VERSION_CODES#JELLY_BEAN_MR1 VERSION_CODES.JELLY_BEAN_MR1} and lower, when
 * {@link #getAdjustViewBounds()} is set and exactly one dimension is
 * {@link MeasureSpec#EXACTLY exact}, the other dimension is derived from the exact one using the
 * drawable's aspect ratio, so that the image may grow beyond its intrinsic size.
 */
public class GrowableImageView extends ImageView {
    /**
     * Constructs a new {@link ImageView} with no contextual background nor default styling.
     *
     * @param context The context the view runs in.
     */
    public GrowableImageView(Context context) {
        this(context, null);
    }

    /**
     * Constructs a new {@link ImageView} with a configured background.
     *
     * @param context The context the view runs in.
     * @param attrs   The XML-stored data.
     */
    public GrowableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructs a new {@link ImageView} with a configured background, that also uses a style, if
     * specified at by {@code defStyle}.
     *
     * @param context  The context the view runs in.
     * @param attrs    The XML-stored data.
     * @param defStyle The default style resource id to be used during parsing of {@code attrs} if
     *                 a specific style wasn't provided [<em>by this view</em>].
     */
    public GrowableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable drawable = getDrawable();
        // The aspect ratio is applied only on older releases. Newer releases use the normal
        // ImageView measurement.
        if ((drawable != null) && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) && getAdjustViewBounds()) {
            // A drawable with no intrinsic size returns -1 for both dimensions, which gives a
            // ratio of 1. A drawable with a zero height gives an infinite ratio.
            final float aspectRatio = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
            final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            final boolean widthExactly = widthMode == MeasureSpec.EXACTLY;
            final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            final boolean heightExactly = heightMode == MeasureSpec.EXACTLY;

            if (getAdjustViewBounds()) {
                // Only one exact dimension is derived from the other. For example, an exact height
                // of 200 with a ratio of 1.5 gives a width of 300.
                if (!widthExactly && heightExactly) {
                    final int height = MeasureSpec.getSize(heightMeasureSpec);
                    final int width = (int) (height * aspectRatio);
                    setMeasuredDimension(width, height);
                } else if (widthExactly && !heightExactly) {
                    final int width = MeasureSpec.getSize(widthMeasureSpec);
                    final int height = (int) (width / aspectRatio);
                    setMeasuredDimension(width, height);
                } else {
                    // When both dimensions or neither are exact, there is nothing to derive, so
                    // the normal measurement applies.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
