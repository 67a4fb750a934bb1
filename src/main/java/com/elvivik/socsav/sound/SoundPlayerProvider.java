/*
 * Dagger factory that builds a new SoundPlayer on each get call and passes it through the members
 * injector, so its settings are set before it is returned.
 */
package com.elvivik.socsav.sound;

public final class SoundPlayerProvider implements dagger.internal.Factory<SoundPlayer> {
    private final dagger.MembersInjector<SoundPlayer> soundPlayerProvider;

    @Override
    public SoundPlayer get() {
        // injectMembers applies the injector and returns the same instance it was given.
        return dagger.internal.MembersInjectors.injectMembers(soundPlayerProvider, new SoundPlayer());
    }

    private SoundPlayerProvider(dagger.MembersInjector<SoundPlayer> soundPlayerProvider) {
        assert soundPlayerProvider != null;
        this.soundPlayerProvider = soundPlayerProvider;
    }

    public static dagger.internal.Factory<SoundPlayer> create(dagger.MembersInjector<SoundPlayer> soundPlayerProvider) {
        return new SoundPlayerProvider(soundPlayerProvider);
    }
}
