/*
 * Maps a charset name to its ByteSignature. Any other name falls back to the UTF-8 signature,
 * including a different case such as "utf-8". A null name throws NullPointerException from the
 * string switch.
 */
package com.belderix.iydreader.encoding;

public class SignatureFactory {
    public static ByteSignature forCharset(String name) {
        ByteSignature b = null;
        switch (name) {
            case "UTF-8":
                b = new Utf8Signature();
                break;
            case "UTF-16BE":
                b = new Utf16BeSignature();
                break;
            case "UTF-16LE":
                b = new Utf16LeSignature();
                break;
            case "GBK":
                b = new GbkSignature();
                break;
            default:
                b = new Utf8Signature();
                break;
        }
        return b;
    }
}
