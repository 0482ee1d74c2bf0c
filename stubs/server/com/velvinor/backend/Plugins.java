// Stands in for the app's plugin file host (DownLoadListenBookPluginAction's download, moved here by ApiUrls.host): the speech plugin, a zip of the voice model files the reader hands to the Baidu TTS engine (itself a stand-in).
package com.velvinor.backend;

import com.velvinor.backend.Call.Answer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Plugins {
    /** The model files IydReaderActivity loads from the plugin's folder. */
    private static final String[] TTS_MODELS = {"bd_etts_text", "bd_etts_speech_female", "bd_etts_speech_male",
            "bd_etts_text_en", "bd_etts_speech_female_en", "bd_etts_speech_male_en"};

    void register(BackendServer server) {
        server.route(this::tts, "/M02/1C/E4/p4YBAFkK4J2AFd_hAGK3HH294z4591/plugin_tts.zip");
    }

    /** plugin_tts.zip unpacks to plugin_tts/ with one .dat per model, each naming its model (the stand-in engine reads none). */
    private Answer tts(Call call) throws IOException {
        String folder = call.path.replaceAll(".*/|\\.zip$", "");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(folder + "/"));
            for (String model : TTS_MODELS) {
                zip.putNextEntry(new ZipEntry(folder + "/" + model + ".dat"));
                zip.write(("stand-in voice model " + model + "\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        return Answer.bytes("application/zip", bytes.toByteArray());
    }
}
