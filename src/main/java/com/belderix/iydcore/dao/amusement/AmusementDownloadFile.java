/*
 * A plain record of one downloadable package, saved and loaded by AmusementDownloadFileDao through
 * its full constructor, getters and setters; no field is checked or derived here.
 */
package com.belderix.iydcore.dao.amusement;

/**
 * A game package downloaded from the amusement centre, with its download state.
 */
public class AmusementDownloadFile {

    /**
     * Null until the DAO inserts the row and writes back its id.
     */
    private Long id;
    private String resId;
    private String fileName;
    private String packageName;
    private String iconUrl;
    private String downloadUrl;
    /**
     * A primitive long, so it is never null and starts at 0; its column is NOT NULL to match.
     */
    private long size;
    /**
     * Version and source are kept as plain strings, and nothing here compares or parses them.
     */
    private String fileVersion;
    private String source;
    /**
     * Boxed, so an unset state stays null rather than 0; what each number means is left to the
     * callers.
     */
    private Integer state;
    private String extStrA;

    /**
     * Leaves references null and size at 0.
     */
    public AmusementDownloadFile() {
    }

    /**
     * The parameter order follows the table's column order, which
     * AmusementDownloadFileDao.readEntity relies on when it passes cursor values positionally.
     */
    public AmusementDownloadFile(Long id, String resId, String fileName, String packageName, String iconUrl, String downloadUrl, long size, String fileVersion, String source, Integer state, String extStrA) {
        this.id = id;
        this.resId = resId;
        this.fileName = fileName;
        this.packageName = packageName;
        this.iconUrl = iconUrl;
        this.downloadUrl = downloadUrl;
        this.size = size;
        this.fileVersion = fileVersion;
        this.source = source;
        this.state = state;
        this.extStrA = extStrA;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFileVersion() {
        return fileVersion;
    }

    public void setFileVersion(String fileVersion) {
        this.fileVersion = fileVersion;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getExtStrA() {
        return extStrA;
    }

    public void setExtStrA(String extStrA) {
        this.extStrA = extStrA;
    }

}
