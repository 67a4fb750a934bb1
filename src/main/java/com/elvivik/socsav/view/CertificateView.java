/*
 * Card that shows a barcode number, a barcode bitmap, a logo and an optional title, filled either
 * from a Certificate or from a cartwheel barcode string. The constructor inflates the card layout
 * into itself and then binds the child views, so the bind methods and setBarcodeImage work only
 * after construction. The bitmap is set on its own, apart from the text.
 */
package com.elvivik.socsav.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvivik.socsav.R;
import com.elvivik.socsav.model.Certificate;

public class CertificateView extends CardView {

    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.barcode_img)
    ImageView barcodeImage;
    @BindView(R.id.barcode_id)
    TextView barcodeNumber;
    @BindView(R.id.title)
    TextView title;

    public CertificateView(final Context context) {
        this(context, null);
    }

    public CertificateView(final Context context, final AttributeSet attrs) {
        // The two-argument path, which inflation uses, takes its default style from the
        // certificateCardStyle theme attribute.
        this(context, attrs, R.attr.certificateCardStyle);
    }

    public CertificateView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_certificate_card, this);
        ButterKnife.bind(this);
    }

    public void bindCertificate(final Certificate certificate) {
        barcodeNumber.setText(certificate.getCertificateId());
        logo.setImageResource(R.drawable.reward_certificate_icon);
        // The title is made visible again because bindCartwheelData hides it and the same card may
        // be rebound.
        title.setVisibility(VISIBLE);
        title.setText(certificate.getName());
    }

    public void bindCartwheelData(final String cartwheelBarcode) {
        barcodeNumber.setText(cartwheelBarcode);
        logo.setImageResource(R.drawable.ic_checkout_logo);
        title.setVisibility(GONE);
    }

    public void setBarcodeImage(final Bitmap image) {
        barcodeImage.setImageBitmap(image);
    }
}
