/*
 * Package-private class that declares no fields or methods.
 */
package com.belderix.iydtools.app;

class UnusedPlaceholder {
}
