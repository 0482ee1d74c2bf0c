package com.belderix.iydtools.app;

/**
 * Result of an order task, created by class name and filled in by the order action; it is a
 * NetEvent, so the same result class serves orders and downloads.
 */
public class TaskEvent extends NetEvent {
}
