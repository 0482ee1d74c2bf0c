/*
 * Compresses a string to gzip bytes in memory; gzipCompressUtf8 fixes the charset to UTF-8 and
 * delegates to gzipCompress.
 */
package com.belderix.iydtools.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {

    public static byte[] gzipCompress(String str, String charsetName) {

        // Null or empty input returns null. close must run before toByteArray because it writes
        // the gzip trailer; after a caught exception, whatever bytes were already written are
        // returned.
        byte[] data = null;

        if (str != null && str.length() != 0) {
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
            GZIPOutputStream gzipOutputStream;
            try {
                gzipOutputStream = new GZIPOutputStream(byteOutputStream);
                gzipOutputStream.write(str.getBytes(charsetName));
                gzipOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            data = byteOutputStream.toByteArray();
        }

        return data;
    }

    public static byte[] gzipCompressUtf8(String str) {
        return gzipCompress(str, "UTF-8");
    }

}
