/*
 * Holds one knowledge item as seventeen fields, every one marked with Gson's @Expose, so all of
 * them stay in the JSON even when Gson is configured to skip fields without that annotation. It
 * offers an empty constructor and one taking every value, plain accessors, a relative storage path
 * built from kId in getFileName, and a toString that prints every field. Nothing is validated: any
 * field, kId included, may be null.
 */
package com.belderix.iydcore.dao.bookcity.knowledge;

import com.google.gson.annotations.Expose;

import java.io.File;

public class IydBaseKnowledge {
    @Expose
    private Long id;
    @Expose
    private String kId;
    @Expose
    private String userId;
    @Expose
    private String userLogo;
    @Expose
    private String content;
    @Expose
    private String sort;
    @Expose
    private String cdate;
    @Expose
    private String sourceUrl;
    @Expose
    private String zipUrl;
    @Expose
    private String imgUrl;
    @Expose
    private String nickName;

    /**
     * Copies all seventeen arguments as given, with no checks. A null for publish or open replaces
     * the -1 default with null, because the field initializers run before this body.
     */
    public IydBaseKnowledge(Long id, String kId, String userId, String userLogo, String content, String sort, String cdate, String sourceUrl, String zipUrl, String imgUrl, String nickName, Integer publish, Integer open, String title, String richText, String packageSize, Long saveDate) {
        this.id = id;
        this.kId = kId;
        this.userId = userId;
        this.userLogo = userLogo;
        this.content = content;
        this.sort = sort;
        this.cdate = cdate;
        this.sourceUrl = sourceUrl;
        this.zipUrl = zipUrl;
        this.imgUrl = imgUrl;
        this.nickName = nickName;
        this.publish = publish;
        this.open = open;
        this.title = title;
        this.richText = richText;
        this.packageSize = packageSize;
        this.saveDate = saveDate;
    }

    /**
     * Every field stays null here except publish and open, which their initializers set to -1.
     */
    public IydBaseKnowledge() {
    }

    /**
     * Both -1 defaults are applied when either constructor runs, even though these declarations
     * sit after the constructors in the source. The -1 therefore survives only when nothing later
     * assigns publish or open.
     */
    @Expose
    private Integer publish = -1;
    @Expose
    private Integer open = -1;
    @Expose
    private String title;
    @Expose
    private String richText;
    @Expose
    private String packageSize;
    @Expose
    private Long saveDate;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getKId() {
        return kId;
    }

    public void setKId(String kId) {
        this.kId = kId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getCdate() {
        return cdate;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Integer getPublish() {
        return publish;
    }

    public void setPublish(Integer publish) {
        this.publish = publish;
    }

    public Integer getOpen() {
        return open;
    }

    public void setOpen(Integer open) {
        this.open = open;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }

    public Long getSaveDate() {
        return saveDate;
    }

    public void setSaveDate(Long saveDate) {
        this.saveDate = saveDate;
    }

    /**
     * Has the same effect as setKId: both overwrite the kId that getFileName builds its path from.
     */
    public void setKIdValue(String kId) {
        this.kId = kId;
    }

    /**
     * Folder of the unpacked package under the storage root, one per knowledge id; the
     * downloaded archive sits beside it with its own extension.
     */
    public String getFileName() {
        // Example: with kId "42" and "/" as File.separator, the result is "knowledge/42". A null
        // kId gives "knowledge/null", since string concatenation prints null.
        return "knowledge" + File.separator + kId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Prints every field and quotes the strings, so content and richText appear in full and
        // the output can be long.
        return "IydBaseKnowledge{" +
                "id=" + id +
                ", kId='" + kId + '\'' +
                ", userId='" + userId + '\'' +
                ", userLogo='" + userLogo + '\'' +
                ", content='" + content + '\'' +
                ", sort='" + sort + '\'' +
                ", cdate='" + cdate + '\'' +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", zipUrl='" + zipUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", nickName='" + nickName + '\'' +
                ", publish=" + publish +
                ", open=" + open +
                ", title='" + title + '\'' +
                ", richText='" + richText + '\'' +
                ", packageSize='" + packageSize + '\'' +
                ", saveDate=" + saveDate +
                '}';
    }
}
