/*
 * Orders ChannelTab objects in ascending index, so the saved tab list follows the server's
 * orderNum. For example, indices 3 and 1 compare as 2, which places the index-1 tab first.
 */
package cn.velvinor.pellevex;

import com.belderix.iydcore.webview.ChannelTab;

import java.util.Comparator;

class TabOrderComparator implements Comparator {

    final UpdateTabAndHtmlCacheAction updateAction;

    TabOrderComparator(UpdateTabAndHtmlCacheAction updateAction) {
        this.updateAction = updateAction;
    }

    @Override
    public int compare(Object source, Object target) {
        return compareByOrder((ChannelTab) source, (ChannelTab) target);
    }

    public int compareByOrder(ChannelTab tab1, ChannelTab tab2) {
        return tab1.index - tab2.index;
    }
}
