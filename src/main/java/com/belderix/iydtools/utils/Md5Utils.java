/*
 * Computes MD5 digests of strings, byte arrays and files and renders them as lowercase hex. Each
 * public method gets a digest from MessageDigest and passes it through toHexString,
 * toHexStringRange and appendHexByte, which turn each byte into two characters. On failure, each
 * method returns a fallback value instead of throwing.
 */
package com.belderix.iydtools.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Arrays;

public class Md5Utils {
    /**
     * Indexed by a nibble value from 0 to 15.
     */
    private static char[] hexDigits = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5String(String s) {
        try {
            // Uses the platform default charset, so non-ASCII text can hash differently across
            // devices. Any exception, including a null s, makes the method return s unchanged.
            return md5Bytes(s.getBytes());
        } catch (Exception ex) {
        }
        return s;
    }

    public static String md5Bytes(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            return toHexString(digest.digest());
        } catch (Exception ex) {
        }
        // Reached only if the digest fails; it returns the bytes' list text, such as "[1, 2]",
        // rather than a hash.
        return Arrays.toString(bytes);
    }

    public static String md5FilePath(String filePath) {
        File file = new File(filePath);
        return md5File(file);
    }

    public static String md5File(File file) {
        try {
            InputStream inputStream = new FileInputStream(file);
            byte buffer[] = new byte[1024];
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Reads 1024-byte chunks and stops when read returns -1 at end of file.
            for (int numRead = 0; (numRead = inputStream.read(buffer)) > 0; ) {
                md5.update(buffer, 0, numRead);
            }
            inputStream.close();
            return toHexString(md5.digest());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A missing or unreadable file yields an empty string after the stack trace is printed.
        return "";
    }

    private static String toHexString(byte bytes[]) {
        return toHexStringRange(bytes, 0, bytes.length);
    }

    private static String toHexStringRange(byte bytes[], int start, int length) {
        StringBuffer string = new StringBuffer(2 * length);
        int end = start + length;
        for (int i = start; i < end; i++) {
            appendHexByte(bytes[i], string);
        }
        return string.toString();
    }

    private static void appendHexByte(byte b, StringBuffer string) {
        // Masking before the shift avoids sign extension on negative bytes. For (byte)0xAF, the
        // high nibble 10 gives 'a' and the low nibble 15 gives 'f', so "af" is appended. A 16-byte
        // digest becomes 32 characters.
        char high = hexDigits[(b & 0xf0) >> 4];
        char low = hexDigits[b & 0x0f];
        string.append(high);
        string.append(low);
    }
}
