/*
 * Stateless equality check between two bookmark records.
 */
package com.belderix.iydreader.support;

import android.text.TextUtils;

/**
 * 判断是否同一个书签
 */
public class BookmarkMatcher {

    /**
     * 判断是否匹配：书籍ID与书签类型相同，其余字段都非空且相同
     */
    public static boolean matches(BookmarkInfo bp1, BookmarkInfo bp2) {
        // Every string field must be non-empty on both sides, so records with an empty chapterId
        // never match, even when compared with themselves; null arguments give false.
        return bp1 != null && bp2 != null &&
                (bp1.bookId == bp2.bookId) &&
                (!TextUtils.isEmpty(bp1.chapterId) && !TextUtils.isEmpty(bp2.chapterId)
                && bp1.chapterId.equals(bp2.chapterId)) &&
                (!TextUtils.isEmpty(bp1.chapterName) && !TextUtils.isEmpty(bp2.chapterName)
                && bp1.chapterName.equals(bp2.chapterName)) &&
                (!TextUtils.isEmpty(bp1.startPos) && !TextUtils.isEmpty(bp2.startPos)
                && bp1.startPos.equals(bp2.startPos)) &&
                (!TextUtils.isEmpty(bp1.label) && !TextUtils.isEmpty(bp2.label)
                && bp1.label.equals(bp2.label)) &&
                (bp1.bookmarkType == bp2.bookmarkType) &&
                (!TextUtils.isEmpty(bp1.bookCityId) && !TextUtils.isEmpty(bp2.bookCityId)
                && bp1.bookCityId.equals(bp2.bookCityId));
    }
}
