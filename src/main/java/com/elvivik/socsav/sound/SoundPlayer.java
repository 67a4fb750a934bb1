/*
 * Plays short sound resources through a SoundPool limited to one stream, loading each resource on
 * first request and playing it when the load completes. play and onLoadComplete share two sparse
 * maps: one from resource id to the id returned by SoundPool.load, the other marking resources
 * whose load succeeded. Sounds are played only when the injected settings enable them, so settings
 * must be set before play is called.
 */
package com.elvivik.socsav.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.elvivik.socsav.data.AppSettings;

public final class SoundPlayer implements SoundPool.OnLoadCompleteListener {

    private SoundPool soundPool;
    private SparseIntArray loadIds;
    private SparseBooleanArray loadedFlags;

    /**
     * Set by SoundPlayerMembersInjector after construction and null until then.
     */
    AppSettings settings;

    public SoundPlayer() {
        // API 21 and later use the builder with sonification attributes; older versions use the
        // constructor on the system stream. Both allow one stream at a time.
        if (Build.VERSION.SDK_INT >= 21) {
            final AudioAttributes attributes = new AudioAttributes.Builder().setContentType(
                    AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(1).build();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);
        }
        soundPool.setOnLoadCompleteListener(this);

        loadIds = new SparseIntArray(7);
        loadedFlags = new SparseBooleanArray(7);
    }

    public void play(final Context context, final int resource) {
        if (settings.isSoundsEnabled()) {
            // A resource not yet marked loaded is loaded again and its stored id replaced; it then
            // sounds from onLoadComplete, not from here.
            if (loadedFlags.get(resource)) {
                playStream(loadIds.get(resource));
            } else {
                final int streamId = soundPool.load(context, resource, 1);
                loadIds.put(resource, streamId);
            }
        }
    }

    private void playStream(int streamId) {
        soundPool.play(streamId, 1, 1, 1, 0, 1);
    }

    @Override
    public void onLoadComplete(final SoundPool soundPool, final int streamId, final int status) {
        // Status 0 means success. The returned id is mapped back to its resource by a value
        // lookup, so later play calls reuse the loaded sample.
        if (status == 0) {
            final int index = loadIds.indexOfValue(streamId);
            if (index >= 0) {
                final int resourceId = loadIds.keyAt(index);
                loadedFlags.put(resourceId, true);
            }
        }
        // Runs for every finished load, whatever its status, and does not check the sound setting
        // again.
        playStream(streamId);
    }

}
