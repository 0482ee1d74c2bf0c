/*
 * Plain data holder with no behaviour: the constructor and setters store values as given and the
 * getters return them unchanged, so nothing here checks that state holds an expected word or that
 * date parses.
 */
package com.belderix.iydcore.dao.bookcity.knowledge;

/**
 * One queued change of a collected knowledge item for upload: state is "add" or "del", date the
 * time of the change.
 */
public class SynKnowledge {

    /**
     * Nullable key; the no-argument constructor leaves it and every other field null.
     */
    private Long id;
    private String kId;
    private String state;
    private String date;

    public SynKnowledge() {
    }

    public SynKnowledge(Long id, String kId, String state, String date) {
        this.id = id;
        this.kId = kId;
        this.state = state;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKId() {
        return kId;
    }

    public void setKId(String kId) {
        this.kId = kId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
