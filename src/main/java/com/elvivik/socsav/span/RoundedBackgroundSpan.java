package com.elvivik.socsav.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text range on a filled rounded rectangle whose corners are half the line height,
 * replacing the normal text rendering.
 */
public final class RoundedBackgroundSpan extends ReplacementSpan {

    private final int backgroundColor;
    private final int textColor;

    private final Rect textBounds;
    private final RectF bounds;

    public RoundedBackgroundSpan(final int backgroundColor, final int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        bounds = new RectF();
        textBounds = new Rect();
    }

    @Override
    public final int getSize(final Paint paint, final CharSequence text, final int start, final int end,
            final Paint.FontMetricsInt fontMetricsInt) {

        // Fills textBounds for the range; only its height is used, to pad the reported width.
        paint.getTextBounds(text.toString(), start, end, textBounds);

        // Double of height of text added to width of string to use as total.
        final float width = paint.measureText(text, start, end) + textBounds.height() * 2;

        // Copying the paint's metrics keeps the line height the same as for plain text, so the
        // pill does not change line spacing.
        if (fontMetricsInt != null) {
            paint.getFontMetricsInt(fontMetricsInt);
        }

        // Example: text 40.4px wide with bounds height 10 gives 60.4, returned as 60.
        return Math.round(width);
    }

    @Override
    public final void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x,
            final int top, final int y, final int bottom, final Paint paint) {
        // Corner radius is half the height of the line.
        final float radius = (bottom - top) / 2;

        // The left starts at x.
        bounds.left = x;
        // The top is already defined, just above the text.
        bounds.top = top;
        // The bottom is also already defined, just below the text.
        bounds.bottom = bottom;
        // The right is the x_position + the string measured + two radiuses (one on each side of the text).
        bounds.right = x + paint.measureText(text, start, end) + radius * 2;

        // Draw the rounded rectangle for the background using the color.
        paint.setColor(backgroundColor);
        // Integer division truncates the radius, so a line 25px tall gives a radius of 12, not
        // 12.5.
        canvas.drawRoundRect(bounds, radius, radius, paint);

        // Draw text last, shifted right by one radius.
        paint.setColor(textColor);
        // Drawing after the rectangle keeps the text on top; the paint color is left as textColor
        // afterwards.
        canvas.drawText(text, start, end, x + radius, y, paint);
    }
}
