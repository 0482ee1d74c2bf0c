/*
 * Empty package-private class with no fields or methods.
 */
package com.belderix.iyd.pellevex.reader;

class ReaderEmptyMarker {
}
