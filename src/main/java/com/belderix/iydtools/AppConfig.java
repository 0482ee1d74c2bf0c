/*
 * Picks the app id and the social sharing keys for the current build by comparing
 * IydLog.getTagPrefix() against fixed prefix names. Each getter calls getTagPrefix() at call time
 * and keeps no state, so every result follows whatever prefix is set when it is called. Each
 * comparison puts the constant first, so a null prefix matches no name and gets the last (default)
 * branch.
 */
package com.belderix.iydtools;

import com.belderix.iydtools.utils.IydLog;

public class AppConfig {

    /**
     * Returned by getAppIdLong for every prefix other than AiXiaoShuo, including a null prefix.
     */
    public static final Long otherAppId = 0L;

    public static final Long aiXiaoShuoAppId = 0L;

    /**
     * There are only two outcomes: AiXiaoShuo gets the first key, and every other prefix gets the
     * second.
     */
    public static String getSinaAppKey() {
        if ("AiXiaoShuo".equals(IydLog.getTagPrefix())) {
            return "YOUR_SINA_APP_KEY_1";
        }
        return "YOUR_SINA_APP_KEY_2";
    }

    public static Long getAppIdLong() {
        if ("AiXiaoShuo".equals(IydLog.getTagPrefix())) {
            return aiXiaoShuoAppId;
        }
        return otherAppId;
    }

    /**
     * Both branches assign the same URL, so the tag prefix does not change the result.
     */
    public static String getSinaCallbackUrl() {
        String url;
        if ("AiXiaoShuo".equals(IydLog.getTagPrefix())) {
            url = "http://sns.whalecloud.com/sina2/callback";
        } else {
            url = "http://sns.whalecloud.com/sina2/callback";
        }
        return url;
    }

    /**
     * Prefixes are tested top to bottom and the first match wins; getTagPrefix() is called again
     * for each tested branch. A prefix that matches none of the names, or null, gets the final
     * value.
     */
    public static String getWechatAppId() {
        String wechatAppId;
        if ("AiXiaoShuo".equals(IydLog.getTagPrefix())) {
            wechatAppId = "YOUR_WECHAT_APP_ID_1";
        } else if ("readingjoyklWhole".equals(IydLog.getTagPrefix())) {
            wechatAppId = "YOUR_WECHAT_APP_ID_2";
        } else if ("readingjoyklDaquan".equals(IydLog.getTagPrefix())) {
            wechatAppId = "YOUR_WECHAT_APP_ID_3";
        } else if ("readingjoyklPaihang".equals(IydLog.getTagPrefix())) {
            wechatAppId = "YOUR_WECHAT_APP_ID_4";
        } else if ("readingjoyklSerialize".equals(IydLog.getTagPrefix())) {
            wechatAppId = "YOUR_WECHAT_APP_ID_5";
        } else if ("52yuedu".equals(IydLog.getTagPrefix())) {
            wechatAppId = "";
        } else {
            wechatAppId = "YOUR_WECHAT_APP_ID_6";
        }
        return wechatAppId;
    }

    /**
     * The branch order and prefixes match getWechatAppId, so the id and secret for one prefix come
     * from the same numbered pair. A new prefix must be added to both methods.
     */
    public static String getWechatAppSecret() {
        String wechatAppSecret;
        if ("AiXiaoShuo".equals(IydLog.getTagPrefix())) {
            wechatAppSecret = "YOUR_WECHAT_APP_SECRET_1";
        } else if ("readingjoyklWhole".equals(IydLog.getTagPrefix())) {
            wechatAppSecret = "YOUR_WECHAT_APP_SECRET_2";
        } else if ("readingjoyklDaquan".equals(IydLog.getTagPrefix())) {
            wechatAppSecret = "YOUR_WECHAT_APP_SECRET_3";
        } else if ("readingjoyklPaihang".equals(IydLog.getTagPrefix())) {
            wechatAppSecret = "YOUR_WECHAT_APP_SECRET_4";
        } else if ("readingjoyklSerialize".equals(IydLog.getTagPrefix())) {
            wechatAppSecret = "YOUR_WECHAT_APP_SECRET_5";
        } else if ("52yuedu".equals(IydLog.getTagPrefix())) {
            wechatAppSecret = "";
        } else {
            wechatAppSecret = "YOUR_WECHAT_APP_SECRET_6";
        }
        return wechatAppSecret;
    }

    /**
     * This is the same two-way split as getSinaAppKey: AiXiaoShuo or everything else.
     */
    public static String getQqAppId() {
        String qqAppId;
        if ("AiXiaoShuo".equals(IydLog.getTagPrefix())) {
            qqAppId = "YOUR_QQ_APP_ID_1";
        } else {
            qqAppId = "YOUR_QQ_APP_ID_2";
        }
        return qqAppId;
    }
}
