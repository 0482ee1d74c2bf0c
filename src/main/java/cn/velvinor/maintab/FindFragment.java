/*
 * Sets up a web-view tab for the find page. createArguments builds the page URL from
 * ApiUrls.bookIndexFindUrl, a ref=tab_find marker and common request parameters, and sets the
 * header and title flags. It also installs a TabTagProvider as the menu provider. When the view is
 * created, the fragment stores the current time under SPKey.FIND_RED and hides the header view if
 * one exists. Menu items come from the host when it is a VenusActivity, otherwise from the base
 * class.
 */
package cn.velvinor.maintab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.reader.app.R;
import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.webview.IydWebViewFragment;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.RequestParamBuilder;

import java.util.List;

public class FindFragment extends IydWebViewFragment {
    /**
     * Records this fragment's simple class name as the host's page name before the base class
     * builds the view. The cast assumes the host is a VenusActivity and throws ClassCastException
     * otherwise.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((VenusActivity) activity).setPageName(getThisClass().getSimpleName());

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Bundle createArguments(IydBaseApplication app) {
        Bundle args = new Bundle();
        String url = null;
        // Chooses how to join the parameters. If the base URL already has a query, '&' is used;
        // otherwise '?' starts one. Example: a base ending in find?x=1 gives
        // find?x=1&ref=tab_find&<params>.
        if (ApiUrls.bookIndexFindUrl.contains("?")) {
            url = ApiUrls.bookIndexFindUrl + "&ref=tab_find&" +
                    RequestParamBuilder.buildQueryString(app, "");
        } else {
            url = ApiUrls.bookIndexFindUrl + "?ref=tab_find&" +
                    RequestParamBuilder.buildQueryString(app, "");
        }
        args.putString("url", url);
        args.putBoolean(IS_SHOW_HEADER, false);
        args.putBoolean(IS_SHOW_TITLE, true);
        args.putString(TITLE_STR, app.getString(R.string.str_main_str_find));
        args.putString("srcUrl", ApiUrls.bookIndexFindUrl);
        // The menu provider is set as a side effect of creating arguments, so it is in place
        // before any view exists.
        setMenuProvider(new TabTagProvider(this));
        return args;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IydLog.e("FindFragment", "onViewCreated");
        // Each time the view is created, the stored FIND_RED time is overwritten with the current
        // time.
        Prefs.putLong(SPKey.FIND_RED, System.currentTimeMillis());
        if (headerView != null) {
            headerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected List<String> buildMenuItems(String url) {
        if (activity instanceof VenusActivity) {
            return ((VenusActivity) activity).resolveTabUrls(url);
        } else {
            return super.buildMenuItems(url);
        }
    }
}
