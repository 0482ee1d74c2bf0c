/*
 * Holds one chapter's id, name, ordering, lock flag and image URLs, plus a count of the images
 * stored locally. It decides whether the download is complete by comparing that count with the
 * size of the URL list. Equality and hashing use only the chapter id, so collections treat two
 * instances with the same id as one chapter.
 */
package com.belderix.iydcartoonreader;

import java.util.ArrayList;
import java.util.List;

public class CartoonChapter {

    public String chapterId;
    public String chapterName;
    public String cdate;
    public List<String> picUrls = new ArrayList<>();
    public boolean downloaded;
    public int playOrder;
    public boolean locked = false;
    /**
     * Set from outside; nothing here keeps it within the size of picUrls.
     */
    private int localPicCount;// 当前章节本地已下载图片数

    public List<String> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getLocalPicCount() {
        return localPicCount;
    }

    public void setLocalPicCount(int localPicCount) {
        this.localPicCount = localPicCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CartoonChapter mCartoonChapter = (CartoonChapter) o;

        // Compares ids safely when they are null: two chapters with null ids are equal, and name,
        // picUrls and the other fields play no part.
        if (chapterId != null ? !chapterId.equals(mCartoonChapter.chapterId) : mCartoonChapter.chapterId != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses chapterId alone so that it stays consistent with equals, and returns 0 when the id
        // is null.
        return chapterId != null ? chapterId.hashCode() : 0;
    }

    /**
     * 判断当前章节是否已经下载完成
     *
     * @return true 全部下载完成；false 至少一张没有下载完成
     */
    public boolean isDownloadComplete() {
        // A chapter with no URLs is never complete, because localPicCount must be above zero. With
        // 12 URLs, 12 local images gives true and 11 gives false.
        return localPicCount > 0 && localPicCount == picUrls.size();
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("chapterId:").append(chapterId).append("; ");
        sb.append("chapterName:").append(chapterName).append("; ");
        sb.append("picUrl size:").append(picUrls.size()).append("; ");
        sb.append("playOrder:").append(playOrder).append("; ");
        sb.append("localPicCount:").append(localPicCount);

        return sb.toString();
    }

}
