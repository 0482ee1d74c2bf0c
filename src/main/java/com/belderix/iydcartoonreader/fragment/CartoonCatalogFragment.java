/*
 * Shows a book's catalog: a titled header with a close button over a pager of chapter-list and
 * bookmark-list child fragments, both given this fragment's arguments. In special channels the
 * bookmark tab is hidden, and getFragment and getFragmentCount report only the chapter list.
 * onCreateView builds the views, binds listeners that receive this fragment, and applies skin
 * colors and drawables. When a bookmark is deleted successfully, the fragment posts a
 * BookmarkPositionEvent and shows a toast. When its view is destroyed, it calls back into the
 * reader activity.
 */
package com.belderix.iydcartoonreader.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydcore.event.reader.BookmarkPositionEvent;
import com.belderix.iydcore.event.reader.DelBookmarkEvent;
import com.belderix.iydtools.SkinManager;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.event.CloseActivityEvent;
import com.belderix.iydtools.utils.ChannelUtils;

public class CartoonCatalogFragment extends IydBaseFragment {

    IydCartoonReaderActivity readerActivity;
    ViewPager viewPager;
    private TextView titleView;
    private TextView catalogTab;
    private TextView bookmarkTab;
    private RelativeLayout titleLayout;
    private ImageView closeButton;

    /**
     * Read from the arguments and sent in BookmarkPositionEvent. It is 0 when the key or the
     * arguments are absent.
     */
    long bookId;
    String bookPath;

    IydBaseFragment[] fragments;

    private SkinManager skinManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readerActivity = (IydCartoonReaderActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.cartoon_catalog, container, false);
        // Fetched here for applySkin, which takes every color and drawable it sets from this
        // manager.
        skinManager = activity.getApp().getDialogHelper();
        rootView.setOnTouchListener(new CartoonCatalogTouchListener(this));

        initViews(rootView);
        bindListeners();
        // applySkin runs last because it styles titleView, titleLayout and closeButton, which
        // initViews assigns.
        applySkin();

        return rootView;
    }

    public void initViews(View rootView) {

        String bookName = null;

        Bundle bundle = getArguments();
        if (bundle != null) {
            bookName = bundle.getString("bookName");
            bookId = bundle.getLong("bookId");
            bookPath = bundle.getString("bookPath");
        }

        closeButton = (ImageView) rootView.findViewById(R.id.cartoon_catalog_close);
        titleView = (TextView) rootView.findViewById(R.id.cartoon_title);
        catalogTab = (TextView) rootView.findViewById(R.id.tab_catalog);
        bookmarkTab = (TextView) rootView.findViewById(R.id.tab_bookmark);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.title_layout);

        if (ChannelUtils.isSpecialChannel(activity)) {
            bookmarkTab.setVisibility(View.GONE);
        }

        viewPager = (ViewPager) rootView.findViewById(R.id.cartoon_catalog_viewPager);

        // A bookName of "X" gives 《X》. With no arguments, bookName stays null and string
        // concatenation produces 《null》.
        titleView.setText("《" + bookName + "》");

        fragments = new IydBaseFragment[2];
        fragments[0] = new CartoonChapterListFragment();
        fragments[1] = new CartoonMarkListFragment();

        // Both pages get the same Bundle object, so each reads bookName, bookId and bookPath from
        // it.
        fragments[0].setArguments(bundle);
        fragments[1].setArguments(bundle);

        viewPager.setAdapter(new CartoonCatalogPagerAdapter(this, getChildFragmentManager()));

        // The catalog always opens on the chapter-list page with that tab selected.
        viewPager.setCurrentItem(0);
        updateTabs(0);
        putItemTag(R.id.cartoon_catalog_close, "cartoon_catalog_close");
        putItemTag(R.id.tab_catalog, "tab_catalog");
        putItemTag(R.id.tab_bookmark, "tab_bookmark");

    }
    
    public ImageView getCloseButton() {
    	return closeButton == null ? null : closeButton;
    }

    // In lite mode only the chapter list page is shown
    final Fragment getFragment(int index) {
        // Every index returns the chapter list here, so a request for index 1 still gets
        // fragments[0].
        if (ChannelUtils.isSpecialChannel(activity)) {
            return fragments[0];
        }
        return fragments[index];
    }

    /**
     * Returns 1 in special channels, otherwise the array length, 2.
     */
    final int getFragmentCount() {
        if (ChannelUtils.isSpecialChannel(activity)) {
            return 1;
        } else {
            return fragments.length;
        }
    }

    /**
     * Any index other than 0 selects the bookmark tab.
     */
    public void updateTabs(int pageIndex) {
        if (pageIndex == 0) {
            catalogTab.setSelected(true);
            bookmarkTab.setSelected(false);
        } else {
            bookmarkTab.setSelected(true);
            catalogTab.setSelected(false);
        }
    }

    public void bindListeners() {
        closeButton.setOnClickListener(new CartoonCatalogShareListener(this));
        catalogTab.setOnClickListener(new CartoonCatalogFirstTabListener(this));
        bookmarkTab.setOnClickListener(new CartoonCatalogSecondTabListener(this));
        viewPager.addOnPageChangeListener(new CartoonCatalogPageChangeListener(this));
    }

    public void refreshChapterList() {
        // Does nothing before initViews has built the array, or while the bookmark page is
        // showing.
        if (readerActivity != null && fragments != null) {
            if (viewPager.getCurrentItem() == 0) {
                IydBaseFragment f = fragments[0];
                if (f instanceof CartoonChapterListFragment) {
                    ((CartoonChapterListFragment) f).updateChapters(readerActivity.getChapterList());
                }
            }
        }
    }

    /**
     * Only successful bookmark deletions are handled. event.type is narrowed to byte, so values
     * outside -128..127 wrap around.
     */
    public void onEventMainThread(DelBookmarkEvent event) {
        if (event.isSuccess()) {
            // The new event carries this fragment's bookId and the deleted event's activityClass.
            BookmarkPositionEvent e = new BookmarkPositionEvent(event.activityClass, bookId, (byte) event.type);
            mEvent.post(e);
            ToastUtil.showShortToast(app, getString(R.string.str_cartoon_del_mark_success));
        }
    }

    @Override
    public void onDestroyView() {
        // The activity calls are split around super.onDestroyView: the focus reset and background
        // alpha come before it, and hideButton comes after.
        readerActivity.resetCatalogFocus();
        readerActivity.backgroundAlpha(0);
        super.onDestroyView();
        readerActivity.hideButton();
    }

    public void onEventMainThread(CloseActivityEvent event) {
    }

    public void applySkin() {
        // Each lookup passes a skin key plus an iydcore resource as the fallback.
        titleView.setTextColor(skinManager.getSkinColor("skin_webview_header_title_color", com.belderix.iydcore.R.color.skin_webview_header_title_color));
        titleLayout.setBackgroundDrawable(skinManager.getSkinDrawable("skin_webview_header_bg1", com.belderix.iydcore.R.drawable.skin_webview_header_bg1));
        closeButton.setImageDrawable(skinManager.getSkinDrawable("skin_shelf_back_select", com.belderix.iydcore.R.drawable.skin_shelf_back_select));
    }

}
