/*
 * Declares an empty package-private class with no members.
 */
package com.belderix.iydtools.share.sharemgr;

class ShareUtils {
}
