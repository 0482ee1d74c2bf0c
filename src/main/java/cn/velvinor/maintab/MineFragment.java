/*
 * Sets up a web-view tab for the personal page. Its URL is PageLoadEvent.mineUrl plus the local
 * file count, a fixed show_kl_setting=false flag and common request parameters. setLocalFileCount
 * only stores the number. The page sees it on the next createArguments or refreshWebView call,
 * since both rebuild the URL through buildUrl. A successful UserInfoEvent with an empty source
 * makes refreshWebView load the rebuilt URL in the existing web view.
 */
package cn.velvinor.maintab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydcore.event.web.page.PageLoadEvent;
import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydcore.webview.IydWebViewFragment;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.RequestParamBuilder;

import java.util.List;

public class MineFragment extends IydWebViewFragment {
    /**
     * Sent to the page as local_file_num. It stays 0 until setLocalFileCount is called.
     */
    private int localFileCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((VenusActivity) activity).setPageName(getThisClass().getSimpleName());

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setLocalFileCount(int count) {
        localFileCount = count;
    }

    @Override
    public Bundle createArguments(IydBaseApplication app) {
        Bundle args = new Bundle();
        String url = buildUrl(app);
        args.putString("url", url);
        args.putBoolean(IS_SHOW_HEADER, false);
        args.putBoolean("venus_is_show_header", false);
        args.putString("srcUrl", PageLoadEvent.mineUrl);
        setMenuProvider(new MineFragmentTabTags(this));
        return args;
    }

    public void refreshWebView(IydBaseApplication app) {
        IydLog.e("MineFragment", "refreshWebView 11111");
        getIydWebView().loadUrl(buildUrl(app));
    }

    /**
     * Joins mineUrl, the count and flag, '&', and the parameters. Example: a mineUrl with no '?'
     * and a count of 3 gives mineUrl?local_file_num=3&show_kl_setting=false&<params>. If mineUrl
     * has a query, '&' joins instead.
     */
    private String buildUrl(IydBaseApplication app) {
        String url = PageLoadEvent.mineUrl;
        String params = RequestParamBuilder.buildQueryString(app, null);

        if (url.contains("?")) {
            url += "&local_file_num=" + localFileCount + "&show_kl_setting=false";
        } else {
            url += "?local_file_num=" + localFileCount + "&show_kl_setting=false";
        }
        url += "&";
        url += params;
        return url;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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

    /**
     * Reloads only for successful events whose source is empty; events with a source are ignored.
     * The host is cast to VenusActivity to reach the app.
     */
    public void onEventMainThread(UserInfoEvent event) {
        if (event.isSuccess() && TextUtils.isEmpty(event.getSource())) {
            refreshWebView(((VenusActivity) activity).getApp());
        }
    }
}
