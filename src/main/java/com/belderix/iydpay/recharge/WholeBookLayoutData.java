/*
 * Mutable data holder for the whole-book button, filled by callers and read by
 * WholeBookLayoutBinder for the label, icons, bookId, payInfo and request code.
 */
package com.belderix.iydpay.recharge;

public class WholeBookLayoutData {
    public boolean isShow = false;
    public String title = null;
    /**
     * Selects the icons in WholeBookLayoutBinder: "crown-discount", "crown", "discount" and "none"
     * are matched, and any other value hides both icons.
     */
    public String type = null;
    public String price = null;
    public String point = null;
    public String bookId;
    /**
     * subTitle1 and subTitle2 replace title as the label only while showOpenMember is true.
     */
    public String subTitle1 = null;
    public String subTitle2 = null;
    public boolean showOpenMember=false;

    public String payInfo;
    public int requestCode;
    public WholeBookLayoutData() {

    }

    @Override
    public String toString() {
        // Some labels differ from the field names: showOpenMember prints as isShowOpenMember,
        // payInfo as dlWholeBookPayInfo and requestCode as dlWholeBookRequestCode.
        return "dlwholebookLayoutData{" +
                "isShow=" + isShow +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", price='" + price + '\'' +
                ", point='" + point + '\'' +
                ", bookId='" + bookId + '\'' +
                ", subTitle1='" + subTitle1 + '\'' +
                ", subTitle2='" + subTitle2 + '\'' +
                ", isShowOpenMember=" + showOpenMember+
                ", dlWholeBookPayInfo='" + payInfo + '\'' +
                ", dlWholeBookRequestCode=" + requestCode +
                '}';
    }
}
