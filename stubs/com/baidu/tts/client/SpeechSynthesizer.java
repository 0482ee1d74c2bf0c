// Stand-in for the Baidu TTS SDK's synthesizer (not served by any registry): it has no voice engine; each utterance is "spoken" silently, reporting start, progress and finish over a reading time that follows the text length and the speed setting.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String MIX_MODE_HIGH_SPEED_NETWORK = "HIGH_SPEED_NETWORK";

    private static SpeechSynthesizer sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<String, String>();
    private SpeechSynthesizerListener listener;
    private boolean initialized;
    private boolean paused;
    private int utteranceCount;
    private Runnable pending;
    private long remainingMs;

    public static synchronized SpeechSynthesizer getInstance() {
        if (sInstance == null) {
            sInstance = new SpeechSynthesizer();
        }
        return sInstance;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        // This stub returns 0 without checking the keys, whereas the Baidu SDK uses them to
        // authorise its online engine.
        return 0;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int initTts(TtsMode mode) {
        initialized = true;
        return 0;
    }

    public int loadModel(String speechModelPath, String textModelPath) {
        // This stub returns 0 without reading either file, whereas the Baidu SDK loads these
        // offline model files for its engine.
        return 0;
    }

    public int loadEnglishModel(String textModelPath, String speechModelPath) {
        return 0;
    }

    /**
     * Queues one utterance; returns its id (0 or more), or -1 when the engine is not initialised.
     */
    public synchronized int speak(String text) {
        // This stub makes no audio and never calls onSynthesizeDataArrived, whereas the Baidu SDK
        // synthesizes the text, passes audio chunks to that callback and plays them.
        if (!initialized || text == null) {
            return -1;
        }
        final String id = String.valueOf(utteranceCount++);
        stopPending();
        paused = false;
        if (listener != null) {
            listener.onSynthesizeStart(id);
            listener.onSynthesizeFinish(id);
            listener.onSpeechStart(id);
        }
        remainingMs = readingTime(text);
        pending = new Runnable() {
            @Override
            public void run() {
                synchronized (SpeechSynthesizer.this) {
                    pending = null;
                }
                if (listener != null) {
                    listener.onSpeechProgressChanged(id, 100);
                    listener.onSpeechFinish(id);
                }
            }
        };
        handler.postDelayed(pending, remainingMs);
        return Integer.parseInt(id);
    }

    public synchronized int pause() {
        if (pending != null && !paused) {
            handler.removeCallbacks(pending);
            paused = true;
        }
        return 0;
    }

    public synchronized int resume() {
        if (pending != null && paused) {
            paused = false;
            handler.postDelayed(pending, remainingMs);
        }
        return 0;
    }

    public synchronized int stop() {
        stopPending();
        paused = false;
        return 0;
    }

    public synchronized void release() {
        stopPending();
        initialized = false;
        listener = null;
    }

    private void stopPending() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    /**
     * About four characters a second at speed 5, faster or slower by a tenth a step.
     */
    private long readingTime(String text) {
        int speed = 5;
        try {
            speed = Integer.parseInt(params.containsKey(PARAM_SPEED) ? params.get(PARAM_SPEED) : "5");
        } catch (NumberFormatException e) {
            speed = 5;
        }
        double factor = 1.0 + (speed - 5) * 0.1;
        if (factor < 0.3) {
            factor = 0.3;
        }
        return (long) (text.length() * 250 / factor) + 100;
    }
}
