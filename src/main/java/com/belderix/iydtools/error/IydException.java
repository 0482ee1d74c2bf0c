/*
 * Carries only a message and is unchecked, so callers need not declare or catch it.
 */
package com.belderix.iydtools.error;

/**
 * Unchecked error for a tool used against its contract, such as a wrong kind of context.
 */
public class IydException extends RuntimeException {

    public IydException(String message) {
        super(message);
    }
}
