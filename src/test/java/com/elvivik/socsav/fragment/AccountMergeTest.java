/*
 * Exercises the linked-accounts screen under Robolectric against a stub server whose user record
 * the tests read and change directly. Each test signs in, grants the accounts permission,
 * registers one Google account on the shadow AccountManager, and opens the merge screen from the
 * profile settings. Tests then click rows and dialog buttons, and use await to poll until the
 * screen or the stub user's account list reflects the change. Dialogs are found by their fragment
 * tag, and error dialogs by their message text.
 */
package com.elvivik.socsav.fragment;

import static com.elvivik.socsav.fragment.profile.ProfileTest.await;
import static com.elvivik.socsav.fragment.profile.ProfileTest.findText;
import static com.elvivik.socsav.fragment.profile.ProfileTest.signIn;
import static com.elvivik.socsav.fragment.profile.ProfileTest.mainScreen;
import static com.elvivik.socsav.fragment.profile.ProfileTest.openFromProfile;
import static com.elvivik.socsav.fragment.profile.ProfileTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.dialog.RemoveAccountDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.StubServer;

/** Linked accounts: link a Google account, remove it, change the email, and the merge errors (job 25). */
@RunWith(RobolectricTestRunner.class)
public class AccountMergeTest {
    /**
     * JUnit 4 builds a new test instance for every test method, so each test gets its own freshly
     * started stub server.
     */
    private final StubServer server = StubServer.start();
    /**
     * The stub server's record for the signed-in user; assertions read its account list and email,
     * and one test changes it to mimic a change made elsewhere.
     */
    private State.User user;
    private MainActivity main;
    private AccountMergeFragment accounts;

    @Before
    public void setUp() throws Exception {
        user = signIn(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        // this device's Google account, a new one for each test
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("g." + user.email, "com.google"));
        main = mainScreen();
        Fragment settings = openFromProfile(main, 3);
        // the accounts screen lists the profile that the profile tab has loaded
        await(() -> com.elvivik.socsav.model.Model.getInstance().getMyProfile() != null);
        settings.getView().findViewById(R.id.settings_merge_accounts).performClick();
        accounts = (AccountMergeFragment) shown(main);
        // Tests count rows from this baseline of one, the account used to sign in.
        await(() -> accounts.activeAccountsLayout.getChildCount() == 1);
    }

    /**
     * Showing a dialog fragment is committed later, so the lookup waits until a fragment with this
     * tag has been added before casting it.
     */
    private DialogFragment dialog(String tag) throws Exception {
        await(() -> accounts.getFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) accounts.getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The button is one of the DialogInterface.BUTTON_ constants, and the cast assumes the
     * fragment built a support AlertDialog.
     */
    private static void press(DialogFragment dialog, int button) {
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
    }

    /** The title of the latest dialog once it shows this message. */
    private static String errorTitle(String message) throws Exception {
        // The message is matched before the title is read, so the title of an older dialog still
        // reported as latest is not returned.
        await(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), message) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString();
    }

    @Test
    public void aGoogleAccountLinksAndIsRemovedAgain() throws Exception {
        // Confirming the merge dialog links the device's Google account, and the server stores it
        // second with type code "GGL" as the first array element.
        findText(accounts.addAccountsLayout, "Google").performClick();
        press(dialog("MergeAccountDialogFragment"), DialogInterface.BUTTON_POSITIVE);
        await(() -> accounts.activeAccountsLayout.getChildCount() == 2);
        assertEquals("GGL", user.accounts.get(1)[0]);

        ((ViewGroup) accounts.activeAccountsLayout.getChildAt(1)).findViewById(R.id.remove_account).performClick();
        press(dialog("RemoveAccountDialogFragment"), DialogInterface.BUTTON_POSITIVE);
        await(() -> user.accounts.size() == 1);
        // Only the sign-in account, type "TGT", is left.
        assertEquals("TGT", user.accounts.get(0)[0]);

        // with no account to remove, the dialog closes without showing
        RemoveAccountDialogFragment.newInstance(null).show(accounts.getFragmentManager(), "noAccount");
        // Running the pending show transaction lets the null check see whether the fragment stayed
        // added or had already dismissed itself.
        accounts.getFragmentManager().executePendingTransactions();
        assertNull(accounts.getFragmentManager().findFragmentByTag("noAccount"));
    }

    @Test
    public void theEmailChanges() throws Exception {
        // The action button is clicked on both sides of the text change: first to edit, then to
        // submit.
        accounts.preferredEmail.findViewById(R.id.action_button).performClick();
        ((EditText) accounts.preferredEmail.findViewById(R.id.edittext)).setText("new.address@example.com");
        accounts.preferredEmail.findViewById(R.id.action_button).performClick();
        await(() -> "new.address@example.com".equals(user.preferredEmail));
        assertNotNull(findText(accounts.preferredEmail, "new.address@example.com"));
    }

    @Test
    public void anAccountAlreadyLinkedToYoursIsUhOhAndOtherMergeErrorsAreOops() throws Exception {
        // linked on another device while this screen was open
        user.accounts.add(new String[] {"GGL", "g-elsewhere", "elsewhere@example.com"});
        // The screen still lists one row, but the server already has a Google account, so the add
        // is refused with the "Oops!" title.
        findText(accounts.addAccountsLayout, "Google").performClick();
        assertEquals("Oops!", errorTitle("You already linked an account of this kind."));

        // Dropping the entry restores the one-account state, so the direct fetch below leads to
        // the merge dialog again.
        user.accounts.remove(1);
        accounts.fetchGoogleAccount();
        press(dialog("MergeAccountDialogFragment"), DialogInterface.BUTTON_POSITIVE);
        await(() -> user.accounts.size() == 2);
        // the same Google account a second time
        accounts.fetchGoogleAccount();
        assertEquals("Uh oh!", errorTitle("That account is already linked to yours."));
    }
}
