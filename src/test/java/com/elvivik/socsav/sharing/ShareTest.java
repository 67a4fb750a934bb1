/*
 * Checks that a text share through the app's sharing component puts an intercepting activity first
 * in the chooser. That activity then composes the message for the target app and finishes. A
 * composer activity with a text/plain send filter is registered in the shadow package manager so
 * the sharing code can find a matching target.
 */
package com.elvivik.socsav.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;

import com.elvivik.socsav.SocialSavingsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void aShareToTwitterIsInterceptedAndComposedByTheApp() throws Exception {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra("cartwheelUrl", "https://app.example/o/42").putExtra("cartwheelMessage", "Half off coffee");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        ComponentName twitter = new ComponentName("com.twitter.android", "com.twitter.android.Composer");
        IntentFilter textShares = new IntentFilter(Intent.ACTION_SEND);
        textShares.addDataType("text/plain");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(twitter);
        // Without both the activity and its filter, a package-manager query for text shares would
        // find no composer to intercept.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(twitter, textShares);

        SocialSavingsApplication.getComponent().getSharing().share(activity, share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Parcelable[] initial = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        // The chooser's first initial intent is expected to target the intercepting activity.
        Intent intercept = (Intent) initial[0];
        assertEquals(InterceptedShareActivity.class.getName(), intercept.getComponent().getClassName());

        // setup runs the lifecycle through resume, so the activity handles the intercepted intent
        // and starts the composer before the assertions run.
        InterceptedShareActivity intercepting = Robolectric.buildActivity(InterceptedShareActivity.class, intercept).setup().get();
        Intent tweet = shadowOf(intercepting).getNextStartedActivity();
        assertEquals("com.twitter.android", tweet.getPackage());
        assertEquals("Half off coffee https://app.example/o/42", tweet.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(intercepting.isFinishing());
    }
}
