package com.belderix.iydtools.share;

/**
 * The share-activity data of a book, from the book share-activity request
 * (ApiUrls.freeReadShareQueryUrl). ShareDataEvent carries it to SubchapterOrderDialog, which only
 * keeps and logs it, so it declares no members of its own yet.
 */
public class ShareActivityData {
}
