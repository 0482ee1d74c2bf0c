// Stand-in for the Baidu TTS SDK's engine modes (not served by any registry).
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE,
    OFFLINE,
    MIX
}
