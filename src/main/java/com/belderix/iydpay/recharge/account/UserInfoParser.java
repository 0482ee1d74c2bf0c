/*
 * Converts a user-profile JSON string into a flat UserInfo2 holder of strings. parseUserInfo
 * returns null for empty input, malformed JSON, or a missing accountInfo, grade or
 * shelfLocalFileRank object, because any exception is caught and printed. Keys inside those
 * objects are read with opt getters, which default to empty strings.
 */
package com.belderix.iydpay.recharge.account;

import android.text.TextUtils;

import org.json.JSONObject;

public class UserInfoParser {

    public static UserInfo2 parseUserInfo(String userInfoNetData) {
        if (TextUtils.isEmpty(userInfoNetData)) {
            return null;
        }
        try {
            UserInfo2 userInfo = new UserInfo2();
            JSONObject rootJSON = new JSONObject(userInfoNetData);

            // optInt gives 0 for a missing or non-numeric count, and appending "" turns it into
            // text, so these fields become "0" rather than null.
            userInfo.privateMessage = rootJSON.optInt("privateMessage") + "";
            userInfo.attention = rootJSON.optInt("attention") + "";
            userInfo.fan = rootJSON.optInt("fan") + "";

            JSONObject accountInfo = rootJSON.getJSONObject("accountInfo");
            userInfo.userId = accountInfo.optString("accountID");
            userInfo.nickName = accountInfo.optString("nickName");
            userInfo.sign = accountInfo.optString("sign");
            userInfo.logoUrl = accountInfo.optString("logoUrl");
            userInfo.unit = accountInfo.optString("unit");
            userInfo.remainPoint = accountInfo.optString("remainPoint");
            userInfo.remainPointStr = accountInfo.optString("remainPointStr");

            JSONObject grade = rootJSON.getJSONObject("grade");
            userInfo.level = grade.optString("lv");
            userInfo.name = grade.optString("name");

            JSONObject shelfObj = rootJSON.getJSONObject("shelfLocalFileRank");
            userInfo.summary = shelfObj.optString("summary");

            return userInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Plain holder whose public fields are set directly by parseUserInfo.
     */
    public static class UserInfo2 {
        public String userId;  //用户ID
        public String nickName;  //用户昵称
        public String sign; //用户签名
        public String logoUrl; // 头像地址
        public String unit;     // 点币单位
        public String remainPoint; // 点币数字
        public String remainPointStr; // 点币文字
        public String level; // 等级
        public String name;  // 等级名字
        public String summary; // 转换表Summary文字


        /**
         * These "0" defaults match what the parser writes for missing counts.
         */
        public String attention = "0"; // 关注数
        public String fan = "0"; // 粉丝数
        public String privateMessage = "0"; //私信数

    }
}
