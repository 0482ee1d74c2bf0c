/*
 * Hosts a two-page pager for batch chapter downloads. Page 0 is a ChooseChapterDownloadFragment
 * and page 1 a DownloadManageFragment, and the tab strip is kept in step with the pager.
 * onCreateView reads the arguments, builds the views and both child fragments, and opens the page
 * named by SHOWTAB. It then wires the back button, the two tab layouts and page changes to
 * listener classes that receive this fragment. The public update methods forward lists to a child
 * by its fixed array index, so they must only run after onCreateView has filled that array.
 */
package com.belderix.iydcartoonreader.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.app.IydBaseFragment;

import java.util.List;

public class BatchDownloadManageFragment extends IydBaseFragment {

    private ViewPager viewPager;

    private TextView titleView;
    private ImageView backButton;

    /**
     * Set in onCreate, which runs before onCreateView, so readArguments can use it. The cast
     * requires the host to be an IydCartoonReaderActivity.
     */
    private IydCartoonReaderActivity readerActivity;

    private View chooseTabLine;
    private View downloadTabLine;
    private RelativeLayout chooseTabLayout;
    private RelativeLayout downloadTabLayout;
    private TextView chooseTabView;
    private TextView downloadTabView;
    /**
     * Starts INVISIBLE in initViews and is changed only by setDownloadCount.
     */
    private TextView downloadCountView;

    /**
     * Index 0 is the choose page and index 1 the download page. updateDownloadList,
     * refreshDownloads and updateChooseList cast by these fixed indices.
     */
    IydBaseFragment[] fragments;

    /**
     * The page opened first. It stays 0 when the fragment has no arguments.
     */
    private int tabIndex = 0;

    Long bookId;
    String bookStringId;
    String bookName;
    String bookPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readerActivity = (IydCartoonReaderActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_batchdownload, container,
                false);
        rootView.setOnTouchListener(new TouchBlockListener(this));

        // Arguments are read before initViews because showTab(tabIndex) inside initViews needs the
        // value.
        readArguments();
        initViews(rootView);

        bindListeners();

        return rootView;
    }

    private void readArguments() {
        Bundle argument = getArguments();
        if (argument != null) {
            // Bundle getters give 0 or null for absent keys, so a missing SHOWTAB opens page 0 and
            // a missing bookId becomes 0.
            bookId = argument.getLong("bookId");
            bookStringId = argument.getString("bookStringId");
            bookPath = argument.getString("bookPath");
            bookName = argument.getString("bookName");
            tabIndex = argument.getInt("SHOWTAB");
        }
        // Runs even when there are no arguments, refreshing the activity's chapter info from its
        // own chapter list.
        readerActivity.refreshChapterInfo(readerActivity.getChapterList());
    }

    public void initViews(View rootView) {

        backButton = (ImageView) rootView.findViewById(R.id.action_back);
        chooseTabLayout = (RelativeLayout) rootView
                .findViewById(R.id.rly_tab_choose);
        downloadTabLayout = (RelativeLayout) rootView
                .findViewById(R.id.rly_tab_download);

        titleView = (TextView) rootView.findViewById(R.id.batch_download_title);
        chooseTabView = (TextView) rootView.findViewById(R.id.batch_tab_choose);
        chooseTabLine = rootView.findViewById(R.id.choose_tab_line);
        downloadTabView = (TextView) rootView
                .findViewById(R.id.batch_tab_download);
        downloadTabLine = rootView.findViewById(R.id.download_tab_line);

        downloadCountView = (TextView) rootView
                .findViewById(R.id.download_count);
        downloadCountView.setVisibility(View.INVISIBLE);

        viewPager = (ViewPager) rootView.findViewById(R.id.batch_viewPager);

        titleView.setText(R.string.batch_download_manage);

        fragments = new IydBaseFragment[2];
        fragments[0] = new ChooseChapterDownloadFragment();
        fragments[1] = new DownloadManageFragment();

        // Only the download page receives this fragment's arguments. The choose page is created
        // with none.
        fragments[1].setArguments(getArguments());

        viewPager.setAdapter(new BatchDownloadPagerAdapter(this, getChildFragmentManager()));
        // Sets the pager page and the tab highlight together, so both match from the start.
        showTab(tabIndex);

        putItemTag(R.id.action_back, "batch_action_back");
        putItemTag(R.id.batch_tab_choose, "batch_tab_choose");
        putItemTag(R.id.batch_tab_download, "batch_tab_download");
    }

    /**
     * Any index other than 0, for example 1, highlights the download tab and shows its underline.
     */
    public void updateTabs(int pageIndex) {
        if (pageIndex == 0) {
            chooseTabView.setSelected(true);
            downloadTabView.setSelected(false);
            chooseTabLine.setVisibility(View.VISIBLE);
            downloadTabLine.setVisibility(View.INVISIBLE);
        } else {
            chooseTabView.setSelected(false);
            downloadTabView.setSelected(true);
            chooseTabLine.setVisibility(View.INVISIBLE);
            downloadTabLine.setVisibility(View.VISIBLE);
        }
    }

    public void bindListeners() {
        backButton.setOnClickListener(new BatchDownloadManageCloseListener(this));
        chooseTabLayout.setOnClickListener(new BatchDownloadManageFirstTabListener(this));
        downloadTabLayout.setOnClickListener(new BatchDownloadManageSecondTabListener(this));
        viewPager.addOnPageChangeListener(new BatchDownloadPageChangeListener(this));
    }

    public void showTab(int index) {
        viewPager.setCurrentItem(index);
        updateTabs(index);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A count of 3 shows the badge with "3". A count of 0 or less hides it with GONE, which
     * differs from the INVISIBLE state set in initViews.
     */
    public void setDownloadCount(int count) {
        if (count > 0) {
            downloadCountView.setVisibility(View.VISIBLE);
            downloadCountView.setText(String.valueOf(count));
        } else {
            downloadCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs initViews to have run. The list goes straight to the download page's addChapters.
     */
    public void updateDownloadList(List<CartoonChapter> list) {
        ((DownloadManageFragment) fragments[1]).addChapters(list);
    }

    /**
     * Refreshes the activity's chapter info first, then makes the download page reload.
     */
    public void refreshDownloads() {
        readerActivity.refreshChapterInfo(readerActivity.getChapterList());
        ((DownloadManageFragment) fragments[1]).reloadCache();
    }

    /**
     * The choose page receives the activity's full chapter list together with the given list.
     */
    public void updateChooseList(List<CartoonChapter> list) {
        ((ChooseChapterDownloadFragment) fragments[0]).refreshChapters(readerActivity.getChapterList(), list);
    }
}
