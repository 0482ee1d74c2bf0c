// Stand-in for the YunOS account SDK's AuthError (not served by any registry): never raised here,
// since sign-in is never supported.
package com.yunos.sdk.account;

public class AuthError {
    private final String message;

    public AuthError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
