/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.belderix.iydtools.utils;

class Placeholder {

}
