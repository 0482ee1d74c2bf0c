/*
 * Shows a book's chapters in two grids, one for chapters still downloading and one for finished
 * chapters, and drives their downloads through the CartoonDownloader singleton. initData loads the
 * saved per-chapter download flags and the finished chapters, then initViews either shows the
 * empty layout or builds both grids and calls refreshChapters, which lists unfinished flagged
 * chapters and queues the ones flagged true. Downloader callbacks are turned into Messages for
 * ProgressHandler, which, under the fragment's lock, updates progress and states and moves
 * finished chapters from doingChapters to completeChapters. Deletes run in onEventBackgroundThread
 * under the same lock and then post DeleteDoneEvent to refresh the views; onDestroyView saves both
 * lists and removes the listener.
 */
package com.belderix.iydcartoonreader.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydcartoonreader.utils.CartoonDownloader;
import com.belderix.iydcartoonreader.utils.CartoonDownloader.DownloadTask;
import com.belderix.iydcartoonreader.utils.CartoonFileParser;
import com.belderix.iydcartoonreader.utils.FileUtils;
import com.belderix.iydcartoonreader.view.CustomProgressView;
import com.belderix.iydcartoonreader.view.DivideLineGridView;
import com.belderix.iydcore.pop.IydConfirmPop;
import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.BaseEvent;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.IydLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DownloadManageFragment extends IydBaseFragment implements
        CartoonDownloader.DownloadListener2 {

    /**
     * Host activity, set in onCreate; it supplies the chapter list, the file parser and the
     * loading dialog.
     */
    IydCartoonReaderActivity activity;

    private TextView doingTitle;

    private TextView completeTitle;

    private TextView editButton;

    TextView stopClearButton;

    TextView startDeleteButton;

    RelativeLayout startDeleteLayout;

    private TextView deleteCountView;

    private LinearLayout emptyLayout;

    private RelativeLayout contentLayout;

    /**
     * Parser taken from the activity in initData; it reads and writes the saved per-chapter
     * download flags.
     */
    private CartoonFileParser downloadCache;

    /**
     * Saved map from chapterId to flag: true means the chapter is re-queued by refreshChapters,
     * false means it is listed paused on the first load only. It may be null, so every reader
     * checks it first.
     */
    private HashMap<String, Boolean> downloadingStates;

    /**
     * Parent fragment; it supplies bookPath, bookName and bookId for each DownloadTask and
     * receives the download count and the list of chapters being downloaded.
     */
    BatchDownloadManageFragment batchFragment;

    DownloadingAdapter downloadingAdapter;

    ChapterClickAdapter completeAdapter;

    DivideLineGridView doingGrid;

    DivideLineGridView completeGrid;

    CartoonDownloader downloadManager;

    IydConfirmPop putBookShelfPop;

    /**
     * The what codes of the Messages posted by onStart, update and onFinish.
     */
    private final int MSG_START = 100;

    private final int MSG_PROGRESS = 101;

    private final int MSG_FINISH = 102;

    /**
     * Per-chapter states kept in chapterStates and passed to CustomProgressView.setState;
     * STATE_NONE marks a listed chapter that is not queued.
     */
    private final int STATE_DOWNLOADING = 1;

    private final int STATE_WAITING = 2;

    private final int STATE_NONE = 0;

    /**
     * 0 is normal mode and 1 is edit mode, in which the bottom buttons become clear and delete and
     * grid items can be selected.
     */
    int editMode = 0;

    /**
     * Chapters shown in the downloading grid; the indexes in selectedDoingPositions point into
     * this list.
     */
    List<CartoonChapter> doingChapters = new ArrayList<CartoonChapter>();

    private List<CartoonChapter> completeChapters = new ArrayList<CartoonChapter>();

    /**
     * Keyed by chapterId, not by grid position, so entries outlive reordering of doingChapters.
     */
    Map<String, Integer> chapterStates = new HashMap<String, Integer>();

    /**
     * Grid positions picked in edit mode; they are cleared on leaving edit mode and read by the
     * background delete.
     */
    Set<Integer> selectedDoingPositions = new HashSet<Integer>();

    Set<Integer> selectedCompletePositions = new HashSet<Integer>();

    /**
     * Created with no Looper argument, so it handles messages on the thread that constructed the
     * fragment.
     */
    private ProgressHandler progressHandler = new ProgressHandler();

    /**
     * Lets the first MSG_START push doingChapters to the parent's choose list; once it is false,
     * later MSG_START messages skip that push.
     */
    private boolean batchListPending = true;

    /**
     * 下载页面adapter
     *
     */
    class DownloadingAdapter extends BaseListAdapter<CartoonChapter> {
        final DownloadManageFragment fragment = DownloadManageFragment.this;

        private int lastPosition = -1;

        public DownloadingAdapter(Context context, List<CartoonChapter> data,
                int itemViewRes) {
            super(context, data, itemViewRes);
        }

        @Override
        public void bindView(ViewHolder holder, int position, CartoonChapter item) {
            // Logs the chapterId and position of each bound item.
            IydLog.d("tsq download id:" + item.getChapterId() + "position:"
                    + position);
            TextView chapterNameView = (TextView) holder
                    .getView(R.id.item_chapter_name);
            chapterNameView.setText(item.chapterName);
            // Items in this grid use the text colour for chapters that are not downloaded.
            chapterNameView.setTextColor(getResources().getColor(
                    R.color.gridview_text_not_download));

            CustomProgressView itemProgress = (CustomProgressView) holder
                    .getView(R.id.item_chapter_progress);
            itemProgress.setVisibility(View.VISIBLE);
            // Ids missing from chapterStates draw as STATE_NONE through getChapterState.
            itemProgress.setState(getChapterState(item.chapterId));
            // Percentage of pictures on disk, using integer division: 12 local of 40 URLs gives
            // 30. An empty URL list gives 0 instead of dividing by zero.
            itemProgress
                    .setProgress(item.getPicUrls().size() > 0 ? item.getLocalPicCount()
                            * 100 / item.getPicUrls().size()
                            : 0);

            // Each bind sets a new listener, so a recycled item view acts on its current chapter
            // and position.
            holder.getItemView().setOnClickListener(
                    new DownloadingChapterClickListener(this, item, position));
        }

    }

    /**
     * 下载完成adapter
     */
    class ChapterClickAdapter extends BaseListAdapter<CartoonChapter> {
        final DownloadManageFragment fragment = DownloadManageFragment.this;

        private int lastPosition = -1;

        public ChapterClickAdapter(Context context, List<CartoonChapter> data,
                int itemViewRes) {
            super(context, data, itemViewRes);
        }

        @Override
        public void bindView(ViewHolder holder, int position, CartoonChapter item) {
            TextView chapterNameView = (TextView) holder
                    .getView(R.id.item_chapter_name);
            chapterNameView.setText(item.chapterName);
            chapterNameView.setTextColor(getResources().getColor(
                    R.color.gridview_text_downloaded));
            // Passes each bound position of the finished grid to the grid view.
            completeGrid.setLocalChildView(position);
            // Tap handling for finished chapters is done by DownloadManageChapterClickListener,
            // which gets this adapter, the chapter and its position.
            holder.getItemView().setOnClickListener(
                    new DownloadManageChapterClickListener(this, item, position));
        }

    }

    /**
     * Each message carries a chapterId in obj and one of MSG_START, MSG_PROGRESS or MSG_FINISH in
     * what.
     */
    class ProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // The background delete edits the same lists and maps under the same lock.
            synchronized (DownloadManageFragment.this) {
                // Looks up the chapter by id; messages for chapters that were deleted or already
                // moved to the finished list find nothing and are dropped.
                String objKey = (String) msg.obj;
                CartoonChapter doingChapter = null;
                for (CartoonChapter chapter : doingChapters) {
                    if (chapter.chapterId.equals(objKey)) {
                        doingChapter = chapter;
                        break;
                    }
                }
                if (doingChapter == null)
                    return;
                switch (msg.what) {
                case MSG_START:
                    // Marks the chapter as actively downloading, so its progress view and the
                    // bottom buttons switch out of the waiting state.
                    chapterStates.put(objKey, STATE_DOWNLOADING);
                    downloadingAdapter.setList(doingChapters);
                    if (batchListPending) {
                        batchFragment.updateChooseList(doingChapters);
                        batchListPending = false;
                    }
                    break;
                case MSG_PROGRESS:
                    // Progress is not carried in the message; it is recounted from the files in
                    // the chapter's directory, which is the book directory plus the chapterId.
                    doingChapter.setLocalPicCount(FileUtils.countFiles(BookFilePathUtils.getFileDirectoryIfExists(batchFragment.bookPath) + doingChapter.chapterId));
                    IydLog.d(" download manager ui update progress"
                            + doingChapter.getLocalPicCount());
                    chapterStates.put(objKey, STATE_DOWNLOADING);
                    downloadingAdapter.setList(doingChapters);
                    downloadingAdapter.notifyDataSetChanged();
                    break;
                case MSG_FINISH:
                    // A finish whose chapter is not complete leaves the chapter in the downloading
                    // list with its current state.
                    if (doingChapter.isDownloadComplete()) {
                        completeChapters.add(doingChapter);
                        doingChapters.remove(doingChapter);
                        downloadingAdapter.setList(doingChapters);
                        // Finished chapters are re-sorted after each insert so the finished grid
                        // keeps the comparator's order.
                        sortChapters(completeChapters);
                        completeAdapter.setList(completeChapters);
                        batchFragment.setDownloadCount(doingChapters.size());
                        // Copies the picture count into the activity's chapter with the same id,
                        // so the activity's list stays in step when the chapter objects differ.
                        for (CartoonChapter chapter : activity.getChapters()) {
                            if (chapter.chapterId.equals(doingChapter.chapterId)) {
                                chapter.setLocalPicCount(doingChapter.getLocalPicCount());
                                break;
                            }
                        }
                        batchFragment.updateChooseList(doingChapters);
                        // In edit mode the buttons keep their edit-mode states, so they are only
                        // recomputed in normal mode.
                        if (editMode == 0)
                            updateButtons();
                        updateTitles();
                    }
                    break;
                }

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both casts require this fragment to be hosted by IydCartoonReaderActivity inside a
        // BatchDownloadManageFragment; any other host throws ClassCastException.
        activity = (IydCartoonReaderActivity) getActivity();
        batchFragment = (BatchDownloadManageFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.download_mine, null, false);
        // initData must run first, because initViews reads the lists and downloadingStates that it
        // fills.
        initData();
        initViews(view);
        return view;
    }

    private void initData() {
        activity.refreshChapterInfo(activity.getChapters());
        downloadCache = activity.fileParser;
        downloadingStates = downloadCache.readDownloadInfo();
        // Both lists are cleared because onDestroyView merged doingChapters into completeChapters;
        // without this, a recreated view would list chapters twice.
        completeChapters.clear();
        doingChapters.clear();
        // Only finished chapters are added here; unfinished ones are added by refreshChapters from
        // the saved flags.
        for (CartoonChapter chapter : activity.getChapters()) {
            if (chapter.isDownloadComplete()) {
                completeChapters.add(chapter);
            }
        }
        downloadManager = CartoonDownloader.getInstance();
        // Registers for callbacks; the matching removeListener is in onDestroyView.
        downloadManager.addListener(this);

    }

    private void initViews(View view) {
        // Shows the empty layout only when neither list has chapters and there are no saved flags;
        // reloadCache and addChapters check emptyLayout.isShown() to decide whether the grids must
        // still be built.
        if (doingChapters.size() == 0 && completeChapters.size() == 0
                && (downloadingStates == null || downloadingStates.size() == 0)) {
            emptyLayout = (LinearLayout) view
                    .findViewById(R.id.download_mine_empty);
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout = (RelativeLayout) view
                    .findViewById(R.id.download_mine_content_layout);
            contentLayout.setVisibility(View.GONE);

        } else {
            emptyLayout = (LinearLayout) view
                    .findViewById(R.id.download_mine_empty);
            emptyLayout.setVisibility(View.GONE);
            contentLayout = (RelativeLayout) view
                    .findViewById(R.id.download_mine_content_layout);
            contentLayout.setVisibility(View.VISIBLE);

            doingTitle = (TextView) view
                    .findViewById(R.id.download_mine_doing_tx);
            doingGrid = (DivideLineGridView) view
                    .findViewById(R.id.download_doing_grid);
            // The adapters start with no list; refreshChapters supplies the lists below.
            downloadingAdapter = new DownloadingAdapter(activity, null,
                    R.layout.chapteritem_layout);
            doingGrid.setNumColumns(3);
            doingGrid.setAdapter(downloadingAdapter);

            completeTitle = (TextView) view
                    .findViewById(R.id.download_mine_complete_tx);
            completeGrid = (DivideLineGridView) view
                    .findViewById(R.id.download_complete_grid);
            completeAdapter = new ChapterClickAdapter(activity, null,
                    R.layout.chapteritem_layout);
            completeGrid.setNumColumns(3);
            completeGrid.setAdapter(completeAdapter);

            editButton = (TextView) view.findViewById(R.id.bottom_edit);
            editButton.setEnabled(true);

            stopClearButton = (TextView) view
                    .findViewById(R.id.bottom_stop_clear);

            startDeleteButton = (TextView) view
                    .findViewById(R.id.bottom_start_delete);
            startDeleteLayout = (RelativeLayout) view
                    .findViewById(R.id.rll_start_delete);

            deleteCountView = (TextView) view.findViewById(R.id.delete_count);

            setClickListeners();
            // first is true, so every unfinished chapter with a saved flag is listed, not only the
            // queued ones.
            refreshChapters(activity.getChapters(), true);
            updateButtons();

            // Each bottom button gets two tags, one for the label it shows in normal mode and one
            // for its edit-mode label.
            putItemTag("downloadManager_bottom_edit",
                    R.id.bottom_edit, "downloadManager_bottom_edit");
            putItemTag("downloadManager_bottom_exit_edit",
                    R.id.bottom_edit,
                    "downloadManager_bottom_exit_edit");
            putItemTag("downloadManager_bottom_allstop",
                    R.id.bottom_stop_clear,
                    "downloadManager_bottom_allstop");
            putItemTag("downloadManager_bottom_clear",
                    R.id.bottom_stop_clear, "downloadManager_bottom_clear");
            putItemTag("downloadManager_bottom_allstart",
                    R.id.bottom_start_delete,
                    "downloadManager_bottom_allstart");
            putItemTag("downloadManager_bottom_delete",
                    R.id.bottom_start_delete,
                    "downloadManager_bottom_delete");


        }
    }

    private void setClickListeners() {
        editButton.setOnClickListener(new DownloadManageEditClickListener(this));
        stopClearButton.setOnClickListener(new DownloadManageBottomStopListener(this));
        // The click listener goes on the surrounding layout, so updateButtons and
        // updateDeleteCount enable and disable that layout along with the button.
        startDeleteLayout.setOnClickListener(new DownloadManageBottomStartListener(this));
    }

    /**
     * Delete confirmation: ensure runs DownloadManageDeleteListener and cancel runs
     * DownloadManageResetListener; the popup is anchored at the bottom of the fragment's root
     * view.
     */
    public void showDeletePop() {
        putBookShelfPop = new IydConfirmPop(activity.getApplication());
        putBookShelfPop.setContentText(getString(R.string.download_delete_file_tips));
        putBookShelfPop.setTitleLayoutVisible(false);
        putBookShelfPop.setEnsureClickListener(new DownloadManageDeleteListener(this));
        putBookShelfPop.setCancelClickListener(new DownloadManageResetListener(this));
        putBookShelfPop.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Clear-all confirmation, built the same way with the clear and dismiss listeners.
     */
    public void showClearPop() {
        putBookShelfPop = new IydConfirmPop(activity.getApplication());
        putBookShelfPop.setContentText(getString(R.string.download_clear_file_tips));
        putBookShelfPop.setTitleLayoutVisible(false);
        putBookShelfPop.setEnsureClickListener(new DownloadManageClearListener(this));
        putBookShelfPop.setCancelClickListener(new DownloadManageDismissListener(this));
        putBookShelfPop.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Matches each saved chapterId to a chapter in the given list. With first true, every
     * unfinished match is listed: flag true makes it WAITING and queues a task, flag false makes
     * it NONE. With first false, only unfinished matches flagged true are added and queued.
     */
    public void refreshChapters(List<CartoonChapter> chapters, boolean first) {
        if (downloadingStates != null) {
            for (String chapterId : downloadingStates.keySet()) {
                for (CartoonChapter chapter : chapters) {
                    if (chapter.chapterId.equals(chapterId)) {
                        if (first) {
                            if (!chapter.isDownloadComplete()) {
                                doingChapters.add(chapter);
                                if (downloadingStates.get(chapter.chapterId)) {
                                    chapterStates.put(chapter.chapterId, STATE_WAITING);
                                    DownloadTask task = new DownloadTask(chapter,
                                            batchFragment.bookPath,
                                            batchFragment.bookName,
                                            batchFragment.bookId);
                                    downloadManager.addTask(task);
                                } else {
                                    chapterStates.put(chapter.chapterId, STATE_NONE);
                                }
                            }
                        } else {
                            if (downloadingStates.get(chapter.chapterId) && !chapter.isDownloadComplete()) {
                                doingChapters.add(chapter);
                                chapterStates.put(chapter.chapterId, STATE_WAITING);
                                DownloadTask task = new DownloadTask(chapter,
                                        batchFragment.bookPath,
                                        batchFragment.bookName,
                                        batchFragment.bookId);
                                downloadManager.addTask(task);
                            }
                        }
                        // Stops at the first chapter with this id, so each saved id adds at most
                        // one chapter.
                        break;
                    }
                }
            }
            // The saved info is rewritten, with the downloading and finished chapters together,
            // only when at least one flag was true.
            if (downloadingStates.containsValue(true)) {
                List<CartoonChapter>  allChapters = new ArrayList<CartoonChapter>();
                allChapters.addAll(doingChapters);
                allChapters.addAll(completeChapters);
                downloadCache.saveDownloadInfo(allChapters, false);
            }
        }
        downloadingAdapter.setList(doingChapters);
        sortChapters(completeChapters);
        completeAdapter.setList(completeChapters);
        updateTitles();
        batchFragment.setDownloadCount(doingChapters.size());
        batchFragment.updateChooseList(doingChapters);

        // Item tags use indexes over the whole given chapter list.
        String className = getClass().getSimpleName();
        if (doingChapters != null) {
            for (int i = 0; i < chapters.size(); i++) {
                putItemTag(i, className + "_downloadingchapter_" + i);
            }
        }
        if (completeChapters != null) {

            for (int i = 0; i < chapters.size(); i++) {
                putItemTag(i, className + "_downloadedchapter_" + i);
            }
        }


    }

    /**
     * Re-reads the saved flags. If the empty layout is showing, initViews builds the grids first;
     * otherwise refreshChapters with first false queues only chapters flagged true.
     */
    public void reloadCache() {
        downloadingStates = downloadCache.readDownloadInfo();
        if (emptyLayout.isShown()) {
            initViews(getView());
        } else {
            refreshChapters(activity.getChapters(), false);
            updateButtons();
        }
    }

    /**
     * Queues every given chapter as WAITING. The adapters exist only after initViews has built the
     * grids, so while the empty layout is showing the grids are built instead of just updating the
     * list.
     */
    public void addChapters(List<CartoonChapter> chapters) {
        doingChapters.addAll(chapters);
        for (CartoonChapter chapter : chapters) {
            DownloadTask task = new DownloadTask(chapter, batchFragment.bookPath,
                    batchFragment.bookName, batchFragment.bookId);
            downloadManager.addTask(task);
            chapterStates.put(chapter.chapterId, STATE_WAITING);
        }
        if (emptyLayout.isShown())
            initViews(getView());
        else
            downloadingAdapter.setList(doingChapters);
        updateTitles();
        updateButtons();
        batchFragment.setDownloadCount(doingChapters.size());
        batchFragment.updateChooseList(doingChapters);
    }

    /**
     * Button rules, checked in order: with no downloading chapters, all are disabled; if nothing
     * is downloading or waiting, only start is enabled; if nothing is in STATE_NONE, only stop is
     * enabled; otherwise both are enabled. For example, states {a:1, b:0} enable both.
     */
    final void updateButtons() {
        if (doingChapters.size() == 0) {
            stopClearButton.setEnabled(false);
            startDeleteLayout.setEnabled(false);
            startDeleteButton.setEnabled(false);
        } else if (chapterStates.size() == 0 || (!chapterStates.containsValue(STATE_DOWNLOADING) && !chapterStates.containsValue(STATE_WAITING))) {
            stopClearButton.setEnabled(false);
            startDeleteLayout.setEnabled(true);
            startDeleteButton.setEnabled(true);
        } else if (!chapterStates.containsValue(STATE_NONE)) {
            stopClearButton.setEnabled(true);
            startDeleteLayout.setEnabled(false);
            startDeleteButton.setEnabled(false);
        } else {
            stopClearButton.setEnabled(true);
            startDeleteLayout.setEnabled(true);
            startDeleteButton.setEnabled(true);
        }
    }

    /**
     * Entering edit mode relabels the buttons and keeps delete disabled until updateDeleteCount
     * sees a selection. Leaving edit mode restores the labels, clears the selection highlight and
     * both position sets, and recomputes the buttons.
     */
    final void toggleEditMode() {
        if (editMode == 0) {
            editMode = 1;
            editButton.setText(R.string.download_mine_bottom_complete);
            stopClearButton.setText(R.string.download_mine_bottom_clear);
            stopClearButton.setEnabled(true);
            startDeleteButton.setText(R.string.download_mine_bottom_delete);
            startDeleteLayout.setEnabled(false);
            startDeleteButton.setEnabled(false);
        } else {
            editMode = 0;
            editButton.setText(R.string.download_mine_bottom_edit);
            stopClearButton.setText(R.string.download_mine_bottom_allstop);
            startDeleteButton.setText(R.string.download_mine_bottom_allstart);
            if (selectedDoingPositions.size() != 0) {
                for (int position : selectedDoingPositions) {
                    // getChildAt returns null for a position that has no child view, so those
                    // positions are skipped.
                    if (doingGrid != null && doingGrid.getChildAt(position) != null) {
                        doingGrid.getChildAt(position).setSelected(false);
                    }
                }
            }
            selectedDoingPositions.clear();
            if (selectedCompletePositions.size() != 0) {
                for (int position : selectedCompletePositions) {
                    if (completeGrid.getChildAt(position) != null) {
                        completeGrid.getChildAt(position).setSelected(false);
                    }
                }
            }
            selectedCompletePositions.clear();
            updateButtons();
            deleteCountView.setVisibility(View.GONE);
            doingGrid.invalidate();
            completeGrid.invalidate();
            }
    }


    /**
     * The three callbacks only post messages, so all list and adapter changes happen in
     * ProgressHandler under the fragment's lock.
     */
    @Override
    public void onStart(String key) {
        Message msg = progressHandler.obtainMessage();
        msg.what = MSG_START;
        msg.obj = key;
        msg.sendToTarget();
    }

    @Override
    public void update(String key) {
        Message msg = progressHandler.obtainMessage();
        msg.what = MSG_PROGRESS;
        msg.obj = key;
        msg.sendToTarget();
    }

    @Override
    public void onFinish(String key) {
        Message msg = progressHandler.obtainMessage();
        msg.what = MSG_FINISH;
        msg.obj = key;
        msg.sendToTarget();
    }

    /**
     * The badge shows the total of both selections: 2 downloading plus 3 finished shows 5. With
     * nothing selected, the badge is hidden and delete is disabled.
     */
    final void updateDeleteCount() {
        int deleteCount = selectedDoingPositions.size()
                + selectedCompletePositions.size();
        if (deleteCount == 0) {
            deleteCountView.setVisibility(View.GONE);
            startDeleteLayout.setEnabled(false);
            startDeleteButton.setEnabled(false);
        } else {
            deleteCountView.setText(String.valueOf(deleteCount));
            deleteCountView.setVisibility(View.VISIBLE);
            startDeleteLayout.setEnabled(true);
            startDeleteButton.setEnabled(true);
        }

    }

    /**
     * With chapters present, the title gets the count and the str_num suffix in parentheses; with
     * none, only the plain title is shown.
     */
    private void updateTitles() {
        if (doingChapters.size() > 0) {
            doingTitle.setText(getString(R.string.download_mine_doing) + " (" + doingChapters.size() + getString(R.string.str_num) + ")");
        } else{
            doingTitle.setText(getString(R.string.download_mine_doing));
        }
        if (completeChapters.size() > 0) {
            completeTitle.setText(getString(R.string.download_mine_complete) + " (" + completeChapters.size() + getString(R.string.str_num) + ")");
        }
        else {
            completeTitle.setText(getString(R.string.download_mine_complete));
        }
    }

    private void sortChapters(List<CartoonChapter> chapters) {
        Collections.sort(chapters, new ChapterOrderComparator(this));
    }

    /**
     * Returns STATE_NONE for unknown ids, which also avoids unboxing a null Integer.
     */
    private int getChapterState(String chapterId) {
        return chapterStates.containsKey(chapterId) ? chapterStates
                .get(chapterId) : STATE_NONE;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saves downloading and finished chapters as one list; initData clears both lists the next
        // time the view is created.
        completeChapters.addAll(doingChapters);
        downloadCache.saveDownloadInfo(completeChapters, false);
        // Removing the listener stops downloader callbacks from posting updates for views that no
        // longer exist.
        CartoonDownloader.getInstance().removeListener(this);
    }

    /**
     * Main-thread half of a delete. It dismisses the loading dialog, updates the parent and leaves
     * edit mode through toggleEditMode, which also drops selected positions that may no longer
     * exist.
     */
    public void onEventMainThread(DeleteDoneEvent event) {
        activity.dismissLoadingDialog();
        if (event.clearAll) {
            batchFragment.setDownloadCount(0);
            batchFragment.updateChooseList(null);
            toggleEditMode();
            // After a clear-all, both lists and the flags are empty, so initViews shows the empty
            // layout.
            initViews(getView());
            ToastUtil.showShortToast(activity.getApplication(), getString(R.string.download_clear_file_toast));
        } else {
            batchFragment.updateChooseList(doingChapters);
            toggleEditMode();
            if (completeChapters.size() == 0 && doingChapters.size() == 0) {
                // The flags are cleared so that initViews treats the fragment as empty and shows
                // the empty layout.
                downloadingStates.clear();
                initViews(getView());
            } else {
                completeAdapter.setList(completeChapters);
                downloadingAdapter.setList(doingChapters);
            }
            batchFragment.setDownloadCount(doingChapters.size());
            updateTitles();
            ToastUtil.showShortToast(activity.getApplication(), getString(R.string.download_delete_file_toast));
        }

    }


    /**
     * Synchronized on the fragment, the same lock ProgressHandler takes, so progress messages wait
     * until the lists are edited.
     */
    public synchronized void onEventBackgroundThread(DownloadManageDeleteEvent event) {
        if (event.clearAll) {
            downloadManager.cancelAll();
            try {
                for (CartoonChapter chapter : doingChapters) {
                    FileUtils.deleteRecursively(BookFilePathUtils.getFileDirectoryIfExists(batchFragment.bookPath) + chapter.chapterId);
                    // playOrder is used as a 1-based index into the activity's chapter list to
                    // reset that chapter's picture count.
                    activity.getChapters().get(chapter.playOrder - 1).setLocalPicCount(0);
                }
                for (CartoonChapter chapter : completeChapters) {
                    FileUtils.deleteRecursively(BookFilePathUtils.getFileDirectoryIfExists(batchFragment.bookPath) + chapter.chapterId);
                    activity.getChapters().get(chapter.playOrder - 1).setLocalPicCount(0);
                }
            } catch (Exception e) {
            }
            // The in-memory lists, states and selections are cleared even if the file loop above
            // ended early on an exception.
            downloadingStates.clear();
            selectedCompletePositions.clear();
            chapterStates.clear();
            selectedDoingPositions.clear();
            doingChapters.clear();
            completeChapters.clear();
            mEvent.post(new DeleteDoneEvent(true));
        } else {
            String parentPath = BookFilePathUtils.getFileDirectoryIfExists(batchFragment.bookPath);
            List<Integer> dPositions = new ArrayList<Integer>(selectedDoingPositions);
            try {
                // Positions are sorted and then removed from the highest down, so each removal
                // leaves the lower indexes still to be processed unchanged: {1, 4} removes index 4
                // and then index 1.
                Collections.sort(dPositions);
                for (int i = dPositions.size() - 1; i >= 0; i--) {
                    int position = dPositions.get(i);
                    CartoonChapter chapter = doingChapters.get(position);
                    String folderPath = chapter.chapterId;
                    // The chapterId is used both as the downloader's task key and as the chapter's
                    // folder name under the book directory.
                    downloadManager.cancelTask(folderPath);
                    FileUtils.deleteRecursively(parentPath + folderPath);
                    activity.getChapters().get(chapter.playOrder - 1).setLocalPicCount(0);
                    doingChapters.remove(doingChapters.get(position));
                }
                List<Integer> cPositions = new ArrayList<Integer>(selectedCompletePositions);
                Collections.sort(cPositions);
                for (int i = cPositions.size() - 1; i >= 0; i--) {
                    int position = cPositions.get(i);
                    FileUtils.deleteRecursively(parentPath + completeChapters.get(position).chapterId);
                    CartoonChapter chapter = completeChapters.get(position);
                    activity.getChapters().get(chapter.playOrder - 1).setLocalPicCount(0);
                    completeChapters.remove(completeChapters.get(position));
                }
            } catch (Exception e) {

            }
            // Tells the main thread the delete finished, so it can refresh the grids and counts.
            mEvent.post(new DeleteDoneEvent(false));
        }
    }

    /**
     * Posted to request a delete; clearAll chooses between deleting every listed chapter and
     * deleting only the selected positions.
     */
    class DownloadManageDeleteEvent extends BaseEvent {
        public DownloadManageDeleteEvent(boolean clearAll) {
            this.clearAll = clearAll;
        }
        public boolean clearAll = false;
    }

    /**
     * Posted when the background delete is done; clearAll repeats which kind of delete ran.
     */
    class DeleteDoneEvent extends BaseEvent {
        public DeleteDoneEvent(boolean clearAll) {
            this.clearAll = clearAll;
        }
        public boolean clearAll = false;
    }

}
