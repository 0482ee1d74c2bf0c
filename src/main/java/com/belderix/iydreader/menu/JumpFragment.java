/*
 * Jump menu that shows where the reader is in the book and lets the user move by chapter or by
 * dragging a seek bar. The position is an estimate in which each chapter counts as an equal share
 * of the book, and the page fraction within the current chapter is added to that share.
 * onCreateView binds the views and then hands this fragment to separate listener classes, which
 * call back into jumpToPage and the percent helpers. The helpers getChapterIndex and
 * getChapterIdByPercent also overwrite the shared fields chapterTitle and singleChapterPercent as
 * a side effect.
 */
package com.belderix.iydreader.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydreader.book.BookDocument;
import com.belderix.iydreader.uireader.PageInfo;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.IydLog;

import java.util.List;

import ui.IydReaderActivity;

public class JumpFragment extends IydBaseFragment {

    /**
     * Set in initViews and used by onDestroy; it holds the same activity as readerActivity.
     */
    IydReaderActivity activity;

    private RelativeLayout blankLayout;
    SeekBar jumpProgressBar;
    TextView chapterTitleText;
    TextView pageNumText;
    ImageView jumpBackButton;
    Button preChapterButton;
    Button nextChapterButton;
    IydReaderActivity readerActivity;

    /**
     * Package-visible so the listener classes can keep their drag state here.
     */
    int lastProgress;
    float pagePercent;
    String currentChapterId;
    String chapterTitle;
    float singleChapterPercent;
    float progressPercent;
    /**
     * Seek bar range: 10000 steps give 0.01% resolution, which matches the two-decimal percentage
     * text.
     */
    private int max = 10000;
    String chapterTitleCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(ResourceIds.Layout.fragment_jump, container, false);
        // This must be assigned before initViews, because refreshProgress and the chapter-button
        // check both read it.
        readerActivity = (IydReaderActivity) getActivity();
        initViews(mView);
        bindListeners();
        return mView;
    }

    private void initViews(View contentView) {
        activity = (IydReaderActivity) getActivity();
        blankLayout = (RelativeLayout) contentView.findViewById(ResourceIds.Id.reader_menu_jump_blank);
        jumpProgressBar = (SeekBar) contentView.findViewById(ResourceIds.Id.jump_progress);
        chapterTitleText = (TextView) contentView.findViewById(ResourceIds.Id.jump_title);
        pageNumText = (TextView) contentView.findViewById(ResourceIds.Id.page_num);
        jumpBackButton = (ImageView) contentView.findViewById(ResourceIds.Id.jump_back);
        // The back button starts disabled, and nothing in this class enables it, including
        // enableControls.
        jumpBackButton.setEnabled(false);

        if (ChannelUtils.isCustomChannel(app)) {
            jumpBackButton.setVisibility(View.GONE);
        }
        // Runs before the chapter buttons are looked up because it only touches the seek bar and
        // the two text views.
        refreshProgress();

        preChapterButton = (Button) contentView.findViewById(ResourceIds.Id.button_pre_chapter);
        nextChapterButton = (Button) contentView.findViewById(ResourceIds.Id.button_next_chapter);

        // If navigateBookmark returns null for the current bookmark, chapter list and a true flag,
        // the previous-chapter button stays disabled until enableControls runs.
        if (readerActivity.readerController.navigateBookmark(readerActivity.getBookmarkInternal(), readerActivity.getChapterList(), true) == null) {
            preChapterButton.setEnabled(false);
            jumpProgressBar.setEnabled(true);
        }

        // Registers each interactive view id with a string key through the base class.
        putItemTag(ResourceIds.Id.button_pre_chapter, "JumpFragment_button_pre_chapter");
        putItemTag(ResourceIds.Id.button_next_chapter, "JumpFragment_button_next_chapter");
        putItemTag(ResourceIds.Id.jump_back, "JumpFragment_jump_back");
        putItemTag(ResourceIds.Id.jump_progress, "JumpFragment_jump_progress");
        putItemTag(ResourceIds.Id.reader_menu_jump_blank, "JumpFragment_reader_menu_jump_blank");

    }

    private void bindListeners() {
        blankLayout.setOnClickListener(new JumpItemClick(this));
        jumpProgressBar.setOnSeekBarChangeListener(new JumpSeekBarListener(this));
        jumpBackButton.setOnClickListener(new JumpRevertClick(this));
        preChapterButton.setOnClickListener(new JumpAboveChapterClick(this));
        nextChapterButton.setOnClickListener(new JumpBelowChapterClick(this));
    }

    /**
     * A null page does nothing. Otherwise it redraws the bar and the percentage, and it marks the
     * page's chapter as selected in the reader controller.
     */
    private void showPosition(PageInfo pi) {
        if (pi != null) {
            jumpProgressBar.setMax(max);
            float percent = getPercentOfBook(pi);
            // Truncates the value: 0.56257 of the book gives progress 5625.
            int progress = (int) (max * percent);
            jumpProgressBar.setProgress(progress);

            BookDocument.ChapterInfo ci = readerActivity.findChapter(pi);

            String title = "";

            // findChapter may return null.
            if (ci != null) {
                readerActivity.readerController.setSelectedChapterId(ci.chapterId);
                title = ci.title;
            }

            chapterTitleText.setText(title);
            pageNumText.setText(String.format("%.2f", percent * 100.0) + "%");
        }
    }

    /**
     * Opens the reader at the given page and shows where it lies in the book.
     */
    final void jumpToPage(PageInfo pageInfo) {
        // The book is opened first so that getPercentOfBook reads the controller's page index and
        // page count for the new page.
        readerActivity.readerView.openBook(pageInfo);
        showPosition(pageInfo);
    }

    /**
     * The null checks let this run before onCreateView has created the views. The argument is not
     * read.
     */
    public void enableControls(int ticket) {

        if (preChapterButton != null) {
            preChapterButton.setEnabled(true);
        }

        if (nextChapterButton != null) {
            nextChapterButton.setEnabled(true);
        }

        if (jumpProgressBar != null) {
            jumpProgressBar.setEnabled(true);
        }
    }

    // 刷新进度条
    private void refreshProgress() {

        // With no activity or controller, the bar and texts keep their layout defaults.
        if (readerActivity == null || readerActivity.readerController == null) {
            return;
        }

        jumpProgressBar.setMax(max);
        float percent = getPercentOfBook(readerActivity.getBookmarkInternal());

        int progress = (int) (max * percent);
        jumpProgressBar.setProgress(progress);

        String title = "";
        BookDocument.ChapterInfo chapter = readerActivity.getCurrentChapter();
        if (chapter != null) {
            title = chapter.title;
        }
        chapterTitleText.setText(title);
        pageNumText.setText(String.format("%.2f", percent * 100.0) + "%");
    }

    /**
     * Maps a fraction of the book to a chapter id. With 4 chapters each chapter is 0.25, so 0.6 /
     * 0.25 = 2.4 selects index 2. A value of exactly 1.0 would give index 4, which is past the
     * end, so it is sent to the last chapter. An empty list, or a failure while reading it, yields
     * null.
     */
    public String getChapterIdByPercent(float precent) {
        String id = null;
        int index = 0;

        try {
            // 获取一章所占的百分比
            singleChapterPercent = (float) (1.0 / readerActivity.getChapterList().size());

            // 获取当前百分比对应的章节index
            index = (int) (precent / singleChapterPercent);

            List<BookDocument.ChapterInfo> chapterList = readerActivity.getChapterList();
            int max = chapterList.size();

            if (precent == 1.0) {
                id = chapterList.get(max - 1).chapterId;
                try {
                    chapterTitle = chapterList.get(max - 1).title;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (index < max) {
                id = chapterList.get(index).chapterId;
                try {
                    chapterTitle = chapterList.get(index).title;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

    /**
     * Only the chapter comes from pi; the page fraction comes from the controller's current page
     * index and page count. Example: 4 chapters, chapter index 2, page 5 of 20 gives 0.25 * (2 +
     * 0.25) = 0.5625, shown as 56.25%.
     */
    public float getPercentOfBook(PageInfo pi) {
        if (pi == null) {
            return 0;
        }

        int pageNum = readerActivity.readerController.getCurrentPageIndex();
        int chapterOrder = getChapterIndex(pi.chapterId);
        float chapterPagePercent = (float) pageNum / readerActivity.readerController.getPageCount();
        singleChapterPercent = (float) (1.0 / readerActivity.getChapterList().size());

        IydLog.d("jumpFragment", "chapterOrder=" + chapterOrder + ",pageNum=" + pageNum + ",singleChapterPercent=" + singleChapterPercent + "pagePercent=" + chapterPagePercent);

        return singleChapterPercent * (chapterOrder + chapterPagePercent);
    }

    /**
     * Returns 0 for a null or unknown id, which cannot be told apart from the first chapter. When
     * a chapter matches, it also stores that chapter's title in chapterTitle.
     */
    public int getChapterIndex(String chapterId) {
        int result = 0;

        List<BookDocument.ChapterInfo> chapterList = readerActivity.getChapterList();
        int size = chapterList.size();

        if (chapterId != null) {
            for (int i = 0; i < size; i++) {
                if (chapterId.equals(chapterList.get(i).chapterId)) {
                    chapterTitle = chapterList.get(i).title;
                    result = i;
                    break;
                }
            }
        }

        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the activity background alpha when the menu goes away.
        activity.backgroundAlpha(0);
    }

}
