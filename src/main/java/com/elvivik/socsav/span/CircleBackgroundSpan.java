package com.elvivik.socsav.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ReplacementSpan;

/**
 * Draws its text range centred in a filled circle whose radius is half the line height.
 */
public final class CircleBackgroundSpan extends ReplacementSpan {

    private final int backgroundColor;
    private final int textColor;
    private Rect textBounds;

    public CircleBackgroundSpan(final int backgroundColor, final int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        textBounds = new Rect();
    }

    @Override
    public final int getSize(final Paint paint, final CharSequence text, final int start, final int end,
            final Paint.FontMetricsInt fontMetricsInt) {
        // draw() reuses these bounds for vertical centring, so getSize must run before draw for
        // the same range.
        paint.getTextBounds(text.toString(), start, end, textBounds);

        // Height of text is measured, and multiplied by two to give us our full circle diameter.
        return textBounds.height() * 2;
    }

    @Override
    public final void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x,
            final int top, final int y, final int bottom, final Paint paint) {

        // Radius of the circle is half the height of the line.
        final float radius = (bottom - top) / 2;

        // Horizontal center of the circle.
        final float cx = x + radius;
        // Find the center of the circle by starting at the horizontal center of the circle.
        // Subtract the center of the text to shift the text to the center of the circle.
        final float tx = cx - paint.measureText(text.toString(), start, end) / 2f;
        // Only move the text down the vertical center plus the text center to center CharSequence vertically.
        final float ty = top + radius + textBounds.height() / 2f;

        // Draw the circle for the background using the color.
        paint.setColor(backgroundColor);
        // The circle is centred on the line's vertical middle; for top 0 and bottom 30 that is (x
        // + 15, 15) with radius 15.
        canvas.drawCircle(cx, top + radius, radius, paint);

        // Draw text LAST, move it into the center according to the modified x and y.
        paint.setColor(textColor);
        // Drawn after the circle so it stays visible; the paint color is left as textColor
        // afterwards.
        canvas.drawText(text, start, end, tx, ty, paint);
    }
}
