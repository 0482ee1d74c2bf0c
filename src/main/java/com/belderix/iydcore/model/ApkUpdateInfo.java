/*
 * Mutable holder for one update record. It carries a title and description, a download URL, MD5
 * and SHA-1 strings, a command, a category, an integer version, a target, a save path and an extra
 * string. It has no logic: callers fill it through the constructor or the setters and read it back
 * through the getters.
 */
package com.belderix.iydcore.model;

public class ApkUpdateInfo {
    private String title;
    private String md5;
    private String url;
    private String cmd;
    private String category;
    private String desc;
    /**
     * This is a primitive int, so an instance built with the no-argument constructor reports
     * version 0 rather than null until setVersion is called.
     */
    private int version;
    private String target;

    private String sha1;

    private String savePath;

    private String extra;

    public ApkUpdateInfo() {
    }

    /**
     * Sets every field except title, sha1, savePath and extra, which stay null until their setters
     * are called, so callers using this constructor must set those separately if they need them.
     */
    public ApkUpdateInfo(String md5, String url, String cmd, String category, String desc, int version, String target) {
        this.md5 = md5;
        this.url = url;
        this.cmd = cmd;
        this.category = category;
        this.desc = desc;
        this.version = version;
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getSha1() {
        return sha1;
    }

    public void setSha1(String sha1) {
        this.sha1 = sha1;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
