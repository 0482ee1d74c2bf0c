/*
 * Bundles one comment for the comment screen. It is either a book or chapter comment
 * (BookCommentData) or another kind (CommentData). Each constructor sets only one of readComment
 * and knowledgeComment, so a listener tests which one is non-null.
 */
package com.belderix.iydcore.event.share;

import com.belderix.iydcore.dao.comment.BookCommentData;
import com.belderix.iydcore.dao.comment.CommentData;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the comment screen of a book or chapter comment on behalf of the screen tag; flag
 * ("bookComment" or "chapterComment") is taken from the comment unless given. The request tag of
 * DialogClickEvent stays 0.
 */
public class BookCommentShareEvent extends DialogClickEvent {

    /**
     * The class of the screen that asked; it hides the numeric tag of DialogClickEvent.
     */
    public Class<?> tag;
    public BookCommentData readComment;
    public CommentData knowledgeComment;
    public String flag;

    public BookCommentShareEvent(Class<?> tag, BookCommentData readComment) {
        this.tag = tag;
        this.readComment = readComment;
        // A null readComment leaves flag null instead of throwing. Otherwise the comment's flag is
        // copied once here, so a later change to readComment.flag does not reach this field.
        this.flag = readComment != null ? readComment.flag : null;
    }

    public BookCommentShareEvent(Class<?> tag, BookCommentData readComment, String flag) {
        this.tag = tag;
        this.readComment = readComment;
        this.flag = flag;
    }

    /**
     * A comment of another kind (knowledge, custom page); flag stays null.
     */
    public BookCommentShareEvent(Class<?> tag, CommentData knowledgeComment) {
        this.tag = tag;
        this.knowledgeComment = knowledgeComment;
    }
}
