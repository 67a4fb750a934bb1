package com.elvivik.socsav.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.elvivik.socsav.R;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * Renders an aisle number in white text over the aisle badge background.
 */
public class AisleBadgeView extends View {
    /**
     * Starts empty so measuring and drawing work before an aisle number is set.
     */
    private String aisleNumber = "";
    private Paint textPaint;
    private float textX;
    private float textY;

    public AisleBadgeView(final Context context) {
        this(context, null);
    }

    public AisleBadgeView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AisleBadgeView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.aisle_badge_background);

        textPaint = new Paint();
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.eden_white));
        // The text size comes from a dimension in pixels, independent of any font scaling applied
        // by a TextView.
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.map_aisle_number_text));
        textPaint.setAntiAlias(true);

        // The same font asset is used by CustomEditTextControl, so both render in the same face.
        Typeface typeface = TypefaceUtils.load(context.getAssets(), context.getString(R.string.font_book));
        textPaint.setTypeface(typeface);
    }

    /**
     * Change the aisle number text.
     */
    public void setAisleNumber(final String aisleNumber) {
        this.aisleNumber = aisleNumber;
        // Layout is requested because the text offsets are only recalculated in onMeasure; a
        // layout with unchanged bounds does not redraw, so the view is invalidated too.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Get the default size and resolve the default or exact size with the measure spec
        final int defSize = getResources().getDimensionPixelSize(R.dimen.map_aisle_number_badge);
        // Width and height are resolved separately; the smaller wins below.
        int adjustedWidth = resolveAdjustedSize(defSize, widthMeasureSpec);
        int adjustedHeight = resolveAdjustedSize(defSize, heightMeasureSpec);

        // Use the minimum of the measured prescribed height and width to ensure a perfect circle.
        final int diameter = Math.min(adjustedWidth, adjustedHeight);

        // Measure the text and set its location based on the diameter.
        float halfDiameter = diameter / 2f;
        // Example: diameter 40 and text 14 wide give textX 13.
        textX = (diameter - textPaint.measureText(aisleNumber)) / 2f;
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // enough to centre the glyphs vertically around halfDiameter.
        textY = halfDiameter - (textPaint.descent() + textPaint.ascent()) / 2f;
        // Always square, so a non-square background still gets a square view.
        setMeasuredDimension(diameter, diameter);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText(aisleNumber, textX, textY, textPaint);
    }

    /**
     * Returns defSize for UNSPECIFIED, min(defSize, size) for AT_MOST, and the spec size for
     * EXACTLY.
     */
    private static int resolveAdjustedSize(final int defSize, final int measureSpec) {
        int result = defSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
        case MeasureSpec.UNSPECIFIED:
            // Use the default
            break;
        case MeasureSpec.AT_MOST:
            // Use the smaller of the default and spec
            result = Math.min(defSize, specSize);
            break;
        case MeasureSpec.EXACTLY:
            // Use the exact measure
            result = specSize;
            break;
        }
        return result;
    }

}
