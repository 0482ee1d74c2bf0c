/*
 * Holds one comment action in public fields. Each field has a setter but none has a getter, so
 * callers read the fields directly. Nothing is validated: strings start null and commentEnabled
 * starts false.
 */
package com.belderix.iydcore.dao.comment;

public class CommentData {

    public String msg;
    public String icon;
    public String subject;
    public String id;
    public String spreadUrl;
    public String title;
    public String commentSuccessAction;
    public String commentUrl;
    /**
     * Page opened after the comment is sent.
     */
    public String jumpUrl;
    public String statisticsAction;
    public boolean commentEnabled;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSpreadUrl(String spreadUrl) {
        this.spreadUrl = spreadUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCommentSuccessAction(String commentSuccessAction) {
        this.commentSuccessAction = commentSuccessAction;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setStatisticsAction(String statisticsAction) {
        this.statisticsAction = statisticsAction;
    }

    /**
     * commentEnabled is the only primitive field here. Every other field may be null, so callers
     * check before using it.
     */
    public void setCommentEnabled(boolean commentEnabled) {
        this.commentEnabled = commentEnabled;
    }

    @Override
    public String toString() {
        // Prints only the first eight fields. jumpUrl, statisticsAction and commentEnabled are
        // left out, so a log line from this will not show them.
        return "CommentData{" +
                "msg='" + msg + '\'' +
                ", icon='" + icon + '\'' +
                ", subject='" + subject + '\'' +
                ", id='" + id + '\'' +
                ", spreadUrl='" + spreadUrl + '\'' +
                ", title='" + title + '\'' +
                ", commentSuccessAction='" + commentSuccessAction + '\'' +
                ", commentUrl='" + commentUrl + '\'' +
                '}';
    }
}
