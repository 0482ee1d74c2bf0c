/*
 * Hosts the reader's catalog screen: a title bar with the book name and a close button, three tab
 * labels, and a ViewPager whose pages are a chapter list and a PDF bookmark list. onViewCreated
 * gets the skin helper, reads the arguments bundle into fields, builds the tabs and pages, wires
 * the listeners, then skins the header. The same bundle is handed to both child pages. On the
 * AnJian channel, fragmentAt and getPageCount reduce the pager to the chapter page and no
 * page-change listener is added. Event handlers close the screen or confirm a bookmark deletion,
 * and onDestroy asks the host activity to hide its button.
 */
package com.belderix.iydpdfreader;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.event.reader.BookmarkPositionEvent;
import com.belderix.iydcore.event.reader.DelBookmarkEvent;
import com.belderix.iydcore.event.reader.PlaceholderEvent;
import com.belderix.iydtools.SkinManager;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.event.CloseActivityEvent;
import com.belderix.iydtools.utils.ChannelUtils;

public class CatalogFragment extends IydBaseFragment {

    /**
     * Only stored here; the child pages read the same "mCurrentIndex" key from the bundle they
     * share with this fragment.
     */
    private int currentIndex;
    /**
     * tabTitles and tabIndicators are parallel arrays of three, so label i and indicator i belong
     * to the same tab, and highlightTab relies on that shared index.
     */
    TextView[] tabTitles;
    IydBaseFragment[] fragments;
    ViewPager viewPager;
    private View[] tabIndicators;

    private RelativeLayout titleLayout;
    private TextView titleView;
    private ImageView closeButton;

    /**
     * Stays -1 only when no arguments bundle is supplied; a bundle without the "dbId" key makes
     * Bundle.getLong return 0 instead.
     */
    private long dbId = -1;
    private String bookName;
    private String bookPath;
    private String pdfStatus;
    private String bookId;
    /**
     * Set only when the host is a MuPDFActivity; onViewCreated and onDestroy call methods on it,
     * so the fragment must be hosted by one.
     */
    private MuPDFActivity activity;

