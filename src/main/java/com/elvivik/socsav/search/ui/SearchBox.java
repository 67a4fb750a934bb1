/*
 * A search field widget that switches between an idle label and an input mode with keyboard, live
 * suggestions, and scan, voice and clear actions. Entering input mode subscribes to text changes
 * and debounces them by a second; each settled query goes to updateSuggestions, which cancels the
 * previous request and picks an empty list, search history or an API search. Results arrive on the
 * main thread, are announced for accessibility and are shown in the RecyclerView. Leaving input
 * mode clears the text and suggestions and cancels both subscriptions. While in input mode, a
 * global layout listener lifts the box above the keyboard by changing its bottom margin. Picked
 * suggestions and IME searches go to the SuggestionCallback and into search history.
 */
package com.elvivik.socsav.search.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;
import com.elvivik.socsav.analytics.AnalyticsService;
import com.elvivik.socsav.analytics.event.CustomTapEvent;
import com.elvivik.socsav.api.cartwheel.CartwheelApiHolder;
import com.elvivik.socsav.api.cartwheel.IoSchedulerFunc;
import com.elvivik.socsav.api.cartwheel.LoginCredentialsLoader;
import com.elvivik.socsav.api.cartwheel.SearchSuggestionsFunc;
import com.elvivik.socsav.events.PlainEvent;
import com.elvivik.socsav.holder.BaseHolder;
import com.elvivik.socsav.search.HistorySuggestionsCallable;
import com.elvivik.socsav.search.SearchHistoryManager;
import com.elvivik.socsav.search.SearchResultsMapper;
import com.elvivik.socsav.search.SearchSuggestion;
import com.elvivik.socsav.search.SuggestionCallback;
import com.elvivik.socsav.search.SuggestionRequest;
import com.elvivik.socsav.view.EditTextKeyPreImeListener;
import com.elvivik.socsav.view.PreImeKeyListenerEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Widget that handles all the search functionality.
 */
