// Stand-in for the Xiaomi account SDK's XiaomiOAuthResults (not served by any registry): the token data an authorization would give.
package com.xiaomi.account.openauth;

public class XiaomiOAuthResults {
    private String accessToken;
    private String expiresIn;
    private String macKey;
    private String macAlgorithm;

    public String getAccessToken() {
        return accessToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    /** The MAC key. */
    public String Hf() {
        return macKey;
    }

    /** The MAC algorithm. */
    public String Hg() {
        return macAlgorithm;
    }

    @Override
    public String toString() {
        return "XiaomiOAuthResults{accessToken=" + accessToken + ", expiresIn=" + expiresIn + "}";
    }
}
