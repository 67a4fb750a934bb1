package com.elvivik.socsav.sound;

/**
 * Builds a SoundPlayer and passes it to the given members injector before returning it.
 */
public final class SoundPlayerProvider implements c.a.b_2<SoundPlayer> {
    private final c.b_2<SoundPlayer> soundPlayerProvider;

    @Override
    public SoundPlayer a() {
        return c.a.c_2.a(soundPlayerProvider, new SoundPlayer());
    }

    private SoundPlayerProvider(c.b_2<SoundPlayer> soundPlayerProvider) {
        // Only checked when assertions are on.
        assert soundPlayerProvider != null;
        this.soundPlayerProvider = soundPlayerProvider;
    }

    public static c.a.b_2<SoundPlayer> create(c.b_2<SoundPlayer> soundPlayerProvider) {
        return new SoundPlayerProvider(soundPlayerProvider);
    }
}
