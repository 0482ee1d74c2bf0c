/*
 * Shows a book's chapter catalog in a list inside the reader activity, highlights the current
 * chapter, and reflects the progress of a chapter download. onAttach keeps the host activity, then
 * onViewCreated reads the fragment arguments in bindViews before loadChapters fills the adapter,
 * so the book path, origin and chapter id must be in the arguments before the view is created.
 * Chapter lists reach the adapter through tasks posted to the list view's queue. Download progress
 * arrives through onEventMainThread, which maps event tags onto the download button's text, icon
 * and enabled state. The reversed flag and the current chapter id are shared with the inner
 * adapter.
 */
package com.belderix.iydreader.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcore.event.reader.SyncResultEvent;
import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydreader.book.BookDocument.ChapterInfo;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.net.NetworkUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ui.IydReaderActivity;

public class ChapterListFragment extends IydBaseFragment {
    /**
     * Set in onAttach by casting the host, so a host of any other activity type throws
     * ClassCastException there.
     */
    IydReaderActivity readerActivity;
    /**
     * Chapter id from the arguments; the adapter looks it up to find the row to highlight after
     * reversing the list.
     */
    String chapterId;
    private String bookStringId;
    private String cmBookId;
    // 是否倒序显示
    boolean reversed = false;

    private SimpleDateFormat dateFormat;
    private View catalogTimeContainer;
    private TextView catalogTimeView;
    TextView catalogNumberView;
    TextView readerOrderView;
    private SimpleDateFormat updateDateFormat;

