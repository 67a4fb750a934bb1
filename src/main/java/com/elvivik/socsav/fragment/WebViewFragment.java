/*
 * Shows one HttpRequest in an embedded WebView, with a toolbar, and switches between content and
 * error display through a StateViewController. newInstance puts the request in the arguments,
 * onCreate reads it back, and onViewCreated starts loading it. A fragment created without those
 * arguments fails in onCreate. Because the fragment is retained, the request and the single
 * WebViewFragmentClient outlive each rebuilt view.
 */
package com.elvivik.socsav.fragment;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.CustomTapEvent;
import com.elvivik.socsav.model.HttpRequest;
import com.elvivik.socsav.ui.common.LoadState;
import com.elvivik.socsav.ui.common.StateViewController;

public class WebViewFragment extends BaseFragment {
    /**
     * One client per fragment, created with it and attached to every WebView it builds;
     * loadRequest resets its hasError flag before each load.
     */
    private final WebViewFragmentClient webViewClient = new WebViewFragmentClient(this);
    /**
     * Read from the arguments in onCreate; a null request sends loadRequest to the error state.
     */
    protected HttpRequest request;
    AnalyticsService analytics;
    @BindView(R.id.error_message)
    View errorView;
    @BindView(R.id.progress)
    View progressView;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    /**
     * Built in onCreateView around the bound progress and error views; it is null before that, so
     * showContent and showErrorState check for it.
     */
    StateViewController stateListener;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getComponent().inject(this);
        //noinspection ConstantConditions
        request = getArguments().getParcelable("arg_request");
        // Retained, so request and webViewClient survive configuration changes while the views are
        // rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.web_view,
                container,
                false);

        unbinder = ButterKnife.bind(this, view);
        // The client is attached before any load, so every page loaded by loadRequest goes through
        // it.
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);

        // Created after binding, because it needs the bound progress and error views.
        stateListener = new WebViewConnectionCallback(this, progressView, errorView);
        showContent();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @TargetApi(11)
    @Override
    public void onResume() {
        super.onResume();
        // Keeps the WebView's own pause and resume state in step with the fragment; these WebView
        // methods exist from API 11, which the annotation marks.
        webView.onResume();
    }

    @TargetApi(11)
    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationIcon(getUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(WebViewClickListener.create(this));
        // Every request, whatever page it loads, shows the terms and policies title.
        title.setText(R.string.page_title_terms_policies);

        // Loading starts each time a view is created, so a rebuilt view reloads the same request.
        loadRequest();
    }

    protected final void loadRequest() {
        // Resets to the content state first, so an earlier error display is cleared before the new
        // attempt.
        showContent();
        if (request == null) {
            timber.log.Timber.w("No request set");
            this.showErrorState();
        } else {
            // Cleared before loadUrl, so a flag left by an earlier load does not carry over to
            // this one.
            webViewClient.hasError = false;
            timber.log.Timber.d("Loading web view with url: %s",
                    request.url);
            // webView is null once the views are unbound, in which case nothing is loaded.
            if (this.webView != null) {
                webView.loadUrl(request.url);
            }
        }
    }

    protected final void showErrorState() {
        // Both steps check for null, so this can run before a view exists or after it is unbound.
        if (stateListener != null) {
            stateListener.setState(LoadState.ERROR);
        }
        if (this.webView != null) {
            // GONE takes the WebView out of the layout so it does not cover the error state.
            this.webView.setVisibility(View.GONE);
        }
    }

    protected final void showContent() {
        if (stateListener != null) {
            stateListener.setState(LoadState.CONTENT);
        }
        if (this.webView != null) {
            this.webView.setVisibility(View.VISIBLE);
        }
    }

    public static WebViewFragment newInstance(HttpRequest request) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        // The key must match the one onCreate reads.
        args.putParcelable("arg_request",
                request);
        fragment.setArguments(args);
        return fragment;
    }

    static void onNavigationClicked(WebViewFragment fragment) {
        // analytics must already be injected; the tap is logged before the activity's back
        // handling runs.
        fragment.analytics.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - back"));
        fragment.getActivity().onBackPressed();
    }
}
