/*
 * Paints one laser line, horizontal or vertical, centred in its parent, with a colour gradient
 * across its thickness and a round glow at each end. Colours and thickness are read from resources
 * once, in the constructor. setBounds must be called with the parent size before draw: it places
 * the line, builds the line's linear gradient and builds one glow circle centred at the origin.
 * draw paints the line, then moves the canvas onto each end to paint that circle there.
 */
package com.elvivik.socsav.scan.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;

import com.elvivik.socsav.R;

public final class ScanLaser {
  // 2 = horizontal, anything else = vertical
  private int orientation;

  private int laserColor0;
  private int laserColor30;
  private int laserColor85;
  private int thickness;

  private RectF bounds;
  private RectF glowBounds;

  private Paint linePaint;
  private Paint glowPaint;

  public ScanLaser(int orientation, Context context) {
    this.orientation = orientation;

    bounds = new RectF();
    glowBounds = new RectF();

    linePaint = new Paint();
    linePaint.setAntiAlias(true);
    linePaint.setColor(0xFF000000);
    glowPaint = new Paint();
    glowPaint.setAntiAlias(true);
    glowPaint.setColor(0xFF000000);

    laserColor0 = ContextCompat.getColor(context, R.color.scan_laser_0);
    laserColor30 = ContextCompat.getColor(context, R.color.scan_laser_30);
    laserColor85 = ContextCompat.getColor(context, R.color.scan_laser_85);
    thickness = context.getResources().getDimensionPixelSize(R.dimen.scan_laser_thickness);
  }

  final void setBounds(int parentWidth, int parentHeight) {
    // Line length is two thirds of the parent width for both orientations, so the vertical laser's
    // length also comes from the width, not the height.
    float maxSize = 0.6666667f * parentWidth;
    LinearGradient laserGradient;
    if (orientation == 2) {
      // Centres the line; for a 1080x1920 parent and an 8px thickness this gives top 956, left
      // 180, right 900 and bottom 964.
      bounds.top = (parentHeight / 2f) - (thickness / 2f);
      bounds.left = (parentWidth / 2f) - (maxSize / 2f);
      bounds.right = bounds.left + maxSize;
      bounds.bottom = bounds.top + thickness;
      // The gradient runs top to bottom, across the thickness, and is symmetric: laserColor0 at
      // both edges and laserColor85 in the middle band from 0.47 to 0.53.
      laserGradient = new LinearGradient(
              bounds.left,
              bounds.top,
              bounds.left,
              bounds.bottom,
              new int[] {
                      laserColor0,
                      laserColor30,
                      laserColor85,
                      laserColor85,
                      laserColor30,
                      laserColor0
              },
              new float[] {0f, .33f, .47f, .53f, .66f, 1f},
              Shader.TileMode.CLAMP);
    } else {
      bounds.top = (parentHeight / 2f) - (maxSize / 2f);
      bounds.left = (parentWidth / 2f) - (thickness / 2f);
      bounds.right = bounds.left + thickness;
      bounds.bottom = bounds.top + maxSize;
      // The vertical line's gradient runs left to right, across its thickness, with the same
      // colour stops.
      laserGradient = new LinearGradient(
              bounds.left,
              bounds.top,
              bounds.right,
              bounds.top,
              new int[] {
                      laserColor0,
                      laserColor30,
                      laserColor85,
                      laserColor85,
                      laserColor30,
                      laserColor0
              },
              new float[] {0f, .33f, .47f, .53f, .66f, 1f},
              Shader.TileMode.CLAMP);
    }
    linePaint.setShader(laserGradient);

    // The glow radius is half the thickness, so each glow circle is exactly as wide as the line.
    float glowRadius = thickness / 2f;

    // The circle is centred at (0,0); draw translates the canvas to each end instead of rebuilding
    // these bounds.
    glowBounds.left = (float) (-glowRadius);
    glowBounds.right = glowRadius;
    glowBounds.top = (float) (-glowRadius);
    glowBounds.bottom = glowRadius;
    // Centred at the origin like glowBounds, so the gradient lines up with the oval after
    // translation.
    RadialGradient glowGradient = new RadialGradient(
            0,
            0,
            glowRadius,
            new int[] {laserColor85, laserColor85, laserColor30, laserColor0},
            new float[] {0, .06f, .33f, 1},
            Shader.TileMode.CLAMP);
    glowPaint.setShader(glowGradient);
  }

  final void draw(Canvas canvas) {
    canvas.drawRect(bounds, linePaint);
    // The save is paired with the restore at the end, which undoes the clip and both translations
    // so later drawing on this canvas is unaffected.
    canvas.save();
    //noinspection deprecation
    canvas.clipRect(bounds, Region.Op.DIFFERENCE);
    if (orientation == 2) {
      // Moves the origin to the midpoint of the line's starting end.
      canvas.translate(bounds.left, bounds.centerY());
    } else {
      canvas.translate(bounds.centerX(), bounds.top);
    }
    canvas.drawOval(glowBounds, glowPaint);
    if (orientation == 2) {
      // Translations add up, so shifting by the line's length moves the origin from the first end
      // to the opposite end.
      canvas.translate(bounds.width(), 0);
    } else {
      canvas.translate(0, bounds.height());
    }
    canvas.drawOval(glowBounds, glowPaint);
    canvas.restore();
  }
}
