// Stand-in for the ZXing Android client's viewfinder callback (not served): the view told of points the decoder found.
package com.google.zxing.client.android;

import com.google.zxing.ResultPoint;

public interface ViewfinderView {

    void addPossibleResultPoint(ResultPoint point);
}
