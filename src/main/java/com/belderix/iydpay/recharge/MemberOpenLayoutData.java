/*
 * Public-field holder for a member-open panel: a visibility flag, a title, a type, two hint lines
 * and a whole-book download flag, defaulting to false or null; toString prints each field, listing
 * showDlWholeBook as isShowDlWholeBook.
 */
package com.belderix.iydpay.recharge;

public class MemberOpenLayoutData {

    public boolean isShow = false; // 是否显示，默认不显示

    public String title = null;   // 标题

    public String type = null;

    public String subTitle1 = null; // 提示文字1

    public String subTitle2 = null; // 提示文字2

    public boolean showDlWholeBook = false; // 下载全本图书

    @Override
    public String toString() {
        return "MemberOpenLayoutData{" +
                "isShow=" + isShow +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", subTitle1='" + subTitle1 + '\'' +
                ", subTitle2='" + subTitle2 + '\'' +
                ", isShowDlWholeBook=" + showDlWholeBook +
                '}';
    }
}
