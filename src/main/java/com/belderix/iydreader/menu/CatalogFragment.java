/*
 * Builds the reading catalog as a three-page ViewPager of chapters, bookmarks and notes, with tabs
 * whose text and underline show the chosen page. All three pages get this fragment's arguments
 * bundle. When isAnJianShareEnabled is true, the bookmark and note tabs are hidden and the pager
 * exposes only the chapter page. The activity forwards chapter and note updates through public
 * methods, and event handlers close the panel or answer a deleted bookmark. In onViewCreated the
 * skin must be fetched before initViews, and initViews must run before the listeners and the skin
 * are applied.
 */
package com.belderix.iydreader.menu;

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

import com.belderix.iydcore.IydResources;
import com.belderix.iydcore.event.reader.BookmarkPositionEvent;
import com.belderix.iydcore.event.reader.DelBookmarkEvent;
import com.belderix.iydcore.event.reader.PlaceholderEvent;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydreader.book.BookDocument;
import com.belderix.iydtools.SkinManager;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.event.CloseActivityEvent;
import com.belderix.iydtools.utils.ChannelUtils;

import java.util.List;

import ui.IydReaderActivity;

/**
 * 书籍阅读目录
 */
public class CatalogFragment extends IydBaseFragment {

    /**
     * These fields are filled from the arguments bundle in initViews; bookId is later put into the
     * bookmark-position event.
     */
    private int bookOrigin;
    private String chapterId;
    private String bookName;
    private String bookPath;
    private String bookStringId;
    private String cmBookId;
    private long bookId;

    ViewPager viewPager;

    private RelativeLayout titleLayout;
    private TextView title;
    private ImageView closeButton;
    TextView[] tabViews;
    private View[] tabLines;
    /**
     * "目录", "书签", "笔记"
     */
    IydBaseFragment[] pages;

    private IydReaderActivity readerActivity;
    private SkinManager skin;

