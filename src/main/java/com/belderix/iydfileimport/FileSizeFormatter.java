/*
 * Turns a byte count into a one-decimal string with a B, K, M or G suffix, dividing by powers of
 * 1024.
 */
package com.belderix.iydfileimport;

import java.text.DecimalFormat;

public class FileSizeFormatter {

    public static String formatSize(long size) {
        // Each branch picks the largest unit the size reaches. For example, 1536 gives "1.5K" and
        // 500 gives "500.0B". 1048575 gives "1024.0K" because it is still under 1024*1024.
        // Negative sizes land in the B branch.
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        if (size < 1024) {
            return decimalFormat.format((double) size) + "B";
        } else if (size < 1024 * 1024) {
            return decimalFormat.format((double) size / 1024) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            return decimalFormat.format((double) size / (1024 * 1024)) + "M";
        } else {
            return decimalFormat.format((double) size / (1024 * 1024 * 1024)) + "G";
        }
    }
}
