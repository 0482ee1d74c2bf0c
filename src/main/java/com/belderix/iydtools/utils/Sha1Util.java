/*
 * Hashes a string's UTF-8 bytes with SHA-1 and spells the 20-byte digest as 40 lower-case hex
 * characters.
 */
package com.belderix.iydtools.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Util {
    private static char[] hexDigits = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Lower-case hex SHA-1 of the string's UTF-8 bytes; a null string gives "".
     */
    public static String sha1Hex(String s) {
        if (s == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = digest.digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // The byte is sign-extended before the shift, so the mask is needed. For 0xAB
                // (-85), -85 >> 4 is -6, and masking it gives 10, which is 'a'. The low half gives
                // 'b'.
                sb.append(hexDigits[(b >> 4) & 0x0f]);
                sb.append(hexDigits[b & 0x0f]);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must support both SHA-1 and UTF-8, so these two exceptions are only
            // rethrown unchecked and are not expected in practice.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
