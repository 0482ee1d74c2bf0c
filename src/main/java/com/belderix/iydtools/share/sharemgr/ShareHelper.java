/*
 * Package-private class with no fields, methods or behaviour.
 */
package com.belderix.iydtools.share.sharemgr;

class ShareHelper {
}
