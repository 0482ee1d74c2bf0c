/*
 * Reads a file's raw bytes and returns them as single-line Base64 through ByteConverter, not as
 * decoded text; null when opening or reading throws IOException.
 */
package com.belderix.iydtools.utils;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TextFileReader {

    public static String readFileAsText(String path) {

        InputStream stream;
        byte[] bytes;
        String text = null;
        try {
            stream = new FileInputStream(path);
            // The buffer is sized from available() and filled by one read call.
            bytes = new byte[stream.available()];
            stream.read(bytes);
            stream.close();
            text = ByteConverter.encodeBase64(bytes, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return text;
    }

}
