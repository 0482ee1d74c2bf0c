/*
 * Mutable holder for one parsed order or confirm reply. The parsers in this package fill the
 * top-level status and message fields and put each purchasable pack, with its download URLs, into
 * chapters. Fields a parser does not set keep Java defaults: null, 0 or false.
 */
package cn.velvinor.order;

import java.util.Arrays;

public class OrderResult {

    public boolean showOpenVip;
    public int flag;
    public int code;
    public int tag;
    public String msg;
    public int activeStatus;
    public int monthStatus;
    public String remain;
    public String pop;
    public String vipHelp;
    public String monthHelp;
    public String activeHelp;
    /**
     * This is null when parsing stopped before it was assigned. Otherwise the parsers here give it
     * zero or more packs for order replies and one pack for confirm replies.
     */
    public OrderPack[] chapters;
    public String orderId;
    public String fromchapter;
    public String tochapter;
    public int chaptersize;
    public String chapterpoint;
    public String bookname;
    public String pointStr;
    public int sendDelay;// 发送延迟时间
    public String url;
    public String priceStr;
    public String rechargeNotice;//计费提示
    public String cmdKey;

    public OrderResult() {
    }

    @Override
    public String toString() {
        // Labels in this string do not all match field names; for example, showOpenVip prints as
        // isShowOpenVip. Because OrderPack defines no toString, each pack prints as its class name
        // and hash code.
        return "OrderModule{" + "rechargeNotice='" + rechargeNotice + '\'' + ", isShowOpenVip=" + showOpenVip
                + ", flag=" + flag + ", code=" + code + ", tag=" + tag + ", activeStatus="
                + activeStatus + ", pop='" + pop + '\'' + ", msg='" + msg + '\'' + ", monthStatus="
                + monthStatus + ", remain='" + remain + '\'' + ", vipHelp='" + vipHelp + '\''
                + ", monthHelp='" + monthHelp + '\'' + ", activeHelp='" + activeHelp + '\''
                + ", chaptersUtls=" + Arrays.toString(chapters) + ", orderId='" + orderId + '\''
                + ", fromchapter='" + fromchapter + '\'' + ", tochapter='" + tochapter + '\''
                + ", chaptersize=" + chaptersize + ", chapterpoint='" + chapterpoint + '\''
                + ", chapterPointStr='" + pointStr + '\'' + ", bookname='" + bookname + '\''
                + ", sendDlay=" + sendDelay + ", url='" + url + '\'' + ", priceStr='" + priceStr + '\''
                + ", cmdKey='" + cmdKey + '\'' + '}';
    }

    /**
     * One pack from a reply. urls may be null when the reply carried none, and freeChapters comes
     * from "freeChapters" or "isFree" depending on the parser.
     */
    public static class OrderPack {

        public String fromchapter;
        public String tochapter;
        public String orderId;
        public int chaptersize;
        public int freeChapters;
        public String chapterpoint;
        public String sizeUnit;
        public String pointStr;
        public String bookname;
        public String[] urls;
        public String packType;
        public String wordCount;
        public String paperPrice;
    }
}
