/*
 * Empty package-private class with no fields or methods.
 */
package com.belderix.iydcore.model;

class ModelPlaceholder {
}
