/*
 * Holds the four long counters and four strings for one knowledge item together with its kId.
 * These are the same eight fields the Attention, Favorite, Hot and LatestAdapter knowledge
 * subclasses add.
 */
package com.belderix.iydcore.dao.bookcity.knowledge;

public class KnowledgeStats {
    /**
     * Counters start at 0 and strings at null. Unlike LatestAdapterKnowledge, no string defaults
     * to "0".
     */
    private long collectionCount;
    private long commentCount;
    private long shareCount;
    private long recommentCount;
    private String collectionStr;
    private String commentStr;
    private String shareStr;
    private String recommentStr;
    private String kId;

    public void setKId(String kId) {
        this.kId = kId;
    }

    /**
     * Getters return the stored values unchanged. Setting a count does not touch its string, so
     * keeping a count and its string in step is left to the callers.
     */
    public long getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(long collectionCount) {
        this.collectionCount = collectionCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public long getShareCount() {
        return shareCount;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public long getRecommentCount() {
        return recommentCount;
    }

    public void setRecommentCount(long recommentCount) {
        this.recommentCount = recommentCount;
    }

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
