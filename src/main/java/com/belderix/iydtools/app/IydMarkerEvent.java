/*
 * Abstract class that declares no fields or methods.
 */
package com.belderix.iydtools.app;

public abstract class IydMarkerEvent {
}
