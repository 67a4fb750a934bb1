package com.elvivik.socsav.sound;

import com.elvivik.socsav.data.AppSettings;

/**
 * Sets the settings field of a SoundPlayer from the settings provider.
 */
public final class SoundPlayerMembersInjector implements c.b_2<SoundPlayer> {
    private final e.a.a_2<AppSettings> settingsProvider;

    @Override
    public void a(SoundPlayer instance) {
        // Fails fast on null instead of failing later with a less clear error.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.settings = settingsProvider.a();
    }

    private SoundPlayerMembersInjector(e.a.a_2<AppSettings> settingsProvider) {
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static c.b_2<SoundPlayer> create(e.a.a_2<AppSettings> settingsProvider) {
        return new SoundPlayerMembersInjector(settingsProvider);
    }
}
