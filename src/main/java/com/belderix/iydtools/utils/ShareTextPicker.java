/*
 * Rotates among share text variants. Each pickShareText call advances a static index and fills a
 * new ShareText with the matching pair of string resource ids from AppResources.StringIds.
 */
package com.belderix.iydtools.utils;

import com.belderix.iydtools.AppResources;

public class ShareTextPicker {
    /**
     * Shared by all callers and never reset, so the rotation continues for the life of the
     * process.
     */
    private static int index = 0;

    /**
     * Increments the index and wraps to 0 after 2, so from the start value 0 the calls return 1,
     * 2, 0, 1, 2 and so on. The first pick therefore uses the second text pair. Values outside 0
     * to 2 are reset to 0.
     */
    private static int nextIndex() {
        if (index >= 2 || index < 0) {
            index = 0;
        } else {
            index++;
        }
        return index;
    }

    public static ShareText pickShareText() {
        ShareText shareText = new ShareText();
        // Both ids in each case come from the same variant, so the two share texts stay matched.
        switch (nextIndex()) {
            case 0:
                shareText.shareTextRes = AppResources.StringIds.str_share_book_share_text1;
                shareText.sinaShareTextRes = AppResources.StringIds.str_share_book_sina_share_text1;
                break;
            case 1:
                shareText.shareTextRes = AppResources.StringIds.str_share_book_share_text2;
                shareText.sinaShareTextRes = AppResources.StringIds.str_share_book_sina_share_text2;
                break;
            case 2:
                shareText.shareTextRes = AppResources.StringIds.str_share_book_share_text3;
                shareText.sinaShareTextRes = AppResources.StringIds.str_share_book_sina_share_text3;
                break;
            case 3:
                shareText.shareTextRes = AppResources.StringIds.str_share_book_share_text4;
                shareText.sinaShareTextRes = AppResources.StringIds.str_share_book_sina_share_text4;
                break;
            default:
                shareText.shareTextRes = AppResources.StringIds.str_share_book_share_text1;
                shareText.sinaShareTextRes = AppResources.StringIds.str_share_book_sina_share_text1;
                break;
        }
        return shareText;
    }
}