    @Override
    public void onCreate(Bundle savedInstanceStated) {
        super.onCreate(savedInstanceStated);

        FragmentActivity activity = getActivity();
        // With any other host, readerActivity stays null, and the chapter-list methods then do
        // nothing.
        if (activity instanceof IydReaderActivity) {
            readerActivity = (IydReaderActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceStated) {
        View rootView = inflater.inflate(
                ResourceIds.Layout.catalog_fragment_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The skin source is fetched before applySkin, which reads from it.
        skin = activity.getApp().getDialogHelper();
        setAutoRef(false);
        initViews(view);
        initListeners();
        applySkin();
        // The pager always opens on the chapter page.
        viewPager.setCurrentItem(0);
    }

    /**
     * The list parameter is not used; the chapters come from the activity. They are pushed only
     * while the first page is showing and it is a ChapterListFragment.
     */
    public void setChapterList(List<BookDocument.ChapterInfo> mChapterListForCatalog) {
        if (readerActivity != null && pages != null && viewPager.getCurrentItem() == 0) {
            IydBaseFragment fragment = pages[0];
            if (fragment instanceof ChapterListFragment) {
                ((ChapterListFragment) fragment).setChapterList(readerActivity.getChapterListForCatalog());
            }
        }
    }

    /**
     * Works like setChapterList but calls setChapters, and it also ignores its parameter.
     */
    public void refreshChapterList(List<BookDocument.ChapterInfo> mchapterList) {
        if (readerActivity != null && pages != null && viewPager.getCurrentItem() == 0) {
            IydBaseFragment fragment = pages[0];
            if (fragment instanceof ChapterListFragment) {
                ((ChapterListFragment) fragment).setChapters(readerActivity.getChapterListForCatalog());
            }
        }
    }

    /**
     * Forwards to the third page only when that page is a NoteListFragment.
     */
    public void updateNote(Long bookId, String chapterId) {
        IydBaseFragment fragment = pages[2];
        if (fragment instanceof NoteListFragment) {
            ((NoteListFragment) fragment).updateNoteContent(bookId, chapterId);
        }
    }

    /**
     * Matches the clicked view to a tab by id. Clicking tab_bookmark gives index 1 the green text
     * and underline; the other tabs get black2 text and a transparent underline.
     */
    final void selectTab(View v) {
        int selectedColor = getResources().getColor(ResourceIds.Color2.color_3BA924);
        int unSelectColor = getResources().getColor(ResourceIds.Color2.black2);
        for (int i = 0; i < tabViews.length; i++) {
            if (v.getId() == tabViews[i].getId()) {
                tabViews[i].setTextColor(selectedColor);
                tabLines[i].setBackgroundColor(getResources().getColor(ResourceIds.Color2.color_3BA924));
            } else {
                tabViews[i].setTextColor(unSelectColor);
                tabLines[i].setBackgroundColor(getResources().getColor(ResourceIds.Color2.transparent));
            }
        }
    }

    private void initViews(View rootView) {
        Bundle bundle = getArguments();
        // Without arguments, the book fields keep their default values of null and 0.
        if (bundle != null) {
            chapterId = bundle.getString("chapterId");
            bookStringId = bundle.getString("bookStringId");
            cmBookId = bundle.getString("cmBookId");
            bookId = bundle.getLong("bookId");
            bookOrigin = bundle.getInt("bookOrigin");
            bookName = bundle.getString("bookName");
            bookPath = bundle.getString("bookPath");
        }

        tabViews = new TextView[3];
        tabViews[0] = (TextView) rootView.findViewById(ResourceIds.Id.tab_catalog);
        tabViews[1] = (TextView) rootView.findViewById(ResourceIds.Id.tab_bookmark);
        tabViews[2] = (TextView) rootView.findViewById(ResourceIds.Id.tab_note);

        tabLines = new View[3];
        tabLines[0] = rootView.findViewById(ResourceIds.Id.tab_catalog_line);
        tabLines[1] = rootView.findViewById(ResourceIds.Id.tab_bookmark_line);
        tabLines[2] = rootView.findViewById(ResourceIds.Id.tab_note_line);
        titleLayout = (RelativeLayout) rootView.findViewById(ResourceIds.Id.title_layout);

        // Hiding tabs 1 and 2 here matches getPageCount, which returns 1 in the same mode.
        if (ChannelUtils.isAnJianShareEnabled(activity)) {
            tabViews[1].setVisibility(View.GONE);
            tabViews[2].setVisibility(View.GONE);
        }

        title = (TextView) rootView.findViewById(ResourceIds.Id.title);
        title.setText("《" + bookName + "》");
        closeButton = (ImageView) rootView.findViewById(ResourceIds.Id.catalog_close);
        viewPager = (ViewPager) rootView.findViewById(ResourceIds.Id.catalog_viewPager);


        // ViewPager raises any limit below 1 to 1, so the neighbouring pages are still kept alive.
        viewPager.setOffscreenPageLimit(0);

        pages = new IydBaseFragment[3];
        pages[0] = new ChapterListFragment();
        pages[1] = new MarkListFragment();
        pages[2] = new NoteListFragment();

        // All three pages get the same bundle object, which is null when there were no arguments.
        pages[0].setArguments(bundle);
        pages[1].setArguments(bundle);
        pages[2].setArguments(bundle);

        // The child fragment manager nests the pages inside this fragment.
        viewPager.setAdapter(new CatalogPagerAdapter(this, getChildFragmentManager()));

        putItemTag(ResourceIds.Id.catalog_close, "catalog_close");
        putItemTag(ResourceIds.Id.tab_catalog, "tab_catalog");
        putItemTag(ResourceIds.Id.tab_bookmark, "tab_bookmark");
        putItemTag(ResourceIds.Id.tab_note, "tab_note");
    }

    /**
     * In share mode every position maps to the chapter page.
     */
    final Fragment getFragment(int position) {
        if (ChannelUtils.isAnJianShareEnabled(activity)) {
            return pages[0];
        } else {
            return pages[position];
        }
    }

    /**
     * Returns 1 in share mode and 3 otherwise.
     */
    final int getPageCount() {
        if (ChannelUtils.isAnJianShareEnabled(activity)) {
            return 1;
        } else {
            return pages.length;
        }
    }

    private void initListeners() {
        // One listener instance serves all three tabs.
        CatalogTabClickListener tabClick = new CatalogTabClickListener(this);
        for (TextView v : tabViews) {
            v.setOnClickListener(tabClick);
        }
        closeButton.setOnClickListener(new CatalogTabClickListener2(this));
        // The page-change listener is added only when isNotAnJianChannel is true, which is a
        // separate check from the share test above.
        if (ChannelUtils.isNotAnJianChannel(activity)) {
            viewPager.addOnPageChangeListener(new CatalogPageChangeListener(this));
        }
    }

    /**
     * Any PlaceholderEvent pops this fragment off the back stack.
     */
    public void onEventMainThread(PlaceholderEvent event) {
        popBackStackSafely();
    }

    public void onEventMainThread(DelBookmarkEvent event) {
        if (event.isSuccess()) {
            // The event type is narrowed to a byte, so only values in -128..127 pass through
            // unchanged. A failed delete posts nothing and shows no toast.
            mEvent.post(new BookmarkPositionEvent(event.activityClass, bookId, (byte) event.type));
            ToastUtil.showShortToast(app, getString(ResourceIds.String.str_reader_res_del_success));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the background alpha through the base class's activity reference.
        activity.backgroundAlpha(0);
    }

    public void onEventMainThread(CloseActivityEvent event) {

    }


    /**
     * Each call passes a skin key name together with a fallback resource id from IydResources.
     * skin, title, titleLayout and closeButton must already be set.
     */
    public void applySkin() {
        title.setTextColor(skin.getSkinColor("skin_webview_header_title_color", IydResources.ColorIds.skin_webview_header_title_color));
        titleLayout.setBackgroundDrawable(skin.getSkinDrawable("skin_webview_header_bg1", IydResources.DrawableIds.skin_webview_header_bg1));
        closeButton.setImageDrawable(skin.getSkinDrawable("skin_shelf_back_select", IydResources.DrawableIds.skin_shelf_back_select));
    }
}
