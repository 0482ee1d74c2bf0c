/*
 * Tab-tag parser used by OriginalFragment. parseList sets the host page name to the tag, stores a
 * tag-prefixed label for each of the five bottom-tab ids on the host activity, and returns the
 * plain keys in display order. The casts require a host that is both a VenusActivity and an
 * IydBaseActivity.
 */
package cn.velvinor.maintab;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.webview.UrlListParser;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.ArrayList;
import java.util.List;

class OriginalFragmentTabTags implements UrlListParser {
    final OriginalFragment fragment;

    OriginalFragmentTabTags(OriginalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<String> parseList(String tag) {
        ((VenusActivity) this.fragment.getActivity()).setPageName(tag);
        // Labels are plain concatenation, so tag "orig" gives "origtab_shelf". tab_choice gets the
        // original label and tab_category the publishing label.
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
        List<String> tabTagList = new ArrayList<>();
        tabTagList.add("tab_shelf");
        tabTagList.add("tab_original");
        tabTagList.add("tab_publishing");
        tabTagList.add("tab_find");
        tabTagList.add("tab_mine");
        return tabTagList;
    }
}
