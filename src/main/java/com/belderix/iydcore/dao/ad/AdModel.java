/*
 * A plain ad record persisted by AdModelDao. The DAO reads and writes every field through the
 * getters, setters and full constructor, and fills in id after an insert. Values are kept as
 * received: dates, durations and urls stay strings, with no parsing or checks.
 */
package com.belderix.iydcore.dao.ad;

/**
 * One advertisement from the server, keyed by adId and shown at position.
 */
public class AdModel {

    /**
     * Row key; it is null until the entity has been inserted, when the DAO writes back the row id.
     */
    private Long id;
    /**
     * A primitive int, so it is never null and defaults to 0; its column is NOT NULL to match.
     */
    private int adId;
    private String adName;
    private String cdate;
    /**
     * Status, close and skip are boxed, so a missing value stays null instead of becoming 0.
     */
    private Integer status;
    /**
     * Kept as text exactly as received; nothing here compares it with the current time.
     */
    private String expiredate;
    private Integer close;
    private Integer skip;
    private String action;
    private String type;
    private String position;
    private String adUrl;
    private String resId;
    /**
     * Stored as a string; this class applies no unit or parsing to it.
     */
    private String staytime;
    private String download_url;
    private String description;
    private String target_url;
    /**
     * Spare columns that nothing in this class interprets; they are saved and loaded like any
     * other field.
     */
    private String extStrA;
    private String extStrB;
    private Long extLongA;

    /**
     * Leaves every field at its default: references null and adId 0.
     */
    public AdModel() {
    }

    /**
     * The parameter order must follow the column order, because AdModelDao.readEntity passes
     * cursor values positionally. Swapping two String parameters would still compile but would
     * load the wrong column.
     */
    public AdModel(Long id, int adId, String adName, String cdate, Integer status, String expiredate, Integer close, Integer skip, String action, String type, String position, String adUrl, String resId, String staytime, String download_url, String description, String target_url, String extStrA, String extStrB, Long extLongA) {
        this.id = id;
        this.adId = adId;
        this.adName = adName;
        this.cdate = cdate;
        this.status = status;
        this.expiredate = expiredate;
        this.close = close;
        this.skip = skip;
        this.action = action;
        this.type = type;
        this.position = position;
        this.adUrl = adUrl;
        this.resId = resId;
        this.staytime = staytime;
        this.download_url = download_url;
        this.description = description;
        this.target_url = target_url;
        this.extStrA = extStrA;
        this.extStrB = extStrB;
        this.extLongA = extLongA;
    }

    public Long getId() {
        return id;
    }

    /**
     * Also called by AdModelDao after an insert to record the new row id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getExpiredate() {
        return expiredate;
    }

    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }

    public Integer getClose() {
        return close;
    }

    public void setClose(Integer close) {
        this.close = close;
    }

    public Integer getSkip() {
        return skip;
    }

    public void setSkip(Integer skip) {
        this.skip = skip;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getStaytime() {
        return staytime;
    }

    public void setStaytime(String staytime) {
        this.staytime = staytime;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTarget_url() {
        return target_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public String getExtStrA() {
        return extStrA;
    }

    public void setExtStrA(String extStrA) {
        this.extStrA = extStrA;
    }

    public String getExtStrB() {
        return extStrB;
    }

    public void setExtStrB(String extStrB) {
        this.extStrB = extStrB;
    }

    public Long getExtLongA() {
        return extLongA;
    }

    public void setExtLongA(Long extLongA) {
        this.extLongA = extLongA;
    }

}
