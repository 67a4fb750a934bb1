/*
 * Builds a SoundPlayer through the generated provider and members injector with a real
 * AppSettings. It then checks playback against the shadow SoundPool as the sounds setting is
 * toggled.
 */
package com.elvivik.socsav.sound;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.SoundPool;

import com.elvivik.socsav.R;
import com.elvivik.socsav.data.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    @Test
    public void aClipIsPlayedOnlyWhileTheSoundsSettingIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings settings = new AppSettings(app);
        SoundPlayer player = SoundPlayerProvider.create(SoundPlayerMembersInjector.create(() -> settings)).get();
        // Reads the private pool by reflection so its shadow can be driven and inspected.
        SoundPool pool = ReflectionHelpers.getField(player, "soundPool");

        settings.setSoundsEnabled(true);
        player.play(app, R.raw.air_pop);
        // Marks the clip's load as successful in the shadow pool, and the assertion right after
        // expects the clip to have been played.
        shadowOf(pool).notifyResourceLoaded(R.raw.air_pop, true);
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.air_pop));

        settings.setSoundsEnabled(false);
        // Clears the record of earlier plays, so the next assertion only sees plays made while the
        // setting is off.
        shadowOf(pool).clearPlayed();
        player.play(app, R.raw.air_pop);
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.air_pop));
    }
}
