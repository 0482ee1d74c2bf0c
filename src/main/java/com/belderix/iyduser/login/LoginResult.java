/*
 * Mutable holder for one third-party login attempt. The login handlers and their SDK listeners
 * fill it in step by step: first app id and action, then tokens, then profile fields. They pass
 * this same object to the LoginCallback, and buildParams copies its fields into request
 * parameters.
 */
package com.belderix.iyduser.login;

public class LoginResult {
    public String action;
    public String figureUrl;
    public String extraData;

    public String extraData2;

    public String openId;
    public String refreshToken;
    public String nickname;
    public boolean success;
    public String description;
    public String gender;
    public String vip;
    public String accessToken;
    /**
     * Kept as text: the QQ path stores the expires_in string, and the Weibo path stores the
     * token's expiry time turned into a string by concatenation.
     */
    public String expiresIn;
    public String appId;
    public String authCode;
    public String country;
    public String province;
    public String city;
    public String location;
    public String vipLevel;

    // Tokens are masked so that logging this object does not leak them
    private static String mask(String secret) {
        return secret == null ? null : "***";
    }

    @Override
    public String toString() {
        return "result=" + success + " nickname=" + nickname +
                " figureurlQq1=" + figureUrl + " gender=" + gender +
                " vip=" + vip + " level=" + vipLevel +
                " appId=" + appId + " openId=" + openId +
                " accessToken=" + mask(accessToken) +
                " refreshToken=" + mask(refreshToken) +
                " expiresIn=" + expiresIn +
                " description=" + description +
                " action=" + action;
    }
}
