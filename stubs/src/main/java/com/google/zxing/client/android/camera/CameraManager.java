// Stand-in for the ZXing Android client's CameraManager (the camera is a device): each preview frame shows the code
// given on this machine (system property camera.code), drawn as a barcode, for the decoder to read.
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public final class CameraManager {

    private static final int QUIET_ZONE = 20;

    private final Context context;
    private boolean open;

    public CameraManager(Context context) {
        this.context = context;
    }

    public void openDriver(SurfaceHolder holder) {
        // No camera is opened and holder is ignored; frames come only from requestPreviewFrame.
        open = true;
    }

    public void closeDriver() {
        open = false;
    }

    /** Sends handler the message what with the frame's width and height as args and its luminance bytes as obj. */
    public void requestPreviewFrame(Handler handler, int what) {
        String code = System.getProperty("camera.code");
        if (!open || code == null || code.isEmpty()) {
            return;
        }
        // Code length picks the format: 12 characters draw UPC-A, 13 EAN-13, 8 EAN-8, and any
        // other length Code 128.
        BarcodeFormat format = code.length() == 12 ? BarcodeFormat.UPC_A : code.length() == 13 ? BarcodeFormat.EAN_13
                : code.length() == 8 ? BarcodeFormat.EAN_8 : BarcodeFormat.CODE_128;
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(code, format, 0, 100);
            int width = matrix.getWidth() + 2 * QUIET_ZONE;
            int height = matrix.getHeight() + 2 * QUIET_ZONE;
            byte[] frame = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    boolean bar = x >= QUIET_ZONE && y >= QUIET_ZONE && x < width - QUIET_ZONE && y < height - QUIET_ZONE
                            && matrix.get(x - QUIET_ZONE, y - QUIET_ZONE);
                    frame[y * width + x] = (byte) (bar ? 0 : 255);
                }
            }
            handler.obtainMessage(what, width, height, frame).sendToTarget();
        } catch (WriterException | IllegalArgumentException e) {
            handler.obtainMessage(what, 0, 0, new byte[0]).sendToTarget();
        }
    }

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // The whole frame is used, unlike ZXing, which crops it to getFramingRectInPreview.
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }

    public Rect getFramingRect() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels * 3 / 4;
        int height = metrics.heightPixels / 2;
        int left = (metrics.widthPixels - width) / 2;
        int top = (metrics.heightPixels - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    public Rect getFramingRectInPreview() {
        return getFramingRect();
    }
}
