/*
 * Keys the DataCenter's cache; createData must have a case for every constant, or getData throws
 * for it.
 */
package com.belderix.iyddata.data;

/**
 * The tables the data centre hands out; each type names one IydBaseData wrapper.
 */
public enum DataType {
    BOOK,
    BOOKMARK,
    BOOK_ORDER,
    CLASSIFICATION,
    SYNC_BOOK,
    SYNC_BOOKMARK,
    SYNC_SORT,
    AD,
    AMUSEMENT,
    LATEST_KNOWLEDGE,
    HOT_KNOWLEDGE,
    ATTENTION_KNOWLEDGE,
    FAVORITE_KNOWLEDGE,
    SYN_KNOWLEDGE
}
