/*
 * Dialog that reads the stored barcode number from preferences and shows its barcode image.
 * Collaborators are injected in onCreate, the image view is found in onCreateView, and loading
 * starts in onStart, running on an IO thread and delivering the bitmap on the main thread. With no
 * stored number, or when loading fails, the image view is hidden. showIfNotShown uses a tag check
 * to avoid showing duplicates.
 */
package com.elvivik.socsav.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.model.Model;

public class BarcodeDialogFragment extends DialogFragment {

    /**
     * Fragment tag for showIfNotShown, set to the simple class name.
     */
    private static final String tag = BarcodeDialogFragment.class.getSimpleName();
    private rx.subscriptions.CompositeSubscription subscriptions;

    BarcodeRepository barcodeService;

    PreferenceHelper dataStore;

    Model model;

    private ImageView barcodeImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onStart, which uses the barcodeService and dataStore set here.
        SocialSavingsApplication.get().inject(this);
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.no_network_dialog, container, false);
        barcodeImage = (ImageView) layout.findViewById(R.id.barcode_image);
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs on every start, so the barcode is fetched again each time the dialog
        // returns to the foreground.
        String barcodeNumber = dataStore.getString(PreferenceHelper.barcodeNumberKey);
        if (barcodeNumber != null) {
            barcodeService
                    .getBarcode(barcodeNumber)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(b -> barcodeImage.setImageBitmap(b.bitmap), s -> {
                        timber.log.Timber.e(s, "Error getting barcode");
                        barcodeImage.setVisibility(View.GONE);
                    });
        } else {
            barcodeImage.setVisibility(View.GONE);
        }
    }

    public static void showIfNotShown(FragmentManager fragmentManager) {
        // A fragment already under this tag means one is shown or pending, so nothing new is
        // added.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            BarcodeDialogFragment df = new BarcodeDialogFragment();
            df.show(fragmentManager, tag);
        }
    }
}
