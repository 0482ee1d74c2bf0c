/*
 * Supplies the bottom-tab tags for the mine page. parseList names the host page after the given
 * tag, registers a tag-prefixed label for each of the five tab view ids on the host activity, and
 * returns the unprefixed tab keys in display order. The host activity must be both a VenusActivity
 * and an IydBaseActivity, otherwise the casts throw.
 */
package cn.velvinor.maintab;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.webview.UrlListParser;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.ArrayList;
import java.util.List;

class MineFragmentTabTags implements UrlListParser {
    final MineFragment fragment;

    MineFragmentTabTags(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<String> parseList(String tag) {
        ((VenusActivity) this.fragment.getActivity()).setPageName(tag);
        // Each label is the prefix joined directly to the key, so a prefix of "mine" gives
        // "minetab_shelf". The tab_choice id receives the original label and tab_category the
        // publishing label.
        String shelfTag = tag + "tab_shelf";
        String originalTag = tag + "tab_original";
        String publishingTag = tag + "tab_publishing";
        String findTag = tag + "tab_find";
        String mineTag = tag + "tab_mine";
        ((IydBaseActivity) this.fragment.getActivity()).putItemTag(Integer.valueOf(R.id.tab_shelf), shelfTag);
        ((IydBaseActivity) this.fragment.getActivity()).putItemTag(Integer.valueOf(R.id.tab_choice), originalTag);
        ((IydBaseActivity) this.fragment.getActivity()).putItemTag(Integer.valueOf(R.id.tab_category), publishingTag);
        ((IydBaseActivity) this.fragment.getActivity()).putItemTag(Integer.valueOf(R.id.tab_find), findTag);
        ((IydBaseActivity) this.fragment.getActivity()).putItemTag(Integer.valueOf(R.id.tab_mine), mineTag);
        // The returned keys do not depend on the argument.
        List<String> tabList = new ArrayList<>();
        tabList.add("tab_shelf");
        tabList.add("tab_original");
        tabList.add("tab_publishing");
        tabList.add("tab_find");
        tabList.add("tab_mine");
        return tabList;
    }
}