public class SearchBox extends FrameLayout implements
        ViewTreeObserver.OnGlobalLayoutListener, EditTextKeyPreImeListener {
    // Injected through SearchBox_MembersInjector.
    EventBus eventBus;
    /**
     * Supplies the API holder and the history access that updateSuggestions builds its requests
     * from.
     */
    SuggestionRequest suggestionsProvider;
    SearchHistoryManager searchHistoryManager;
    AnalyticsService tracker;

    @BindView(R.id.search_text_idle)
    TextView idleText;
    @BindView(R.id.search_text_input)
    PreImeKeyListenerEditText searchInput;
    @BindView(R.id.search_box_state_icon)
    ImageView stateIcon;
    @BindView(R.id.suggestions_divider)
    View divider;
    @BindView(R.id.search_suggestions)
    RecyclerView suggestionsView;
    @BindView(R.id.action_scan)
    View scanIcon;
    @BindView(R.id.action_voice)
    View voiceIcon;
    @BindView(R.id.action_clear)
    View clearIcon;

    /**
     * Receives chosen terms; it stays null until setSearchItemSelectedListener is called.
     */
    private SuggestionCallback listener;
    private boolean isInInputMode;
    /**
     * Set by SearchOverlayController; the scan, voice and back key handlers hide it only when it
     * is present.
     */
    private SearchOverlayController overlayController;

    /**
     * Reused on every layout pass, so onGlobalLayout allocates nothing.
     */
    private Rect displayFrame = new Rect();
    /**
     * Starts at 0 and only grows; onGlobalLayout compares the current visible height against it.
     */
    private int maxDisplayFrameHeight;

    private final InputMethodManager inputManager;
    private final SuggestionAdapter suggestionsAdapter;
    private final int suggestionsBottomMargin;
    /**
     * Both subscriptions stay non-null after their first use; calling unsubscribe again on a
     * finished RxJava subscription has no effect.
     */
    private Subscription textWatcherSubscription;
    private Subscription suggestionsSubscription;

    public SearchBox(final Context context) {
        this(context, null);
    }

    public SearchBox(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.searchBoxStyle);
    }

    public SearchBox(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundResource(R.drawable.search_box_background);

        SocialSavingsApplication.getComponent().inject(this);

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.search_box, this);

        // Binding has to follow inflation, because it looks up the views inflated just above;
        // searchInput is used right after.
        ButterKnife.bind(this);

        inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        searchInput.setPreImeKeyListener(this);

        // A click on a suggestion row comes back to onSuggestionClicked together with the row's
        // position.
        suggestionsAdapter = new SuggestionAdapter(this::onSuggestionClicked);

        suggestionsView.setAdapter(suggestionsAdapter);
        suggestionsView.setLayoutManager(new LinearLayoutManager(context));

        // Extra gap that onGlobalLayout keeps between the suggestions and the top of the keyboard.
        suggestionsBottomMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_xxsmall);
    }

    public void setOverlayController(final SearchOverlayController overlayController) {
        this.overlayController = overlayController;
    }

    public void setIsInInputMode(final boolean inputMode) {
        isInInputMode = inputMode;

        if (inputMode) {
            setBackgroundResource(R.drawable.search_box_background_active);
            idleText.setVisibility(GONE);
            suggestionsView.setVisibility(VISIBLE);
            searchInput.setVisibility(VISIBLE);
            searchInput.requestFocus();
            inputManager.showSoftInput(searchInput, 0);
            stateIcon.setImageResource(R.drawable.ic_action_up);
            stateIcon.setContentDescription(getContext().getString(R.string.action_up_description));

            // The icons are updated before the debounce, so they switch on each keystroke, while
            // suggestions wait for one second without typing; onBackpressureLatest keeps only the
            // newest text if delivery falls behind.
            textWatcherSubscription = RxTextView.textChanges(searchInput)
                    .doOnNext((Action1<CharSequence>) sequence -> changeIconsIfNecessary(sequence))
                    .debounce(1, TimeUnit.SECONDS)
                    .onBackpressureLatest()
                    .subscribe(this::updateSuggestions, this::onTextWatcherError);
            // The debounced stream delivers even the initial text only after a second, so an empty
            // field gets its suggestions immediately here.
            if (searchInput.getText().length() == 0) {
                updateSuggestions(searchInput.getText());
            }

            // Registered only while in input mode and removed on exit, so the margin follows the
            // keyboard only during input.
            getViewTreeObserver().addOnGlobalLayoutListener(this);
        } else {
            setBackgroundResource(R.drawable.search_box_background);
            idleText.setVisibility(VISIBLE);
            suggestionsView.setVisibility(GONE);
            searchInput.setVisibility(GONE);
            divider.setVisibility(GONE);
            searchInput.clearFocus();
            inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            stateIcon.setImageResource(R.drawable.ic_action_search);
            stateIcon.setContentDescription(getContext().getString(R.string.action_search_description));

            // Clear the query and the suggestions when leaving input mode.
            searchInput.setText(null);
            suggestionsAdapter.setSuggestions(new ArrayList<>(0));

            // Unsubscribe from search recommendations when exiting
            if (suggestionsSubscription != null) {
                suggestionsSubscription.unsubscribe();
            }

            if (textWatcherSubscription != null) {
                textWatcherSubscription.unsubscribe();
            }

            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    /**
     * Changes visibility only when the text crosses between empty and non-empty: typing "a" into
     * an empty field shows clear and hides scan and voice, and typing a second letter changes
     * nothing.
     */
    private void changeIconsIfNecessary(CharSequence sequence) {
        if (sequence.length() > 0 && clearIcon.getVisibility() != VISIBLE) {
            clearIcon.setVisibility(VISIBLE);
            scanIcon.setVisibility(GONE);
            voiceIcon.setVisibility(GONE);
        } else if (sequence.length() == 0 && clearIcon.getVisibility() == VISIBLE) {
            clearIcon.setVisibility(GONE);
            scanIcon.setVisibility(VISIBLE);
            voiceIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * For example, "milk\r\neggs" becomes "milkeggs".
     */
    private String sanitizeQuery(String term) {
        // Strips line breaks from the query.
        return term.replace("\n", "").replace("\r", "");
    }

    /**
     * Cancelling first stops a slow earlier response from replacing the results for newer text.
     */
    private void updateSuggestions(CharSequence sequence) {
        // First, cancel the previous suggestions request, if any.
        if (suggestionsSubscription != null) {
            suggestionsSubscription.unsubscribe();
        }

        final String query = sanitizeQuery(sequence.toString());
        final SuggestionRequest suggestionsProvider = this.suggestionsProvider;
        final Observable<List<SearchSuggestion>> request;

        // The query kind from SuggestionRequest picks the source; 2 and any value not listed give
        // an empty list.
        switch (SuggestionRequest.classifyQuery(query)) {
            case 2:
                request = Observable.just(new ArrayList<>(0));
                break;
            case 3: {
                // Search term: request matching suggestions from the API.
                final CartwheelApiHolder api = suggestionsProvider.api;
                // Login credentials are loaded first, and then flatMap turns them into the
                // suggestions call for this query; the result passes through IoSchedulerFunc and
                // is mapped into SearchSuggestion objects.
                final Observable searchRequest = Observable.fromCallable(LoginCredentialsLoader.create(api))
                        .flatMap(new SearchSuggestionsFunc(api, query));
                request = ((Observable) IoSchedulerFunc.create().call(searchRequest))
                        .map(new SearchResultsMapper(suggestionsProvider));
                break;
            }
            case 1:
                // Recent searches
                request = Observable.fromCallable(HistorySuggestionsCallable.create(suggestionsProvider));
                break;
            default:
                request = Observable.just(new ArrayList<>(0));
                break;
        }

        // The work runs on the IO scheduler and results are delivered on the main thread, where
        // the announcement and the adapter update touch views; errors go to onSuggestionsError,
        // which empties the list.
        suggestionsSubscription = request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Action1<List<SearchSuggestion>>) suggestions -> announceSuggestionsForAccessibility(suggestions))
                .subscribe(this::setSuggestions, this::onSuggestionsError);
    }

    private void onTextWatcherError(Throwable throwable) {
        Timber.i(throwable, "Error in text watcher");
    }

    private void setSuggestions(final List<SearchSuggestion> suggestions) {
        // The transition API exists from KitKat on; it animates the adapter and divider changes
        // that follow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TransitionManager.beginDelayedTransition(this);
        }

        suggestionsAdapter.setSuggestions(suggestions);

        // The divider shows only when there is at least one suggestion.
        if (suggestions.size() > 0) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
    }

    /**
     * Classifies the field's current text again when results arrive, and announces only for kinds
     * 3 and 1; for example, 5 results choose the plural form for 5, filled with 5 and the query.
     */
    private void announceSuggestionsForAccessibility(final List<SearchSuggestion> suggestions) {
        int suggestionsSize = suggestions.size();
        final String query = searchInput.getText().toString();
        switch (SuggestionRequest.classifyQuery(query)) {
            case 3:
                AccessibilityAnnouncer.announce(this, getResources().getQuantityString(
                        R.plurals.search_suggestions_accessibility, suggestionsSize,
                        suggestionsSize, query));
                break;
            case 1:
                AccessibilityAnnouncer.announce(this, getResources().getQuantityString(
                        R.plurals.search_history_accessibility, suggestionsSize,
                        suggestionsSize, query));
                break;
            default:
                // No announcement for other query types
                break;
        }

    }

    private void onSuggestionsError(final Throwable throwable) {
        // Clear any existing suggestions.
        suggestionsAdapter.setSuggestions(new ArrayList<>(0));
        Timber.i(throwable, "Failed to retrieve suggestions");
    }

    public void setSearchItemSelectedListener(final SuggestionCallback listener) {
        this.listener = listener;
    }

    /**
     * The term is recorded in history only when a listener exists, so without one a click has no
     * effect.
     */
    private void onSuggestionClicked(final SearchSuggestion suggestion, final int position) {
        if (listener != null) {
            listener.onSuggestion(suggestion.term, searchInput.getText().toString(), position);
            searchHistoryManager.addSearchTerm(suggestion.term);
        }
    }

    public boolean isInInputMode() {
        return isInInputMode;
    }

    @OnClick
    void onScanButtonClicked() {
        tracker.trackEvent(new CustomTapEvent("mainMenuTaps", "main menu - scan product"));
        // Any controller is hidden first and then the event is posted; without a controller, only
        // the event is posted.
        if (overlayController != null) {
            overlayController.hide();
        }
        eventBus.post(new BaseHolder());
    }

    @OnClick
    void onVoiceSearchButtonClicked() {
        if (overlayController != null) {
            overlayController.hide();
        }
        eventBus.post(new PlainEvent());
    }

    /**
     * setSuggestions also hides the divider, and the text watcher sees the empty text and brings
     * back the scan and voice icons.
     */
    @OnClick
    void onClearClicked() {
        searchInput.setText(null);
        setSuggestions(new ArrayList<>(0));
    }

    @OnEditorAction
    boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        final boolean actionHandled;

        // Only IME_ACTION_SEARCH is consumed; it passes the typed text as both term and query with
        // position -1, unlike row clicks, which pass their position, and it stores the text in
        // history.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                final String text = searchInput.getText().toString();
                actionHandled = true;

                listener.onSuggestion(text, text, -1);
                searchHistoryManager.addSearchTerm(text);

                break;
            default:
                actionHandled = false;
        }

        return actionHandled;
    }

    @Override
    public boolean onEditTextKeyPreIme(final int keyCode, final KeyEvent event) {
        final boolean actionHandled;
        // The back key is consumed; when an overlay controller is set, it is hidden and the
        // keyboard is dismissed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            actionHandled = true;
            if (overlayController != null) {
                overlayController.hide();
                inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }
        } else {
            actionHandled = true;
        }
        return actionHandled;
    }

    @Override
    public void onGlobalLayout() {
        // Adjust the SearchBox's bottom margin when the keyboard is shown or hidden,
        // in order to show the suggestions view above the keyboard.
        getWindowVisibleDisplayFrame(displayFrame);

        // Store the max for the entire session, since the keyboard may not have been shown yet.
        maxDisplayFrameHeight = Math.max(maxDisplayFrameHeight, displayFrame.height());

        // Example: with a visible height of 1800 px before the keyboard and 1100 px with it open,
        // the margin becomes 700 px plus suggestionsBottomMargin; once the keyboard closes, the
        // heights match again and the margin returns to 0.
        final MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        if (maxDisplayFrameHeight == displayFrame.height()) {
            // If the keyboard hasn't been shown yet,
            // there is definitely no need to adjust the layout margin.
            layoutParams.bottomMargin = 0;
        } else {
            // If it has been shown, this should account for the top of the keyboard.
            // Allow for a small margin, so the suggestions aren't cut off by the keyboard.
            layoutParams.bottomMargin =
                    maxDisplayFrameHeight - displayFrame.height() + suggestionsBottomMargin;
        }
    }
}
