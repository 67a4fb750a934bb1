/*
 * Pages certificate views. Page 0 shows cartwheelId and page n shows certificates[n-1], so the
 * count is always one more than the list size. Each new page asks the barcode repository for its
 * id on the io scheduler and sets the image on the main thread. getItemPosition always returns
 * POSITION_NONE, so notifyDataSetChanged rebuilds every page.
 */
package com.elvivik.socsav.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.model.Certificate;
import com.elvivik.socsav.view.CertificateView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class CertificatePagerAdapter extends PagerAdapter {

    private final BarcodeRepository certificateRepository;
    /**
     * Null until setCartwheelId is called; page 0 uses whatever value this holds when the page is
     * built.
     */
    private String cartwheelId;
    private final rx.subscriptions.CompositeSubscription subscriptions;
    public List<Certificate> certificates;

    public CertificatePagerAdapter(BarcodeRepository certificateRepository, rx.subscriptions.CompositeSubscription subscriptions) {
        this.certificateRepository = certificateRepository;
        this.subscriptions = subscriptions;
        this.certificates = new ArrayList<>(0);
    }

    public void setCartwheelId(String cartwheelId) {
        this.cartwheelId = cartwheelId;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CertificateView view = new CertificateView(container.getContext());
        container.addView(view);
        String certificateId;
        if (position == 0) {
            certificateId = cartwheelId;
            view.bindCartwheelData(cartwheelId);
        } else {
            // Example: position 3 reads certificates.get(2), the third certificate, because page 0
            // is reserved for cartwheelId.
            certificateId = certificates.get(position - 1).getCertificateId();
            view.bindCertificate(certificates.get(position - 1));
        }

        Subscription subscription = certificateRepository.getBarcode(certificateId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BarcodeImageAction(view), BarcodeErrorAction.getInstance());

        // The subscription joins the caller's CompositeSubscription, so unsubscribing that set
        // cancels every page's pending barcode load.
        subscriptions.add(subscription);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((CertificateView) object);
        timber.log.Timber.i("Test");
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt after a change so page 0 shows the current Cartwheel id.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return certificates.size() + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;
    }
}
