/*
 * Robolectric tests of offer search: typed text with suggestions and sort order, voice input, and
 * clearing the search history from settings. Tapping the search box opens an overlay, whose views
 * are reached through overlay, the last child of the activity root. requested scans SERVER's
 * recorded requests for a single request that holds two fragments. Some results land later than
 * the action that causes them, so the tests alternate settle with await, which polls a condition,
 * before reading views or the SearchHistoryStore.
 */
package com.elvivik.socsav.fragment.offers;

import static com.elvivik.socsav.activity.MainScreen.SERVER;
import static com.elvivik.socsav.activity.MainScreen.await;
import static com.elvivik.socsav.activity.MainScreen.settle;
import static com.elvivik.socsav.activity.MainScreen.text;
import static com.elvivik.socsav.activity.MainScreen.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import com.elvivik.socsav.R;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.activity.MainScreen;
import com.elvivik.socsav.search.SearchHistoryManager;
import com.elvivik.socsav.search.SearchHistoryStore;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** The overlay's box, the last view added to the activity's root. */
    private static View overlay(MainActivity main) {
        // The overlay is taken to be whatever view was added to the root last. This holds only
        // while the overlay is open and nothing is added after it.
        ViewGroup root = (ViewGroup) main.findViewById(R.id.activity_root);
        return root.getChildAt(root.getChildCount() - 1);
    }

    /**
     * Both fragments must appear in the same request. For example, '/offers/search?' with
     * 'q=crunch' matches a search for crunch but not a suggestion request for it, which checking
     * the fragments separately across the list could not tell apart.
     */
    private static boolean requested(String part1, String part2) {
        for (String request : SERVER.requests()) {
            if (request.contains(part1) && request.contains(part2)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aTypedSearchIsSuggestedShownInTheChosenOrderAndRemembered() {
        MainScreen.signedIn();
        MainActivity main = MainScreen.open(null);
        main.findViewById(R.id.search_box).performClick();
        settle();
        EditText input = (EditText) overlay(main).findViewById(R.id.search_text_input);
        input.setText("crunch");

        // Setting the text alone must trigger the suggestion request, which is awaited before the
        // suggestion list is read.
        await(() -> requested("/offers/searchSuggest?", "q=crunch"));
        settle();
        RecyclerView suggestions = (RecyclerView) overlay(main).findViewById(R.id.search_suggestions);
        assertNotNull(text(suggestions, "Crunchwell"));
        // The IME search action submits the query. The results fragment must then report 3 offers,
        // and its first request must ask for relevance order.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();

        SearchOfferListFragment results = (SearchOfferListFragment) top(main);
        assertTrue(requested("/offers/search?", "q=crunch") && requested("q=crunch", "sort=relevance_desc"));
        assertNotNull(text(results.getView(), "3 offers for \"crunch\""));
        ((Spinner) results.getView().findViewById(R.id.sort_spinner)).setSelection(2);
        // Spinner position 2 maps to percent_off_desc, so reordering the sort choices would change
        // which request this test expects.
        settle();
        assertTrue(requested("q=crunch", "sort=percent_off_desc"));

        main.findViewById(R.id.action_search).performClick();
        settle();
        // Reopening search from the toolbar must list the earlier term 'crunch' among the
        // suggestions, which is how the test sees the search remembered.
        assertNotNull(await(() -> text(overlay(main).findViewById(R.id.search_suggestions), "crunch")));
    }

    @Test
    public void voiceSearchSearchesForTheRecognisedWords() {
        MainScreen.signedIn();
        MainActivity main = MainScreen.open(null);
        main.findViewById(R.id.search_box).performClick();
        settle();
        overlay(main).findViewById(R.id.action_voice).performClick();

        // The voice button must start a speech recognition activity for a result. The test answers
        // it with RESULT_OK and a one-word EXTRA_RESULTS list, as if 'chips' had been recognised.
        ShadowActivity.IntentForResult voice = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.intent.getAction());
        shadowOf(main).receiveResult(voice.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("chips"))));
        settle();
        assertTrue(top(main) instanceof SearchOfferListFragment);
        // The recognised word must be searched directly, opening the results fragment with
        // q=chips.
        assertTrue(requested("/offers/search?", "q=chips"));
    }

    @Test
    public void clearingTheHistoryInSettingsForgetsPastSearches() {
        MainScreen.signedIn();
        MainActivity main = MainScreen.open(null);
        main.findViewById(R.id.search_box).performClick();
        settle();
        EditText input = (EditText) overlay(main).findViewById(R.id.search_text_input);
        input.setText("cola");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // A new SearchHistoryStore on the same context reads the saved history that the submitted
        // search wrote.
        SearchHistoryStore store = new SearchHistoryStore(main);
        // The lambda yields null while the history is empty, so await keeps polling until there is
        // an entry to read at index 0.
        assertEquals("cola", await(() -> store.getHistory().isEmpty() ? null : store.getHistory()).get(0).getTerm());

        // A second MainActivity, opened on the /settings link, reaches the settings screen holding
        // the clear button.
        MainActivity settings = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/settings"))).setup().get();
        settle();
        settings.findViewById(R.id.settings_search_suggestions_clear).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the stored history and the static SearchHistoryManager.history must end empty after
        // the dialog is confirmed, so clearing has to reach storage and memory alike.
        await(() -> store.getHistory().isEmpty() && SearchHistoryManager.history.isEmpty());
    }
}
