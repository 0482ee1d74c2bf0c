/*
 * Passes every value straight to IydBaseKnowledge and adds no fields, so AttentionKnowledgeDao
 * stores exactly the base fields.
 */
package com.belderix.iydcore.dao.bookcity.knowledge;

/**
 * Knowledge items from followed users. Every column is a field of IydBaseKnowledge.
 */
public class AttentionKnowledge2 extends IydBaseKnowledge {

    public AttentionKnowledge2() {
    }

    /**
     * Argument order must match the column order AttentionKnowledgeDao.readEntity passes; swapping
     * two String parameters would still compile yet mix up values.
     */
    public AttentionKnowledge2(Long id, String kId, String userId, String userLogo, String content, String sort, String cdate, String sourceUrl, String zipUrl, String imgUrl, String nickName, Integer publish, Integer open, String title, String richText, String packageSize, Long saveDate) {
        super(id, kId, userId, userLogo, content, sort, cdate, sourceUrl, zipUrl, imgUrl, nickName, publish, open, title, richText, packageSize, saveDate);
    }

}
