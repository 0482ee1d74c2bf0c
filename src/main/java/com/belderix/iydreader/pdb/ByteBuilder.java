package com.belderix.iydreader.pdb;

/**
 * Growable byte array with a used-length count. It caches its string form until the content
 * changes. equals and hashCode depend only on the used bytes.
 */
public final class ByteBuilder {

    /**
     * Backing storage. Only the first size bytes are content, and the rest is spare capacity.
     */
    byte[] bytes;

    int size;

    ByteBuilder(int capacity) {
        bytes = new byte[capacity];
    }

    public ByteBuilder() {
        this(20);
    }

    ByteBuilder(ByteBuilder source) {
        int count = source.size;
        bytes = ArrayUtils.resizeBytes(source.bytes, count, count);
        size = count;
    }

    /**
     * Grows only when the capacity is below the new total. For example, with size 18 and capacity
     * 20, appending 5 bytes gives a total of 23, which exceeds 20, so the array is resized before
     * copying.
     */
    public void append(byte[] data, int offset, int numBytes) {
        int size = this.size;
        byte[] bytes = this.bytes;
        int total = size + numBytes;
        if (bytes.length < total) {
            bytes = ArrayUtils.resizeBytes(bytes, size, total);
            this.bytes = bytes;
        }
        System.arraycopy(data, offset, bytes, size, numBytes);
        this.size = total;
        // Invalidated so that toString rebuilds from the appended bytes instead of returning stale
        // text.
        this.cachedString = null;
    }

    /**
     * Keeps the backing array for reuse. Only the count and the cache are reset.
     */
    public void clear() {
        size = 0;
        cachedString = null;
    }

    @Override
    public boolean equals(Object o) {
        // Sizes must match first. Then the bytes are compared from last to first. When m drops
        // below 0 every byte matched, so two empty builders are equal at once. Bytes beyond size
        // are ignored.
        boolean equal = false;
        ByteBuilder other = (ByteBuilder) o;
        int m;
        if ((m = size) == other.size) {
            byte[] a = bytes, b = other.bytes;
            do {
                if (--m < 0) {
                    equal = true;
                    break;
                }
            }
            while (a[m] == b[m]);
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Mixes the size with at most the first three bytes. For example, size 1 holding byte 5
        // gives 1*31 + 5 = 36. Equal builders always share size and bytes, so they hash alike.
        int result = size;
        byte[] vals = bytes;
        result *= 31;
        if (size > 1) {
            result = (result + vals[0]) * 31 + vals[1];
            if (size > 2)
                result = result * 31 + vals[2];
        } else if (size > 0) {
            result += vals[0];
        }
        return result;
    }

    public boolean equalsLower(String other) {
        // Decodes the used bytes with the platform default charset and lowercases them. Byte count
        // is compared with the char count of other before building the string.
        return size == other.length() && other.equals(new String(bytes, 0, size).toLowerCase());
    }

    private String cachedString;

    @Override
    public String toString() {
        // Built once and reused until append or clear resets the cache.
        if (cachedString == null) {
            cachedString = new String(bytes, 0, size);
        }
        return cachedString;
    }

    private static final Object LOCK = new Object();
    private static char[] charCache = new char[20];
}
