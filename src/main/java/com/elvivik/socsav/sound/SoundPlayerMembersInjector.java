/*
 * Dagger members injector that sets SoundPlayer's settings field from a provider, fetching a value
 * on each injection. Instances are built only through create, and injectMembers rejects a null
 * instance with NullPointerException.
 */
package com.elvivik.socsav.sound;

import com.elvivik.socsav.data.AppSettings;

public final class SoundPlayerMembersInjector implements dagger.MembersInjector<SoundPlayer> {
    private final javax.inject.Provider<AppSettings> settingsProvider;

    @Override
    public void injectMembers(SoundPlayer instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.settings = settingsProvider.get();
    }

    private SoundPlayerMembersInjector(javax.inject.Provider<AppSettings> settingsProvider) {
        // This check runs only when assertions are enabled.
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    public static dagger.MembersInjector<SoundPlayer> create(javax.inject.Provider<AppSettings> settingsProvider) {
        return new SoundPlayerMembersInjector(settingsProvider);
    }
}
