/*
 * Custom view that plays ZXing's viewfinder role by drawing two crossed lasers centred in the
 * view; possible result points are ignored. When the view's size changes, both lasers get its
 * width and height so they can precompute their rectangles and shaders. onDraw only paints them,
 * and only after a CameraManager has been set and it reports both framing rectangles.
 */
package com.elvivik.socsav.scan.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.client.android.ViewfinderView;
import com.google.zxing.ResultPoint;

public class BarcodeScannerView extends View implements ViewfinderView {

  private CameraManager cameraManager;
  private ScanLaser horizontalLaser;
  private ScanLaser verticalLaser;

  public BarcodeScannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // 2 = horizontal, 1 = vertical
    horizontalLaser = new ScanLaser(2, context);
    verticalLaser = new ScanLaser(1, context);
  }

  public void setCameraManager(CameraManager cameraManager) {
    this.cameraManager = cameraManager;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // draw relies on the bounds and shaders built here; before this runs, the lasers have empty
    // rectangles and no shaders.
    horizontalLaser.setBounds(w, h);
    verticalLaser.setBounds(w, h);
  }

  @SuppressLint("DrawAllocation")
  @Override
  public void onDraw(Canvas canvas) {
    // With no manager, or while either framing rect is null, nothing is drawn; the rects are only
    // checked and do not affect where the lasers go.
    if (cameraManager != null) {
      Rect frame = cameraManager.getFramingRect();
      Rect previewFrame = cameraManager.getFramingRectInPreview();
      if (frame != null && previewFrame != null) {
        // Draw the lasers
        horizontalLaser.draw(canvas);
        verticalLaser.draw(canvas);
      }
    }
  }

  @Override
  public void addPossibleResultPoint(ResultPoint point) {
    // Result points are not drawn.
  }
}
