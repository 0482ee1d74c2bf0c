/*
 * Unlike the other events here, it has no constructor and sets no tag; a sender fills it through
 * setters, several of which come in pairs that write the same field. Fields start at null or 0, so
 * an event whose status was never set reads as status 0.
 */
package com.belderix.iydcore.event.bookcity.knowledge;

import com.belderix.iydcore.dao.bookcity.knowledge.IydBaseKnowledge;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Progress of an item download: status 0 started, 1 progress (downloaded of total bytes), 2 done,
 * 3 error. flag names the list the item belongs to.
 */
public class KnowledgeDownloadStatusEvent extends DialogClickEvent {

    private IydBaseKnowledge knowledgeItem;
    private int flag;
    private int status;
    private String downloadId;
    /**
     * Nothing here checks one size against the other or against zero.
     */
    private long totalSize;
    private long downloadedSize;

    public IydBaseKnowledge getKnowledgeItem() {
        return knowledgeItem;
    }

    public void setKnowledgeItem(IydBaseKnowledge knowledgeItem) {
        this.knowledgeItem = knowledgeItem;
    }

    /**
     * Writes the same field as setKnowledgeItem.
     */
    public void setKnowledge(IydBaseKnowledge knowledge) {
        this.knowledgeItem = knowledge;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Reads totalSize, as getTotalSize does.
     */
    public long getTotalLength() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    /**
     * Reads downloadedSize, as getDownloadedSize does.
     */
    public long getFinishedLength() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    /**
     * Writes downloadedSize too, so the last call to either this or setDownloadedSize wins.
     */
    public void setCurrentSize(long currentSize) {
        this.downloadedSize = currentSize;
    }
}
