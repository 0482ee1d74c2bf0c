/*
 * Extends AttentionKnowledge2, the entity class that KnowledgeDaoSession registers with
 * AttentionKnowledgeDao, and adds four long counters and four strings that callers set one at a
 * time. The strings also have getters here.
 */
package com.belderix.iydcore.dao.bookcity.knowledge;

public class AttentionKnowledge extends AttentionKnowledge2 {

    public void setCollectionCount(long collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public void setRecommentCount(long recommentCount) {
        this.recommentCount = recommentCount;
    }

    /**
     * These private fields belong to this subclass alone. The setters above write them and never
     * any same-named field the superclass may declare. The longs read 0 and the strings null until
     * something sets them.
     */
    private long collectionCount;
    private long commentCount;
    private long shareCount;
    private long recommentCount;
    private String collectionStr;
    private String commentStr;
    private String shareStr;
    private String recommentStr;

    public String getCollectionStr() {
        return collectionStr;
    }

    public void setCollectionStr(String collectionStr) {
        this.collectionStr = collectionStr;
    }

    public String getCommentStr() {
        return commentStr;
    }

    public void setCommentStr(String commentStr) {
        this.commentStr = commentStr;
    }

    public String getShareStr() {
        return shareStr;
    }

    public void setShareStr(String shareStr) {
        this.shareStr = shareStr;
    }

    public String getRecommentStr() {
        return recommentStr;
    }

    public void setRecommentStr(String recommentStr) {
        this.recommentStr = recommentStr;
    }
}
