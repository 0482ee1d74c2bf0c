/*
 * Holds the string keys used by the share module: dotted scope names, underscore type names and
 * the broadcast action for share results. It also has one logging helper for authorization traces.
 */
package cn.velvinor.share;

import com.belderix.iydtools.utils.IydLog;

/**
 * Description : 分享常量值
 */
public class ShareConfig {

    public static String bookShareType = "book.share";
    public static String highlightShareType = "highlight.share";
    public static String noteImageShareScope = "note.image.share";
    public static String bookCommentShareScope = "book.comment.share";
    public static String knowledgeLibraryCommentShareScope = "knowledge.library.comment.share";       // 知识库评论
    public static String knowledgeLibraryShareScope = "knowledge.library.share";      // 知识库精华
    public static String friendShareScope = "friend.share";

    public static String shareResultAction = "com.belderix.share.result";
    public static String friendShareType = "friend_share";
    public static String noteImageShareType = "note_image_share";

    public static String knowledgeCommentType = "knowledge_comment";
    public static String bookCommentType = "book_comment";
    public static String orderCancelShareType = "order_cancel_share";


    /**
     * 授权日志
     */
    public static void printLog(String str) {
        // Every message goes out at error level under the fixed tag WeiBo. The dispatcher's Sina
        // branch and its auth callback use this to mark which step ran.
        IydLog.e("WeiBo", str);
    }

}
