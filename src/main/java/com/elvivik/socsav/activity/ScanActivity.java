/*
 * Runs the barcode scanner: with camera permission, onResume starts a decode HandlerThread and
 * opens the camera once the preview surface exists. Each requested preview frame reaches
 * handleMessage on that thread, which posts one of three runnables back to the main thread.
 * searchBarcode and scanReceipt send a read code to the server through a SessionLoadTask, and the
 * results arrive on the event bus, where offers fill the sliding suggestions panel and receipts
 * show a dialog. The decoding flag is true while a frame is requested, and is cleared when a code
 * is read or the screen pauses; scanAgain only asks for frames while it is false. onPause quits
 * the thread and closes the camera, and onResume rebuilds both.
 */
package com.elvivik.socsav.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.client.android.camera.CameraManager;
import com.google.zxing.common.HybridBinarizer;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.ReceiptScanErrorEvent;
import com.elvivik.socsav.analytics.event.RewardsAddedFromReceiptEvent;
import com.elvivik.socsav.analytics.event.ScanOfferAlreadyAddedEvent;
import com.elvivik.socsav.analytics.event.ScanOfferFoundEvent;
import com.elvivik.socsav.analytics.event.ScanOfferNotFoundEvent;
import com.elvivik.socsav.analytics.event.ScanOfferSuggestedEvent;
import com.elvivik.socsav.analytics.page.SectionPage;
import com.elvivik.socsav.api.cartwheel.BarcodeSearchTask;
import com.elvivik.socsav.api.cartwheel.CartwheelRequests;
import com.elvivik.socsav.api.cartwheel.ScanReceiptCall;
import com.elvivik.socsav.api.cartwheel.request.ScanReceiptRequestBody;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadListener;
import com.elvivik.socsav.api.cartwheel.session.SessionLoadTask;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.data.PreferenceHelper;
import com.elvivik.socsav.dialog.ScanReceiptDialogFragment;
import com.elvivik.socsav.events.StringEvent;
import com.elvivik.socsav.events.offer.BarcodeSearchEvent;
import com.elvivik.socsav.events.offer.ErrorEvent;
import com.elvivik.socsav.events.offer.ScanReceiptEvent;
import com.elvivik.socsav.fragment.ScanSuggestionsFragment;
import com.elvivik.socsav.model.BarcodeSearchResponse;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.scan.BarcodeFormats;
import com.elvivik.socsav.scan.ScanPanelStateListener;
import com.elvivik.socsav.scan.ui.BarcodeScannerView;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The scanner: camera frames are decoded on a background thread; a product code is looked up and
 * its offers slide up in {@link ScanSuggestionsFragment}, a receipt code earns perks points. After
 * a code is read, scanning waits until the viewfinder is tapped.
 */
