package com.belderix.iydtools.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.belderix.iydtools.R;

/**
 * Short notification sounds, played only when the phone's ringer is on.
 */
public class SoundUtils {

    public static boolean isRingerNormal(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    /**
     * Plays the sync-finished sound once. A sound that cannot be opened is skipped.
     */
    public static void playSynchroSound(Context context) {
        MediaPlayer player = MediaPlayer.create(context, R.raw.synchro);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new ReleaseOnCompletionListener());
        player.start();
    }

    static class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    }
}
