/*
 * Extends LatestKnowledge, the entity class KnowledgeDaoSession registers with LatestKnowledgeDao,
 * and adds four long counters and four strings that callers set individually. toString reports
 * only these eight added fields.
 */
package com.belderix.iydcore.dao.bookcity.knowledge;

public class LatestAdapterKnowledge extends LatestKnowledge{
    private long collectionCount;
    private long commentCount;
    private long shareCount;
    private long recommentCount;
    /**
     * The strings start as "0" rather than null, so a getter returns "0" for any figure never set,
     * while the longs start at 0. Setting a count does not update its string; callers set both.
     */
    private String collectionStr = "0";
    private String commentStr = "0";
    private String shareStr = "0";
    private String recommentStr = "0";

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


    @Override
    public String toString() {
        // Only the eight fields above are printed and none inherited from LatestKnowledge, so this
        // output alone does not show which item it belongs to.
        return "LatestAdapterKnowledge{" +
                "collectionCount=" + collectionCount +
                ", commentCount=" + commentCount +
                ", shareCount=" + shareCount +
                ", recommentCount=" + recommentCount +
                ", collectionStr='" + collectionStr + '\'' +
                ", commentStr='" + commentStr + '\'' +
                ", shareStr='" + shareStr + '\'' +
                ", recommentStr='" + recommentStr + '\'' +
                '}';
    }
}
