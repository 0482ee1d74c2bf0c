/*
 * Plain entity for one row of the syncbook table. SyncBookDao fills it through the full
 * constructor when reading and reads its getters when binding an insert or update.
 */
package com.belderix.iydcore.dao.sync;

/**
 * One queued shelf change for sync request 147: act is "fav", "del" or "updateSort" for the
 * book whose server id is resourceId.
 */
public class SyncBook {

    /**
     * Null until the object is inserted. A null id lets the AUTOINCREMENT column choose the key,
     * and updateKeyAfterInsert then stores the new row id here.
     */
    private Long id;
    private String resourceId;
    private String resourceName;
    private String act;
    /**
     * Boxed so that a missing sort is stored as SQL NULL rather than 0, because SyncBookDao binds
     * it only when it is non-null.
     */
    private Integer sortId;
    private String sortName;

    /**
     * Builds an empty change to be filled through the setters; id stays null, so inserting it
     * creates a new row.
     */
    public SyncBook() {
    }

    public SyncBook(Long id, String resourceId, String resourceName, String act, Integer sortId, String sortName) {
        this.id = id;
        this.resourceId = resourceId;
        this.resourceName = resourceName;
        this.act = act;
        this.sortId = sortId;
        this.sortName = sortName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public Integer getSortId() {
        return sortId;
    }

    public void setSortId(Integer sortId) {
        this.sortId = sortId;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

}
