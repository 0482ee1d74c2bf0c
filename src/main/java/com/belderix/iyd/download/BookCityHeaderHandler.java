/*
 * Adds a custom header bar to the web page when the load's URL contains the featured book-index
 * URL. The superclass first sets up the web view for the page load. This class then inflates the
 * header layout, titles it with the store tab string and attaches it to that web view. The
 * header's two click listeners hold this handler: the left image refreshes the page and the right
 * image opens the bookstore entry page.
 */
package com.belderix.iyd.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydcore.event.web.page.PageLoadEvent;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.ApiUrls;

import de.greenrobot.event.EventBus;

public class BookCityHeaderHandler extends ToBookCityParentHandler {
    public BookCityHeaderHandler(IydBaseApplication app) {
        super(app);
    }

    @Override
    public void handleWebPageEvent(PageLoadEvent event) {
        // Must run first, because it creates or reuses the web view stored in the inherited
        // webView field that the header below is attached to.
        super.handleWebPageEvent(event);
        // 页面顶部栏处理
        if (event.mUrl.contains(ApiUrls.bookIndexJingxuanUrl)) {
            Context context = event.container.getContext();
            ViewGroup headContainer = (ViewGroup) LayoutInflater.from(
                    context).inflate(R.layout.layout_bookstore_header, null);
            ImageView ivLeft = (ImageView) headContainer.findViewById(R.id.left_image_view);
            ImageView ivRight = (ImageView) headContainer.findViewById(R.id.right_image_view);
            TextView tvTitile = (TextView) headContainer.findViewById(R.id.tv_head_title);
            tvTitile.setText(context.getString(R.string.str_tab_store));

            ivLeft.setOnClickListener(new RefreshClickListener(this));
            ivRight.setOnClickListener(new HeaderActionClickListener(this));

            // The header goes onto the web view chosen by the superclass call for this same event.
            webView.setHeadView(headContainer);
            // 不用页面的title来显示应用标题
            webView.setTitleFromWeb(false);
        }

    }

    // 空实现
    public static void openBookCity(Context context, EventBus event, String bookStoreUrl) {
    }
}
