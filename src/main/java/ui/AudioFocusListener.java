/*
 * Ties the activity's text-to-speech reading to system audio focus and logs each handled focus
 * change as a listen event.
 */
package ui;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final IydReaderActivity activity;

    AudioFocusListener(IydReaderActivity activity) {
        this.activity = activity;
    }

    /**
     * Every loss pauses and only a gain resumes.
     */
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            // Ducking is allowed here, but reading pauses instead of playing quieter. The pause
            // comes before the log entry, unlike the other two loss cases.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                activity.pauseSpeaking();
                activity.logListenEvent("暂时失去焦点，可以小音量播放");
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: {
                activity.logListenEvent("暂时失去焦点");
                activity.pauseSpeaking();
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS: {
                activity.logListenEvent("长时间音频失去焦点");
                activity.pauseSpeaking();
                break;
            }
            case AudioManager.AUDIOFOCUS_GAIN: {
                activity.logListenEvent("获得焦点，恢复朗读");
                activity.resumeSpeaking();
                break;
            }
            // Any other focus value is ignored, so playback stays as it is.
            default:
        }
    }
}
