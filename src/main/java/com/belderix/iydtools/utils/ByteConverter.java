/*
 * Wraps URL encoding and android.util.Base64 so that failures return the input text unchanged
 * instead of throwing.
 */
package com.belderix.iydtools.utils;

import android.os.Build;
import android.util.Base64;

import java.net.URLEncoder;

public class ByteConverter {

    public static String urlEncode(String text) {
        String original = text;
        // Form-encodes in UTF-8, so spaces become "+"; any exception leaves the original text.
        try {
            text = URLEncoder.encode(text, "utf-8");
        } catch (Exception e) {
            text = original;
        }
        return text;
    }

    public static String encodeBase64(String text, int flags) {
        return Base64.encodeToString(text.getBytes(), flags);
    }

    public static String encodeBase64(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }

    public static String decodeBase64(String text, int flags) {
        String decoded = text;

        try {
            // Below FROYO, and on malformed input, the original string comes back, so callers
            // cannot tell decoded text from a failure.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                decoded = new String(Base64.decode(text.getBytes("utf-8"), flags), "utf-8");
            }
        } catch (Exception e) {
            decoded = text;
        }

        return decoded;
    }

}
