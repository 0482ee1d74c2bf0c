/*
 * Holds a user's account summary and fills it from a JSON response string. parseAccountDetail
 * reads required keys with the throwing getters, so a missing accountInfo, monthStatus, ticketSum,
 * grade name, messType.cmd.key or regChannel makes it return false. Optional keys each sit in
 * their own try block and leave their field unchanged when absent.
 */
package com.belderix.iydpay.recharge.account;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountDetail {

    public String accountId;
    public String loginName;
    public String logoUrl;
    public String remainPoint;
    public String remainPointStr;
    public String ticketSum;
    public String gradeName;
    public int level;
    public int nextLvNeed;
    public int monthStatus;
    public int integral;
    public String messageKey;
    public String activeSendMode;
    public String activeBtnText;
    public String bindMsg;
    public String mobile;


    /**
     * Returns false on null input or any JSONException. Fields assigned before the failure keep
     * their new values, so a false result can leave the object partly updated.
     */
    public boolean parseAccountDetail(String netData) {
        if (null == netData)
            return false;
        JSONObject rootJSON;
        try {
            rootJSON = new JSONObject(netData);
            JSONObject infoJSON = rootJSON.getJSONObject("accountInfo");
            // accountID must be numeric, because getInt throws otherwise.
            accountId = String.valueOf(infoJSON.getInt("accountID"));
            loginName = String.valueOf(infoJSON.getString("loginName"));
            logoUrl = infoJSON.getString("logoUrl");
            monthStatus = rootJSON.getInt("monthStatus");
            // remainPoint may arrive as a number or as text. getInt is tried first, and on failure
            // the raw string is read instead; for example, 120 becomes "120". remainPointStr is
            // required on both paths.
            try {
                remainPoint = String.valueOf(infoJSON.getInt("remainPoint"));
                remainPointStr = infoJSON.getString("remainPointStr");
            } catch (Exception e) {
                remainPoint = infoJSON.getString("remainPoint");
                remainPointStr = infoJSON.getString("remainPointStr");
            }
            ticketSum = String.valueOf(infoJSON.getInt("ticketSum"));
            JSONObject gradeJson = rootJSON.getJSONObject("grade");
            gradeName = String.valueOf(gradeJson.getString("name"));
            // optInt yields 0 when lv, nextLvNeed or integral is absent or not numeric.
            level = gradeJson.optInt("lv");
            nextLvNeed = gradeJson.optInt("nextLvNeed");
            integral = gradeJson.optInt("integral");
            messageKey = rootJSON.getJSONObject("messType").getJSONObject("cmd").getString("key");
            try {
                activeSendMode = rootJSON.getString("activeSendMode");
            } catch (Exception e) {
            }
            try {
                activeBtnText = rootJSON.getString("activeBtnText");
            } catch (Exception e) {
            }

            JSONObject regChannelJson = rootJSON.getJSONObject("regChannel");
            try {
                regChannelJson.getString("smsTo");
            } catch (Exception e) {
            }
            try {
                regChannelJson.getString("smsContent");
            } catch (Exception e) {
            }
            try {
                bindMsg = rootJSON.getString("bindMsg");
            } catch (Exception e) {
            }
            try {
                mobile = rootJSON.getString("mobile");
            } catch (Exception e) {
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
}
