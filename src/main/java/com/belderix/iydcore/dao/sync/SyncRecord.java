/*
 * Holds one sync entry for a book resource: the book and resource it concerns, the action taken,
 * chapter identity, two version counters, a content hash, a sync timestamp, a server-side id and a
 * bookmark percent. Every field is a boxed type, so each can be null when never set. The class
 * only stores values, with no validation, equality or copying, so a caller's later setter call
 * changes the one shared instance.
 */
package com.belderix.iydcore.dao.sync;

public class SyncRecord {

    /**
     * Null until set; the class never assigns it by itself, so an instance built with the no-arg
     * constructor has no id.
     */
    private Long id;
    private String bookId;
    private String resourceName;
    private String resourceType;
    private String comment;
    /**
     * Kept as a Long apart from localVersion; nothing here compares or orders the two, so any rule
     * linking them lives with the callers.
     */
    private Long chapterVersion;
    /**
     * Free-form string; no set of allowed values is enforced here, so whatever a caller passes is
     * stored unchecked.
     */
    private String action;
    private String chapterId;
    private String chapterName;
    private Long localVersion;
    /**
     * Stored exactly as given; the class neither computes nor checks this hash.
     */
    private String resourceHash;
    /**
     * Boxed, so null is distinct from zero; unboxing it into a long without a null check throws
     * NullPointerException.
     */
    private Long syncTime;
    private String serverId;
    /**
     * The bookmark's percent, which DelBookmarkAction matches a never-sent bookmark's records by.
     */
    private Float percent;

    /**
     * Leaves every field null; callers fill the record through the setters.
     */
    public SyncRecord() {
    }

    /**
     * Arguments are assigned in declaration order; callers must pass all fourteen in exactly this
     * order, since several neighbouring parameters share a type and a swap would compile silently.
     */
    public SyncRecord(Long id, String bookId, String resourceName, String resourceType, String comment,
            Long chapterVersion, String action, String chapterId, String chapterName, Long localVersion,
            String resourceHash, Long syncTime, String serverId, Float percent) {
        this.id = id;
        this.bookId = bookId;
        this.resourceName = resourceName;
        this.resourceType = resourceType;
        this.comment = comment;
        this.chapterVersion = chapterVersion;
        this.action = action;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.localVersion = localVersion;
        this.resourceHash = resourceHash;
        this.syncTime = syncTime;
        this.serverId = serverId;
        this.percent = percent;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Long getChapterVersion() {
        return chapterVersion;
    }

    public void setChapterVersion(Long chapterVersion) {
        this.chapterVersion = chapterVersion;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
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

    public Long getLocalVersion() {
        return localVersion;
    }

    public void setLocalVersion(Long localVersion) {
        this.localVersion = localVersion;
    }

    public String getResourceHash() {
        return resourceHash;
    }

    public void setResourceHash(String resourceHash) {
        this.resourceHash = resourceHash;
    }

    public Long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(Long syncTime) {
        this.syncTime = syncTime;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public Float getPercent() {
        return percent;
    }

    public void setPercent(Float percent) {
        this.percent = percent;
    }
}
