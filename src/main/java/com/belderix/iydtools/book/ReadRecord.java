/*
 * Pairs a name with a long position that starts at zero.
 */
package com.belderix.iydtools.book;

public class ReadRecord {
    public long position = 0;
    public String name;
}
