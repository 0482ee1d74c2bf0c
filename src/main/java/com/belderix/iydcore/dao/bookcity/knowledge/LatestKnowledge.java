/*
 * Entity for one row of the latestKnowledge table; it adds no fields or behavior to
 * IydBaseKnowledge and only forwards constructor values.
 */
package com.belderix.iydcore.dao.bookcity.knowledge;

/**
 * The latest knowledge items. Every column is a field of IydBaseKnowledge.
 */
public class LatestKnowledge extends IydBaseKnowledge {

    public LatestKnowledge() {
    }

    /**
     * The arguments are in column order, id through saveDate, which is exactly the order
     * LatestKnowledgeDao.readEntity passes them from a cursor row.
     */
    public LatestKnowledge(Long id, String kId, String userId, String userLogo, String content, String sort, String cdate, String sourceUrl, String zipUrl, String imgUrl, String nickName, Integer publish, Integer open, String title, String richText, String packageSize, Long saveDate) {
        super(id, kId, userId, userLogo, content, sort, cdate, sourceUrl, zipUrl, imgUrl, nickName, publish, open, title, richText, packageSize, saveDate);
    }

}
