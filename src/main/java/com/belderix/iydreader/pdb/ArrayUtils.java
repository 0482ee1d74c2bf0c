/*
 * Helpers that resize byte and char buffers by copying into a fresh array.
 */
package com.belderix.iydreader.pdb;

/**
 * Growing arrays: the first count elements are copied into a new array of the new length.
 */
final class ArrayUtils {

    private ArrayUtils() {
    }

    static byte[] resizeBytes(byte[] array, int count, int newLength) {
        byte[] result = new byte[newLength];
        // Copying min(count, newLength) truncates when shrinking: count 10 with newLength 4 keeps
        // the first 4. count must not exceed array.length, or arraycopy throws.
        System.arraycopy(array, 0, result, 0, Math.min(count, newLength));
        return result;
    }

    static char[] resizeChars(char[] array, int count, int newLength) {
        char[] result = new char[newLength];
        System.arraycopy(array, 0, result, 0, Math.min(count, newLength));
        return result;
    }
}
