// Stand-in for the YunOS account SDK's AccessToken (not served by any registry): never issued here,
// since sign-in is never supported.
package com.yunos.sdk.account;

public class AccessToken {
    private final String authCode;

    public AccessToken(String authCode) {
        this.authCode = authCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
