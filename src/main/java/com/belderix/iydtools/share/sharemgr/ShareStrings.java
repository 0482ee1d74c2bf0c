/*
 * getMessage maps a result code to a fixed Chinese message; format is a thin wrapper over
 * String.format.
 */
package com.belderix.iydtools.share.sharemgr;

/**
 * Texts for the share result codes (see ShareListener): 0 success, 1 failure, 2 cancel, 12 no
 * network, 13 empty content, 14 authorized, 15 authorization failed, 16 WeChat not installed, 17
 * authorization needed first.
 */
public class ShareStrings {

    /**
     * An unknown code gives the failure text.
     */
    public static String getMessage(int code) {
        switch (code) {
            case 0:
                return "分享成功";
            case 2:
                return "分享已取消";
            case 12:
                return "网络不可用，请检查网络设置";
            case 13:
                return "分享内容为空";
            case 14:
                return "授权成功";
            case 15:
                return "授权失败";
            case 16:
                return "您还没有安装微信";
            case 17:
                return "尚未授权，请先授权";
            // Case 1 falls into default, so code 1 and any unlisted code, such as 3 or -1, both
            // give the share-failed text.
            case 1:
            default:
                return "分享失败";
        }
    }

    public static String format(String format, Object... args) {
        // Uses the default locale; a pattern that doesn't match the arguments throws
        // IllegalFormatException.
        return String.format(format, args);
    }
}
