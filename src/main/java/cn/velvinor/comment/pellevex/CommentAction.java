/*
 * Turns a comment-share request into an explicit intent for one of two comment screens. It does
 * not start that screen itself: it posts an OpenActivityEvent on the shared event bus. The event's
 * flag picks the path. Book and chapter comments read event.readComment, are checked with isValid
 * first, and go to BookCommentActivity. Any other flag reads event.knowledgeComment with no
 * validity check and goes to CommentActivity. Response events (isRequest false) are ignored.
 */
package cn.velvinor.comment.pellevex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.velvinor.comment.BookCommentActivity;
import cn.velvinor.comment.CommentActivity;

import com.app.comment.res.ResourceIds;
import com.belderix.iydcore.event.share.BookCommentShareEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.event.OpenActivityEvent;

/**
 * mIydApp and mEventBus are inherited from BaseAction. The handler below is found by the EventBus
 * naming convention onEventMainThread plus its parameter type, so it runs on the main thread,
 * where showing toasts is allowed.
 */
public class CommentAction extends BaseAction {

    public CommentAction(Context context) {
        super(context);
    }

    /**
     * The flag is compared with "constant".equals(flag), so a null flag does not throw; it falls
     * through to the knowledge-comment branch.
     */
    public void onEventMainThread(BookCommentShareEvent event) {
        if (event.isRequest()) {
            if ("bookComment".equals(event.flag)) {
                // 书籍评论
                if (!event.readComment.isValid()) {
                    // An invalid book comment only shows the share-failed toast; no intent is
                    // built and nothing is posted.
                    ToastUtil.showShortToast(mIydApp, mIydApp.getString(ResourceIds.string.str_share_comment_fail_tip));
                } else {
                    // The bundle keys here must match the keys the target screen reads. A key
                    // renamed here must be renamed on the reading side too.
                    Bundle extras = new Bundle();
                    extras.putString("flag", event.readComment.flag);
                    extras.putString("msg", event.readComment.msg);
                    extras.putString("icon", event.readComment.icon);
                    extras.putString("subject", event.readComment.subject);
                    extras.putString("id", event.readComment.id);
                    extras.putString("spreadUrl", event.readComment.spreadUrl);
                    extras.putString("bookName", event.readComment.bookName);
                    extras.putString("title", event.readComment.title);
                    extras.putString("from", event.readComment.from);
                    extras.putStringArray("refreshUrls", event.readComment.refreshUrls);
                    Intent intent = new Intent();
                    // putExtras copies the bundle in first. The putExtra calls after it write
                    // bookName again under the same key with the same value, and copy id to
                    // bookId, so both names give the comment's id.
                    intent.putExtras(extras);
                    intent.putExtra("bookName", event.readComment.bookName);
                    intent.putExtra("bookId", event.readComment.id);
                    // Of category, action and ref, only ref differs between paths: read_comment
                    // for book and chapter comments, zhiku_comment for knowledge comments.
                    intent.putExtra("category", "comment");
                    intent.putExtra("action", "add");
                    intent.putExtra("ref", "read_comment");

                    intent.setClass(mIydApp, BookCommentActivity.class);
                    Log.i("Zhangsan", "28");
                    // The requester's tag is passed unchanged alongside the intent.
                    mEventBus.post(new OpenActivityEvent(event.tag, intent));
                }
            } else if ("chapterComment".equals(event.flag)) {
                // 章节评论
                if (!event.readComment.isValid()) {
                    ToastUtil.showShortToast(mIydApp, mIydApp.getString(ResourceIds.string.str_share_comment_fail_tip));
                } else {
                    // Same as the book path except that chapterId is added to the bundle. The
                    // target is still BookCommentActivity, and bookId is still the comment's id.
                    Bundle extras = new Bundle();
                    extras.putString("flag", event.readComment.flag);
                    extras.putString("msg", event.readComment.msg);
                    extras.putString("icon", event.readComment.icon);
                    extras.putString("subject", event.readComment.subject);
                    extras.putString("id", event.readComment.id);
                    extras.putString("spreadUrl", event.readComment.spreadUrl);
                    extras.putString("bookName", event.readComment.bookName);
                    extras.putString("chapterId", event.readComment.chapterId);
                    extras.putString("title", event.readComment.title);
                    extras.putString("from", event.readComment.from);
                    extras.putStringArray("refreshUrls", event.readComment.refreshUrls);
                    Intent intent = new Intent();
                    intent.putExtras(extras);
                    intent.putExtra("bookName", event.readComment.bookName);
                    intent.putExtra("bookId", event.readComment.id);

                    intent.putExtra("category", "comment");
                    intent.putExtra("action", "add");
                    intent.putExtra("ref", "read_comment");

                    intent.setClass(mIydApp, BookCommentActivity.class);
                    Log.i("Zhangsan", "走chapterComment");
                    mEventBus.post(new OpenActivityEvent(event.tag, intent));
                }
            } else if ("chapterComment".equals(event.flag)) {
                if (!event.readComment.isValid()) {
                    ToastUtil.showShortToast(mIydApp, mIydApp.getString(ResourceIds.string.str_share_comment_fail_tip));
                } else {
                    Bundle extras = new Bundle();
                    extras.putString("flag", event.readComment.flag);
                    extras.putString("msg", event.readComment.msg);
                    extras.putString("icon", event.readComment.icon);
                    extras.putString("subject", event.readComment.subject);
                    extras.putString("id", event.readComment.id);
                    extras.putString("spreadUrl", event.readComment.spreadUrl);
                    extras.putString("bookName", event.readComment.bookName);
                    extras.putString("chapterId", event.readComment.chapterId);
                    extras.putString("title", event.readComment.title);
                    extras.putString("from", event.readComment.from);
                    extras.putStringArray("refreshUrls", event.readComment.refreshUrls);
                    Intent intent = new Intent();
                    intent.putExtras(extras);
                    intent.putExtra("bookName", event.readComment.bookName);
                    intent.putExtra("bookId", event.readComment.id);

                    intent.putExtra("category", "comment");
                    intent.putExtra("action", "add");
                    intent.putExtra("ref", "read_comment");

                    intent.setClass(mIydApp, BookCommentActivity.class);
                    Log.i("Zhangsan", "走chapterComment");
                    mEventBus.post(new OpenActivityEvent(event.tag, intent));
                }
            } else {
                // Reached by every flag other than the two above. Knowledge-comment fields go into
                // the bundle under snake_case keys, and commentEnabled is stored as
                // is_need_common_parameter.
                Bundle extras = new Bundle();
                extras.putString("msg", event.knowledgeComment.msg);
                extras.putString("icon", event.knowledgeComment.icon);
                extras.putString("subject", event.knowledgeComment.subject);
                extras.putString("id", event.knowledgeComment.id);
                extras.putString("spreadUrl", event.knowledgeComment.spreadUrl);
                extras.putString("comment_success_action", event.knowledgeComment.commentSuccessAction);
                extras.putString("title", event.knowledgeComment.title);
                extras.putString("comment_url", event.knowledgeComment.commentUrl);
                extras.putString("jump_url", event.knowledgeComment.jumpUrl);
                extras.putBoolean("is_need_common_parameter", event.knowledgeComment.commentEnabled);
                Intent intent = new Intent();
                intent.putExtras(extras);
                intent.putExtra("category", "comment");
                intent.putExtra("action", "add");
                intent.putExtra("ref", "zhiku_comment");

                // Knowledge comments open CommentActivity and carry no bookName, bookId or
                // chapterId extras.
                intent.setClass(mIydApp, CommentActivity.class);
                Log.i("Zhangsan", "29");
                mEventBus.post(new OpenActivityEvent(event.tag, intent));
            }
        }
    }

}
