/*
 * Circular progress dial drawn from three styled drawables: a track, a fill revealed as a pie
 * wedge growing clockwise from the top, and a cart rotated by the same fraction. setProgress
 * rebuilds the wedge path and redraws. onLayout sizes all three drawables to the largest square
 * that fits and rebuilds the path for the new bounds. Progress is also saved and restored through
 * instance state.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.View;

import com.elvivik.socsav.R;
import com.elvivik.socsav.Styleables;

public class PointsDial extends View {

    private Drawable trackDrawable;
    private Drawable fillDrawable;
    private Drawable cartDrawable;
    /**
     * Pie wedge from the center covering the filled fraction, rebuilt whenever progress or bounds
     * change.
     */
    private Path fillClipPath = new Path();
    /**
     * Top-left square whose side is the view's shorter dimension; it bounds the drawables and the
     * wedge.
     */
    private RectF bounds = new RectF();

    private float progress;

    public PointsDial(final Context context) {
        this(context, null);
    }

    public PointsDial(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.pointsDialStyle);
    }

    public PointsDial(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes are read by index into Styleables.PointsDial: 0 is the track, 1 the fill and
        // 2 the cart.
        final TypedArray a = context.obtainStyledAttributes(attrs, Styleables.PointsDial, defStyleAttr, 0);
        try {
            trackDrawable = a.getDrawable(0);
            fillDrawable = a.getDrawable(1);
            cartDrawable = a.getDrawable(2);
        } finally {
            a.recycle();
        }
        // All three drawables are required, so measuring and drawing use them without null checks.
        if (trackDrawable == null || fillDrawable == null || cartDrawable == null) {
            throw new IllegalStateException("PointsDial requires a trackDrawable, fillDrawable, and cartDrawable.");
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Path clipping is not hardware accelerated before API 18
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Keep
    public void setProgress(final float progress) {
        // Progress is not clamped: 1.25 draws fully filled and turns the cart 450 degrees, while a
        // negative value draws only the track and turns the cart backwards.
        this.progress = progress;
        updateFillClipPath();
        invalidate();
    }

    @Keep
    public float getProgress() {
        return progress;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable parcelable = super.onSaveInstanceState();

        final PointsDial$SavedState result = new PointsDial$SavedState(parcelable);
        result.progress = progress;

        return result;
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        final PointsDial$SavedState savedState = (PointsDial$SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        progress = savedState.progress;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        final Point intrinsicSize = calculateIntrinsicWidthAndHeight();
        // The view asks for a square whose side is the largest intrinsic dimension of any
        // drawable. For example, 120x100 gives 120, so an AT_MOST 100 width yields 100, EXACTLY
        // uses the given size, and UNSPECIFIED uses 120. Height follows the same rules
        // independently, so the result need not be square.
        final int intrinsicSquare = Math.max(intrinsicSize.x, intrinsicSize.y);

        int width;
        switch (widthSpecMode) {
            case MeasureSpec.AT_MOST:
                width = Math.min(intrinsicSquare, MeasureSpec.getSize(widthMeasureSpec));
                break;

            case MeasureSpec.EXACTLY:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;

            default:
                width = intrinsicSquare;
                break;
        }

        int height = intrinsicSquare;
        switch (heightSpecMode) {
            case MeasureSpec.AT_MOST:
                height = Math.min(intrinsicSquare, MeasureSpec.getSize(heightMeasureSpec));
                break;

            case MeasureSpec.EXACTLY:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;

            default:
                break;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        if (changed) {
            // For example, a 300x200 layout gives a side of 200, so the drawables draw in the
            // 200x200 square at the top-left.
            final int mostRestrictiveSide = Math.min(right - left, bottom - top);
            trackDrawable.setBounds(0, 0, mostRestrictiveSide, mostRestrictiveSide);
            fillDrawable.setBounds(0, 0, mostRestrictiveSide, mostRestrictiveSide);
            cartDrawable.setBounds(0, 0, mostRestrictiveSide, mostRestrictiveSide);

            bounds.left = 0;
            bounds.top = 0;
            bounds.right = mostRestrictiveSide;
            bounds.bottom = mostRestrictiveSide;

            updateFillClipPath();
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Full and empty progress each draw a single drawable without clipping. In between, the
        // track is drawn only outside the wedge and the fill only inside it, so the two never
        // overlap.
        if (progress >= 1.0f) {
            fillDrawable.draw(canvas);
        } else if (progress > 0.0f) {
            canvas.save();
            canvas.clipPath(fillClipPath, Region.Op.DIFFERENCE);
            trackDrawable.draw(canvas);
            canvas.restore();

            canvas.save();
            canvas.clipPath(fillClipPath);
            fillDrawable.draw(canvas);
            canvas.restore();
        } else {
            trackDrawable.draw(canvas);
        }

        canvas.save();
        // The cart turns about the square's center; a progress of 0.25 rotates it 90 degrees
        // clockwise.
        canvas.rotate(360f * progress, bounds.centerX(), bounds.centerY());
        cartDrawable.draw(canvas);
        canvas.restore();
    }

    private void updateFillClipPath() {
        fillClipPath.reset();
        fillClipPath.moveTo(bounds.centerX(), bounds.centerY());
        // The sweep starts at -90, which is 12 o'clock in canvas coordinates, and runs clockwise,
        // so 0.5 reaches 6 o'clock. Starting at the center and closing the path makes a pie slice.
        fillClipPath.arcTo(bounds, -90, progress * 360f);
        fillClipPath.close();
    }

    private Point calculateIntrinsicWidthAndHeight() {
        final Point result = new Point(0, 0);
        // Takes the largest of each dimension across the drawables, and the zero starting point
        // absorbs the -1 that a drawable without an intrinsic size reports.
        result.x = Math.max(result.x, trackDrawable.getIntrinsicWidth());
        result.y = Math.max(result.y, trackDrawable.getIntrinsicHeight());
        result.x = Math.max(result.x, fillDrawable.getIntrinsicWidth());
        result.y = Math.max(result.y, fillDrawable.getIntrinsicHeight());
        result.x = Math.max(result.x, cartDrawable.getIntrinsicWidth());
        result.y = Math.max(result.y, cartDrawable.getIntrinsicHeight());
        return result;
    }
}
