/*
 * Plain holder for one piece of share content: an image URL, a message, a link, a title and an
 * optional UI title. Every field carries Gson's @Expose, so a Gson instance set to skip
 * unannotated fields still writes all five. The four-argument constructor leaves uiTitle null;
 * only the five-argument constructor sets it, and with no getter it is read here only by toString.
 */
package com.belderix.iydtools.share.model;

import com.google.gson.annotations.Expose;

public class ShareData {

    public ShareData(String imgUrl, String msg, String spreadUrl, String title) {
        this.imgUrl = imgUrl;
        this.msg = msg;
        this.spreadUrl = spreadUrl;
        this.title = title;
    }

    public ShareData(String imgUrl, String msg, String spreadUrl, String title, String uiTitle) {
        this.imgUrl = imgUrl;
        this.msg = msg;
        this.spreadUrl = spreadUrl;
        this.title = title;
        this.uiTitle = uiTitle;
    }

    @Expose
    private String imgUrl;// 显示的图片
    @Expose
    private String msg;// 描述
    @Expose
    private String spreadUrl;// 链接地址
    @Expose
    private String title;// 标题
    @Expose
    private String uiTitle;// 标题

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMsg() {
        return msg;
    }

    public String getSpreadUrl() {
        return spreadUrl;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "IydBaseShareData{" + "title='" + title + "'" + ", msg='" + msg + "'"
                + ", spreadUrl='" + spreadUrl + "'" + ", imgUrl='" + imgUrl + "'" + ", uiTitle='" + uiTitle + "'" + '}';
    }

}
