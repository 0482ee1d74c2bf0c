/*
 * Plain data holder for a quick-recharge screen. It combines values passed in an intent Bundle
 * with fields parsed from the order JSON carried inside it. Every field is marked @Expose, so a
 * Gson instance set to require that annotation serializes all of them. The member and wholeBook
 * groups feed the two layout objects built by RechargeQuickParser.
 */
package com.belderix.iydpay.recharge.quickdata;

import com.google.gson.annotations.Expose;

public class RechargeQuickData {

    @Expose
    public String bookId;

    @Expose
    public String bookName;

    /**
     * Chapters to pay for: the order's size minus its free chapters, so a size of 10 with 2 free
     * gives 8.
     */
    @Expose
    public int chapterNum;

    /**
     * For batch buys this holds feeWordCount, falling back to wordCount when that is empty.
     */
    @Expose
    public String wordCount;

    @Expose
    public String remain;

    @Expose
    public String orderId;

    @Expose
    public String position;

    @Expose
    public String payInfo;

    @Expose
    public int requestCode;

    /**
     * Raw JSON string from the Bundle "data" key; every parsed field below is read from it.
     */
    @Expose
    public String netData;

    /**
     * The rechareInfo object re-serialized with one-space indentation, not the received text.
     */
    @Expose
    public String rechargeInfo;

    @Expose
    public String chapterFrom;

    @Expose
    public String chapterTo;

    @Expose
    public String point;

    @Expose
    public String pointStr;

    @Expose
    public String packType;

    @Expose
    public String msg;

    @Expose
    public String sizeUnit;

    @Expose
    public String paperPrice;

    /**
     * Stays false, and the titles stay null, unless the JSON supplies them.
     */
    @Expose
    public boolean memberIsShow = false;

    @Expose
    public String memberTitle = null;

    @Expose
    public String memberType = null;

    @Expose
    public String memberSubTitle1 = null;

    @Expose
    public String memberSubTitle2 = null;

    @Expose
    public boolean wholeBookIsShow = false;

    @Expose
    public String wholeBookTitle = null;

    @Expose
    public String wholeBookType = null;

    @Expose
    public String wholeBookPrice = null;

    @Expose
    public String wholeBookPoint = null;

    @Expose
    public String wholeBookSubTitle1 = null;

    @Expose
    public String wholeBookSubTitle2 = null;

    @Override
    public String toString() {
        // Labels rechargeInfo as rechargeData and leaves out sizeUnit, so log output does not
        // match the field names exactly.
        return "RechargeQuickData{" +
                "bookId='" + bookId + '\'' +
                ", bookName='" + bookName + '\'' +
                ", chapterNum=" + chapterNum +
                ", wordCount='" + wordCount + '\'' +
                ", remain='" + remain + '\'' +
                ", orderId='" + orderId + '\'' +
                ", position='" + position + '\'' +
                ", payInfo='" + payInfo + '\'' +
                ", requestCode=" + requestCode +
                ", netData='" + netData + '\'' +
                ", rechargeData='" + rechargeInfo + '\'' +
                ", chapterFrom='" + chapterFrom + '\'' +
                ", chapterTo='" + chapterTo + '\'' +
                ", point='" + point + '\'' +
                ", pointStr='" + pointStr + '\'' +
                ", packType='" + packType + '\'' +
                ", msg='" + msg + '\'' +
                ", paperPrice='" + paperPrice + '\'' +
                ", memberIsShow=" + memberIsShow +
                ", memberTitle='" + memberTitle + '\'' +
                ", memberType='" + memberType + '\'' +
                ", memberSubTitle1='" + memberSubTitle1 + '\'' +
                ", memberSubTitle2='" + memberSubTitle2 + '\'' +
                ", wholeBookIsShow=" + wholeBookIsShow +
                ", wholeBookTitle='" + wholeBookTitle + '\'' +
                ", wholeBookType='" + wholeBookType + '\'' +
                ", wholeBookPrice='" + wholeBookPrice + '\'' +
                ", wholeBookPoint='" + wholeBookPoint + '\'' +
                ", wholeBookSubTitle1='" + wholeBookSubTitle1 + '\'' +
                ", wholeBookSubTitle2='" + wholeBookSubTitle2 + '\'' +
                '}';
    }
}
