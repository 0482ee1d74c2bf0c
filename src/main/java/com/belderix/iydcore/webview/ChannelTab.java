/*
 * Plain data holder for one second-menu tab, read and mutated in place by SecMenuAdapter and
 * SecMenuItemClickListener.
 */
package com.belderix.iydcore.webview;

/**
 * 二级菜单数据结构
 */
public class ChannelTab {
    public String tabName;
    public int index;
    public String serverUrl;
    public String localUrl;
    /**
     * Only one tab is meant to be true at a time; the click listener clears the others.
     */
    public boolean selected = false;

    @Override
    public String toString() {
        // The index field is left out of this text.
        return "WebviewSecMenuItemData{" +
                "tabName='" + tabName + '\'' +
                ", serverUrl='" + serverUrl + '\'' +
                ", localUrl='" + localUrl + '\'' +
                ", isSel=" + selected +
                '}';
    }
}