    private SkinManager skin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof MuPDFActivity) {
            activity = (MuPDFActivity) fragmentActivity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R2.layout.pdf_catalog_mark_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // skin must be set before applySkin. initViews must run before initListeners and
        // applySkin, because both use the views it looks up.
        skin = activity.getApp().getDialogHelper();
        setAutoRef(false);
        initViews(view);
        initListeners();
        applySkin();
        // Opens on the first page, which is the chapter list.
        viewPager.setCurrentItem(0);
    }

    /**
     * Matches the given view's id against each tab label's id. For example, passing the bookmark
     * tab colours label 1 and its indicator with the highlight colour, and resets labels 0 and 2
     * to the normal colour with transparent indicators.
     */
    final void highlightTab(View tab)
    {
        int primaryColor = getResources().getColor(R2.color.color_3BA924);
        int normalColor = getResources().getColor(R2.color.color_363636);
        for(int i = 0; i < tabTitles.length; i++)
        {
            if(tab.getId() == tabTitles[i].getId())
            {
                tabTitles[i].setTextColor(primaryColor);
                tabIndicators[i].setBackgroundColor(getResources().getColor(R2.color.color_3BA924));
            }
            else
            {
                tabTitles[i].setTextColor(normalColor);
                tabIndicators[i].setBackgroundColor(getResources().getColor(R2.color.transparent));
            }
        }
    }

    private void initViews(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Keys must match those written by whoever opened this fragment; a missing key yields
            // 0 or null.
            currentIndex = bundle.getInt("mCurrentIndex");
            pdfStatus = bundle.getString("mpdfStatus");
            bookId = bundle.getString("mbookid");
            bookName = bundle.getString("mbookName");
            bookPath = bundle.getString("mbookPath");
            dbId = bundle.getLong("dbId");
        }
        // Three tab labels are built but only two pages exist below, so the note tab has no page
        // of its own.
        tabTitles = new TextView[3];
        tabTitles[0] = (TextView) view.findViewById(R2.id.tab_catalog);
        tabTitles[1] = (TextView) view.findViewById(R2.id.tab_bookmark);
        tabTitles[2] = (TextView) view.findViewById(R2.id.tab_note);
        tabIndicators = new View[3];
        tabIndicators[0] = view.findViewById(R2.id.tab_catalog_line);
        tabIndicators[1] = view.findViewById(R2.id.tab_bookmark_line);
        tabIndicators[2] = view.findViewById(R2.id.tab_note_line);
        titleLayout = (RelativeLayout) view.findViewById(R2.id.title_layout);
        titleView = (TextView) view.findViewById(R2.id.title);
        // A null book name is concatenated as the text null between the brackets.
        titleView.setText("《" + bookName + "》");
        closeButton = (ImageView) view.findViewById(R2.id.catalog_close);
        viewPager = (ViewPager) view.findViewById(R2.id.catalog_viewPager);
        viewPager.setOffscreenPageLimit(0);
        fragments = new IydBaseFragment[2];
        fragments[0] = new ChapterListFragment();
        fragments[1] = new PdfMarkListFragment();
        // Both pages receive the same bundle object, so they read the same index, status, id, name
        // and path keys as this fragment.
        fragments[0].setArguments(bundle);
        fragments[1].setArguments(bundle);
        viewPager.setAdapter(new CatalogPagerAdapter(this, getChildFragmentManager()));
        putItemTag(R2.id.catalog_close, "catalog_close");
        putItemTag(R2.id.tab_catalog, "tab_catalog");
        putItemTag(R2.id.tab_bookmark, "tab_bookmark");
    }

    // The AnJian channel only shows the chapter list page
    final Fragment fragmentAt(int position)
    {
        // On that channel the requested position is ignored; elsewhere position indexes fragments
        // directly, with 0 for chapters and 1 for bookmarks.
        if (ChannelUtils.isAnJianChannel(activity)) {
            return fragments[0];
        }
        return fragments[position];
    }

    final int getPageCount()
    {
        // Pairs with fragmentAt: one page on AnJian, otherwise the two pages built in initViews.
        if (ChannelUtils.isAnJianChannel(activity)) {
            return 1;
        }
        return fragments.length;
    }

    private void initListeners() {
        // A single listener instance is shared by all three tab labels.
        CatalogTabClickListener categoryList = new CatalogTabClickListener(this);
        for (TextView tabTitle : tabTitles) {
            tabTitle.setOnClickListener(categoryList);
        }
        closeButton.setOnClickListener(new CatalogButtonClickListener(this));
        // With a single page there are no page changes to follow, so this listener is added only
        // off the AnJian channel.
        if (ChannelUtils.isNotAnJianChannel(activity)) {
            viewPager.addOnPageChangeListener(new CatalogPageChangeListener(this));
        }
    }


    public void onEventMainThread(final PlaceholderEvent event) {
        // Any PlaceholderEvent closes this screen by popping it off the back stack.
        popBackStackSafely();
    }

    public void onEventMainThread(final DelBookmarkEvent event) {
        // Failed deletions produce nothing here. On success, a BookmarkPositionEvent carrying this
        // screen's dbId and the event's type narrowed to a byte is posted before the toast is
        // shown.
        if (event.isSuccess()) {
            mEvent.post(new BookmarkPositionEvent(event.activityClass, dbId, (byte) event.type));
            ToastUtil.showShortToast(app,
                    getString(R2.string.str_reader_res_del_success));
        }
    }

    public void onEventMainThread(CloseActivityEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and needs activity to be non-null.
        activity.hideButton();
    }


    /**
     * Needs skin and the title views to be set, so it is only called after initViews.
     */
    public void applySkin() {
        titleView.setTextColor(skin.getSkinColor("skin_webview_header_title_color", IydResources
                .ColorIds.skin_webview_header_title_color));
        titleLayout.setBackgroundDrawable(skin.getSkinDrawable("skin_webview_header_bg1",
                IydResources.DrawableIds.skin_webview_header_bg1));
        closeButton.setImageDrawable(skin.getSkinDrawable("skin_shelf_back_select",
                IydResources.DrawableIds.skin_shelf_back_select));
    }

}