    ImageView readerOrderImage;
    ImageView downloadImage;
    ListView listView;
    TextView downloadText;
    RelativeLayout downloadButton;
    private LinearLayout downloadLayout;
    /**
     * Button state starts at initialState and is put back to it when a sync event with tag 2
     * arrives.
     */
    private final int initialState = 0;
    private final int downloadedState = 4;
    int state = initialState;
    /**
     * Same catalog file path that loadChapters checks for existence.
     */
    private String catalogPath;
    private String bookPath;
    /**
     * Read with Bundle.getInt, so a missing key gives 0 and the catalog-file check in loadChapters
     * then runs.
     */
    private int bookOrigin;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        readerActivity = (IydReaderActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.Layout.chapter_list_layout, container, false);
    }

    ChapterListAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // bindViews must run first: loadChapters needs listView and the bookPath and bookOrigin it
        // reads from the arguments.
        loadChapters();
    }

    private void loadChapters() {
        // With no activity reference from the base fragment, nothing is loaded and the list stays
        // without an adapter.
        if (activity != null) {
            // The adapter survives view recreation and is reused rather than rebuilt.
            if (adapter == null)
                adapter = new ChapterListAdapter(activity, ResourceIds.Layout.chapter_list_item);

            try {
                // For origin 0, when no list.catalog exists in the book's directory and the
                // network is up, a toast is shown; any exception from the path lookup is swallowed
                // so the list below is still set up.
                if (bookOrigin == 0) {
                    File catalog = new File(BookFilePathUtils.getFileDirectoryIfExists(bookPath) + "list.catalog");
                    if (!catalog.exists()) {
                        if (NetworkUtils.isNetworkAvailable(app))
                            ToastUtil.showShortToast(readerActivity.getApplication(), getResources().getString(ResourceIds.String.font_get_all_chapter));
                    }
                }
            } catch (Exception e) {
            }
            // The adapter is attached first, and setChapterList only posts its task, so the rows
            // appear after the current UI message finishes.
            listView.setAdapter(adapter);
            setChapterList(readerActivity.getChapterListForCatalog());
            listView.setOnItemClickListener(new ChapterItemClickListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setAutoRef(false);
    }

    private void bindViews(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            chapterId = bundle.getString("chapterId");
            bookStringId = bundle.getString("bookStringId");
            cmBookId = bundle.getString("cmBookId");
            bookOrigin = bundle.getInt("bookOrigin");
            bookPath = bundle.getString("bookPath");
            catalogPath = BookFilePathUtils.getFileDirectoryIfExists(bookPath) + "list.catalog";
        }
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        catalogTimeContainer = view.findViewById(ResourceIds.Id.catalog_time);
        catalogTimeView = (TextView) view.findViewById(ResourceIds.Id.catalog_time);
        catalogNumberView = (TextView) view.findViewById(ResourceIds.Id.catalog_number);
        readerOrderView = (TextView) view.findViewById(ResourceIds.Id.reader_order);
        readerOrderImage = (ImageView) view.findViewById(ResourceIds.Id.reader_order_img);

        downloadImage = (ImageView) view.findViewById(ResourceIds.Id.download_img);
        listView = (ListView) view.findViewById(ResourceIds.Id.chapter_list);
        downloadText = (TextView) view.findViewById(ResourceIds.Id.download_tv);
        downloadButton = (RelativeLayout) view.findViewById(ResourceIds.Id.chapter_download_btn);
        downloadLayout = (LinearLayout) view.findViewById(ResourceIds.Id.download_layout);

        // Count line uses the size of the activity's catalog list, e.g. 120 entries give "共
        // 120\b章"; when that list is null the text is left as inflated.
        if (readerActivity.getChapterListForCatalog() != null)
            catalogNumberView.setText("共 " + readerActivity.getChapterListForCatalog().size() + "\b章");
        // Books without a string id hide the whole download section.
        if (TextUtils.isEmpty(bookStringId)) {
            downloadLayout.setVisibility(View.GONE);
        }
        putItemTag(ResourceIds.Id.chapter_download_btn, "chapter_download_btn");
        downloadButton.setOnClickListener(new ChapterDownloadClickListener(this));
        readerOrderView.setOnClickListener(new OrderToggleClickListener(this));
    }

    /**
     * Receives a sync result and passes its tag and progress on unchanged.
     */
    public void onEventMainThread(SyncResultEvent syncResultEvent) {
        int tag = syncResultEvent.tag;
        int progress = syncResultEvent.progress;
        handleDownloadState(tag, progress);
    }

    /**
     * Tags 5 and 7 mean downloading, 1 finished, 8 no further purchased chapters, 2 reset; any
     * other tag leaves the views alone, and each case prints and swallows its exception so a
     * detached fragment does not crash here.
     */
    private void handleDownloadState(int tag, int progress) {
        switch (tag) {
            // 下载中
            case 5:
            case 7:
                try {
                    downloadButton.setEnabled(false);
                    downloadImage.setVisibility(View.GONE);
                    // The button is disabled while progress runs, and the progress number is
                    // formatted into str_download_chapter2, e.g. 40 fills the placeholder with 40.
                    downloadText.setText(String.format(activity.getResources().getString(ResourceIds.String.str_download_chapter2), progress));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // 下载完成
            case 1:
                try {

                    downloadButton.setEnabled(true);
                    // On completion the text is pinned at 99 rather than 100, and
                    // DownloadResetTask runs 500 ms later.
                    downloadText.setText(String.format(activity.getResources().getString(ResourceIds.String.str_download_chapter2), 99));
                    // A plain Handler binds to the calling thread's looper, which here is the
                    // thread that delivered the event.
                    new Handler().postDelayed(new DownloadResetTask(this), 500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 后续无已购买章节
            case 8:
                try {
                    downloadButton.setEnabled(true);
                    downloadImage.setVisibility(View.VISIBLE);
                    ToastUtil.showShortToast(readerActivity.getApp(), "后续无已购买章节");
                    downloadText.setText(activity.getResources().getString(ResourceIds.String.str_download_chapter1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 恢复下载按钮初始状态
            case 2:
                try {

                    downloadButton.setEnabled(true);
                    downloadImage.setVisibility(View.VISIBLE);
                    downloadText.setText(getString(ResourceIds.String.str_download_chapter1));
                    // Only this reset case puts the state back to initialState.
                    state = initialState;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Parses the chapter's cdate as yyyy-MM-dd HH:mm:ss and shows it as yyyy/MM/dd HH:mm after the
     * last-update label, dropping the seconds; a null info does nothing, and a null or differently
     * shaped cdate prints the error and leaves the view unchanged.
     */
    void showUpdateTime(ChapterInfo bookChapterInfo) {
        if (bookChapterInfo != null) {
            try {
                // Formats are made here when still null, so the method does not depend on
                // bindViews having run.
                if (dateFormat == null)
                    dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
                if (updateDateFormat == null)
                    updateDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = updateDateFormat.parse(bookChapterInfo.cdate);
                String updateTime = dateFormat.format(date);
                if (catalogTimeView != null)
                    catalogTimeView.setText(getString(ResourceIds.String.str_reader_res_last_updates) + updateTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Posts to the list view, so it needs bindViews to have set listView.
     */
    public void setChapters(List<ChapterInfo> chapterInfoList) {
        listView.post(new ChapterListUpdateTask(this, chapterInfoList));
    }

    public void setChapterList(List<ChapterInfo> chapterInfoList) {
        listView.post(new ChapterListRefresher(this, chapterInfoList));
    }

    /**
     * Keeps its own copy of the chapters and the index of the highlighted row.
     */
    class ChapterListAdapter extends BaseListAdapter<ChapterInfo> {

        /**
         * -1 means no row is highlighted, since bindView compares it with each position.
         */
        private int currentPosition = -1;

        public ChapterListAdapter(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        public int getCurrentPosition() {
            return this.currentPosition;
        }

        //设置当前章节位置,用于高亮显示
        public void setCurrentChapter(String currentChapterId) {
            // Linear search that stops at the first match; a null id or an id not in the list
            // keeps the previous position and skips the refresh.
            if (currentChapterId != null) {
                int chapterCount = list.size();
                for (int i = 0; i < chapterCount; i++) {
                    if (currentChapterId.equals(list.get(i).chapterId)) {
                        currentPosition = i;
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }

        @Override
        public void setList(List<ChapterInfo> bookChapterList) {
            // The list is rebuilt from the argument, and null leaves it empty.
            list.clear();
            if (bookChapterList != null)
                list.addAll(bookChapterList);
            // After reversal the current index changes, e.g. with 10 chapters the one at index 2
            // moves to index 7, so it is looked up again through the fragment's adapter field;
            // without reversal currentPosition is left as it was.
            if (reversed) {
                Collections.reverse(list);
                adapter.setCurrentChapter(chapterId);

            }
            notifyDataSetChanged();
        }

        @Override
        public void bindView(ViewHolder holder, int pos, ChapterInfo info) {
            TextView nameText = (TextView) holder.getView(ResourceIds.Id.item_content);
            nameText.setText(info.title);

            // The current row gets the highlight color; other rows pick a color state list by
            // whether the chapter is local.
            if (currentPosition == pos) {
                nameText.setTextColor(readerActivity.getResources().getColor(ResourceIds.Color2.theme_text_common_up));
            } else {
                if (info.isLocal) {
                    nameText.setTextColor(readerActivity.getResources().getColorStateList(ResourceIds.Color2.text_local_true));
                } else {
                    nameText.setTextColor(readerActivity.getResources().getColorStateList(ResourceIds.Color2.text_local_false));
                }
            }
            TextView freeView = (TextView) holder.getView(ResourceIds.Id.item_free);
            // The item_free label is shown only for cached chapters.
            if (info.isCached) {
                freeView.setVisibility(View.VISIBLE);
            } else {
                freeView.setVisibility(View.GONE);
            }
        }
    }

    // 打開章節
    public void openChapter(String chapterId, String bookChapterCrc, boolean other) {
        // Delegates to the activity's jump-after-download path; with no activity it does nothing.
        if (readerActivity != null) {
            readerActivity.jumpChapterAfterDownload(chapterId, bookChapterCrc, other);
        }
    }

    /**
     * Jumps to the chapter and then closes the catalog; an empty or null id does neither.
     */
    public void selectChapter(String chapterId) {
        if (readerActivity != null) {
            if (!TextUtils.isEmpty(chapterId)) {
                readerActivity.readerController.jumpToChapter(chapterId);
                readerActivity.popCatalogFragment();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Restores the activity's status bar menu and reader button when the fragment is
        // destroyed.
        readerActivity.setStateBarMainMenu(false);
        readerActivity.hideReaderButton(false);
    }

}