public class ScanActivity extends AppCompatActivity implements SurfaceHolder.Callback, Handler.Callback {
    /**
     * The message code sent with each frame request; handleMessage treats every message it gets as
     * a frame.
     */
    private static final int DECODE = 1;
    /**
     * Request code for the camera permission prompt, checked in onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION_REQ = 153;
    private static final int WIFI_WEBVIEW_REQ = 154;
    /** Product codes; the other formats the scanner reads are receipts. */
    private static final Set<BarcodeFormat> PRODUCT_FORMATS =
            EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8);

    /**
     * Filled by the component's inject call in onCreate.
     */
    EventBus eventBus;
    CartwheelRequests cartwheelApi;
    AnalyticsService dataManager;
    Model model;
    AuthManager settingsStore;
    SoundPlayer analytics;
    PreferenceHelper dataStore;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.sliding_panel_root) public SlidingUpPanelLayout slidingPanelLayout;
    @BindView(R.id.viewfinder_view) BarcodeScannerView viewfinderView;
    @BindView(R.id.or) TextView or;
    @BindView(R.id.scan_receipt_message) TextView scanReceiptMessage;

    private CameraManager cameraManager;
    /**
     * Hints are set once in onCreate; each frame is then decoded with it on the decode thread, and
     * it is reset after every frame.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Exists only between onResume and onPause, and only with permission; requestFrame checks the
     * matching handler for null.
     */
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    /**
     * Whether the preview surface exists; it survives a pause, so onResume can open the camera at
     * once instead of waiting for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * True from a frame request until a code is read or the screen pauses; scanAgain does nothing
     * while it is set, so extra taps cannot start a second frame loop.
     */
    private boolean decoding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inject first: dataStore and the other injected fields are used just below.
        SocialSavingsApplication.getComponent().inject(this);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Receipts earn points only for members of the perks program.
        int receiptVisibility = dataStore.getBoolean(PreferenceHelper.rewardsEnrolledKey) ? View.VISIBLE : View.GONE;
        or.setVisibility(receiptVisibility);
        scanReceiptMessage.setVisibility(receiptVisibility);

        slidingPanelLayout.addPanelSlideListener(new ScanPanelStateListener());
        // Only these formats are tried; a read code whose format is not in PRODUCT_FORMATS is
        // handled as a receipt.
        reader.setHints(Collections.singletonMap(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormats.formats));
        cameraManager = new CameraManager(getApplication());
        viewfinderView.setCameraManager(cameraManager);
        viewfinderView.setOnClickListener(ScanActivityClickListener.create(this));

        // Without permission the camera is not started here; once the prompt closes, onResume runs
        // again and starts it if access was granted.
        if (!hasCameraPermission()) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQ);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        eventBus.register(this);
        dataManager.trackPage(new SectionPage("scan"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasCameraPermission()) {
            // A new decode thread on each resume, since onPause quits the previous one.
            decodeThread = new HandlerThread("decode");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper(), this);
            SurfaceHolder holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
            // If the surface survived the pause, the camera opens now; otherwise surfaceCreated
            // opens it once the surface exists.
            if (hasSurface) {
                initCamera(holder);
            } else {
                holder.addCallback(this);
            }
        }
    }

    @Override
    protected void onPause() {
        // Quitting the looper discards queued frames; nulling the handler makes requestFrame a
        // no-op until onResume.
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        // Cleared so scanning is not considered in progress while the camera is closed.
        decoding = false;
        // Closed on every pause and reopened by onResume.
        cameraManager.closeDriver();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied camera permission ends the screen with a toast; a grant needs nothing here
        // because onResume starts the camera.
        if (requestCode == CAMERA_PERMISSION_REQ && !hasCameraPermission()) {
            ToastUtils.showErrorTitle(R.string.scan_unavailable_permission_denied);
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the camera only on the first creation while no surface is recorded.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // the preview keeps its framing
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // onResume then waits for the next surfaceCreated before opening the camera.
        hasSurface = false;
    }

    /**
     * Decodes one preview frame on the decode thread and hands the result to the main thread: a
     * product code is searched, any other code is a receipt, and no code asks for the next frame.
     */
    @Override
    public boolean handleMessage(Message message) {
        // On the decode thread: message.obj holds the frame's bytes, arg1 and arg2 its width and
        // height.
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    cameraManager.buildLuminanceSource((byte[]) message.obj, message.arg1, message.arg2))));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Reset in finally, so state from this frame never carries into the next decode,
            // whether or not it found a code.
            reader.reset();
        }
        // Every outcome is posted to the main thread, since views may only be touched there.
        if (result == null) {
            runOnUiThread(ScanActivityRefreshRunnable.create(this));
        } else if (PRODUCT_FORMATS.contains(result.getBarcodeFormat())) {
            runOnUiThread(ScanActivityFirstRunnable.create(this, result.getText()));
        } else {
            runOnUiThread(ScanActivityErrorRunnable.create(this, result.getText()));
        }
        // true: this callback has fully handled the message.
        return true;
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void initCamera(SurfaceHolder holder) {
        cameraManager.openDriver(holder);
        requestFrame();
    }

    /** Asks the camera for the next frame to decode. */
    void requestFrame() {
        // A no-op once onPause has dropped the handler, so late calls cannot reach a closed
        // camera.
        if (decodeHandler != null) {
            // Set before the request, so a tap that arrives meanwhile is ignored by scanAgain.
            decoding = true;
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /** Starts scanning again after a code was read. */
    void scanAgain() {
        if (!decoding) {
            // Collapses the suggestions panel from the previous code before looking for the next
            // one.
            slidingPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            requestFrame();
        }
    }

    /** A product code was read: looks up its offers. */
    void searchBarcode(String barcode) {
        onCodeRead(new BarcodeSearchTask(cartwheelApi, barcode, UUID.randomUUID().getLeastSignificantBits()));
    }

    /** A receipt code was read: sends it for points. */
    void scanReceipt(String transactionId) {
        onCodeRead(new ScanReceiptCall(cartwheelApi, new ScanReceiptRequestBody(transactionId),
                UUID.randomUUID().getLeastSignificantBits()));
    }

    private void onCodeRead(SessionLoadListener call) {
        // Cleared here and no new frame is requested, so the loop stays stopped until scanAgain.
        decoding = false;
        // The sound plays whether or not the request can be sent.
        analytics.play(this, R.raw.air_pop);
        // Offline, the code is dropped with a toast; the user taps the viewfinder to scan again.
        if (SocialSavingsApplication.isNetworkAvailable()) {
            new SessionLoadTask(call).execute();
        } else {
            ToastUtils.showNoNetworkError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBarcodeSearchComplete(BarcodeSearchEvent event) {
        BarcodeSearchResponse response = event.response;
        // The scanned item comes first, then the suggestions; a null response yields an empty
        // list.
        List<Offer> offers = new ArrayList<>();
        if (response != null && response.itemDetails != null) {
            offers.add(response.itemDetails);
        }
        if (response != null && response.suggestedOffers != null) {
            offers.addAll(response.suggestedOffers);
        }
        // An existing offer is tracked as found or already added; otherwise as suggested when the
        // list holds any offer, else not found. Example: offerExists false with two suggested
        // offers records ScanOfferSuggestedEvent.
        if (response != null && response.offerExists && response.itemDetails != null) {
            dataManager.trackEvent(response.itemDetails.added ? new ScanOfferAlreadyAddedEvent(response.itemDetails)
                    : new ScanOfferFoundEvent(response.itemDetails));
        } else {
            dataManager.trackEvent(offers.isEmpty() ? new ScanOfferNotFoundEvent() : new ScanOfferSuggestedEvent());
        }

        // An empty list gets the no-offers variant of the fragment.
        ScanSuggestionsFragment fragment = offers.isEmpty() ? ScanSuggestionsFragment.newInstance()
                : ScanSuggestionsFragment.newInstanceWithOffers(offers);
        // commitNow adds the fragment synchronously, before the layout listener is registered.
        getSupportFragmentManager().beginTransaction().replace(R.id.scan_suggestions_container, fragment).commitNow();
        // The fragment goes to a PanelHeightLayoutListener that is called on the next global
        // layout of the panel.
        slidingPanelLayout.getViewTreeObserver().addOnGlobalLayoutListener(new PanelHeightLayoutListener(this, fragment));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanReceiptComplete(ScanReceiptEvent event) {
        // Tracked on every completion, even when no response body came back.
        dataManager.trackEvent(new RewardsAddedFromReceiptEvent());
        if (event.response != null) {
            ScanReceiptDialogFragment.newInstance(event.response).show(getSupportFragmentManager(), "scanReceipt");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent event) {
        // Only the receipt and barcode calls are handled; receipt failures are also tracked, and
        // any other call returns early.
        if (event.message.equals("com.elvivik.socsav.postScanReceipt")) {
            dataManager.trackEvent(new ReceiptScanErrorEvent());
        } else if (!event.message.equals("com.elvivik.socsav.getOfferByBarcode")) {
            return;
        }
        // When terms must be accepted, the API is warmed up and a toast explains; otherwise the
        // server's error message, or a generic one, shows in a snackbar on the panel.
        if (SocialSavingsApplication.isTermsAcceptanceRequired()) {
            CartwheelRequests.warmUp();
            ToastUtils.showErrorTitle(R.string.connectivity_accept_terms_error);
        } else if (event.errorResponse != null && event.errorResponse.errorMessage != null) {
            Snackbar.make(slidingPanelLayout, event.errorResponse.errorMessage, Snackbar.LENGTH_LONG).show();
        } else {
            Snackbar.make(slidingPanelLayout, R.string.generic_api_error, Snackbar.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiRedirect(StringEvent event) {
        // The same redirect request code that the other screens use.
        WebviewActivityNoNav.openRedirect(this, event.value, WIFI_WEBVIEW_REQ);
    }
}
