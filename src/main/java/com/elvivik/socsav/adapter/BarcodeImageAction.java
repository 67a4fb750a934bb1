/*
 * Rx success callback that casts the emitted value to a BarcodeResult and sets its bitmap on the
 * certificate view it was built with.
 */
package com.elvivik.socsav.adapter;

import com.elvivik.socsav.barcode.BarcodeResult;
import com.elvivik.socsav.view.CertificateView;

import rx.functions.Action1;

final class BarcodeImageAction implements Action1 {

    private final CertificateView view;

    BarcodeImageAction(CertificateView view) {
        this.view = view;
    }

    @Override
    public void call(Object barcodeResult) {
        view.setBarcodeImage(((BarcodeResult)barcodeResult).bitmap);
    }
}
