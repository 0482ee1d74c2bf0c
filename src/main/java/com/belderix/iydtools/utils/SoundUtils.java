/*
 * Reports whether the ringer mode is normal, and plays the bundled sync sound once when the
 * cloud-sound setting allows it. Each playback makes a fresh MediaPlayer, which frees itself
 * through ReleaseOnCompletionListener when the sound ends, so nothing here keeps a reference to
 * it.
 */
package com.belderix.iydtools.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.R;
import com.belderix.iydtools.SPKey;

/**
 * Short notification sounds, played only when the phone's ringer is on.
 */
public class SoundUtils {

    public static boolean isRingerNormal(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A missing audio service counts as not normal, just like silent or vibrate.
        return audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    /**
     * Plays the sync-finished sound once, unless the settings' 同步提示音 is off. A sound that
     * cannot be opened is skipped.
     */
    public static void playSynchroSound(Context context) {
        // The default is true, so a user who never touched the setting hears the sound.
        if (!Prefs.getBoolean(SPKey.CLOUD_SOUND, true)) {
            return;
        }
        // MediaPlayer.create returns an already prepared player, or null when the sound cannot be
        // opened. That is why start can follow without prepare.
        MediaPlayer player = MediaPlayer.create(context, R.raw.synchro);
        if (player == null) {
            return;
        }
        // The listener is set before start, so even a short sound cannot finish before it is in
        // place.
        player.setOnCompletionListener(new ReleaseOnCompletionListener());
        player.start();
    }

    static class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Release frees the player's native resources, and the player cannot be used after
            // this.
            mp.release();
        }
    }
}
