/*
 * Supplies the tab list for FindFragment's web view. Each call names the page after id and
 * registers an id-prefixed tag on the host activity for each of the five bottom tab views. It
 * returns the five tab names without the prefix, in a fixed order.
 */
package cn.velvinor.maintab;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.webview.UrlListParser;
import com.belderix.iydtools.app.IydBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * tab部分标签处理
 *
 */
class TabTagProvider implements UrlListParser {
	final FindFragment findFragment;
    TabTagProvider(FindFragment findFragment) {
        this.findFragment = findFragment;
    }
    
    /**
     * tag标签处理
     */
    @Override
    public List<String> parseList(String id) {
        ((VenusActivity)findFragment.getActivity()).setPageName(id);
        // Each tag is id plus a tab name, e.g. id "x_" gives "x_tab_shelf". The tab_choice view
        // gets the original tag, and tab_category gets the publishing tag.
        String tab_shelf_tag = id + "tab_shelf";
        String tab_original_tag = id + "tab_original";
        String tab_publishing_tag = id + "tab_publishing";
        String tab_find_tag = id + "tab_find";
        String tab_mine_tag = id + "tab_mine";
        ((IydBaseActivity)findFragment.getActivity()).putItemTag(Integer.valueOf(R.id.tab_shelf), tab_shelf_tag);
        ((IydBaseActivity)findFragment.getActivity()).putItemTag(Integer.valueOf(R.id.tab_choice), tab_original_tag);
        ((IydBaseActivity)findFragment.getActivity()).putItemTag(Integer.valueOf(R.id.tab_category), tab_publishing_tag);
        ((IydBaseActivity)findFragment.getActivity()).putItemTag(Integer.valueOf(R.id.tab_find), tab_find_tag);
        ((IydBaseActivity)findFragment.getActivity()).putItemTag(Integer.valueOf(R.id.tab_mine), tab_mine_tag);
        
        List<String> tabTags = new ArrayList<String>();
        tabTags.add("tab_shelf");
        tabTags.add("tab_original");
        tabTags.add("tab_publishing");
        tabTags.add("tab_find");
        tabTags.add("tab_mine");
        
        return tabTags;
    }
}
