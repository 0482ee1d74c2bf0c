/*
 * Plain holder for one synced file's id, status, file name, file path and sync time, with no logic
 * beyond storing values. Every field is a boxed type, so an unset value reads as null rather than
 * zero.
 */
package com.belderix.iydcore.dao.sync;

public class SyncItem {

    private Long id;
    private Integer status;
    private String fileName;
    private String filePath;
    private Long syncTime;

    public SyncItem() {
    }

    /**
     * Assigns the arguments in declaration order; the two Long and two String parameters can be
     * swapped without a compile error.
     */
    public SyncItem(Long id, Integer status, String fileName, String filePath, Long syncTime) {
        this.id = id;
        this.status = status;
        this.fileName = fileName;
        this.filePath = filePath;
        this.syncTime = syncTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(Long syncTime) {
        this.syncTime = syncTime;
    }

}
