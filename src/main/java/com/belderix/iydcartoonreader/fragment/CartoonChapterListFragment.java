/*
 * Lists a book's chapters inside CartoonCatalogFragment, highlighting the current chapter and
 * marking downloaded and locked ones. onCreateView builds the views and fills the ChapterAdapter
 * from the activity's chapter list through updateChapters. updateChapters selects the chapter
 * named by the chapterId argument and shows the last chapter's update time. The order toggle,
 * download button and item clicks go to listener classes that receive this fragment. jumpToChapter
 * opens a chapter and requestPayment posts a buy request. getCatalogDir and getCatalogDirFor map a
 * book file to a per-book directory under the app root.
 */
package com.belderix.iydcartoonreader.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.R;
import com.belderix.iydcore.event.reader.EmptyPayloadEvent;
import com.belderix.iydcore.event.order.ChapterBuyEvent;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.Md5Utils;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CartoonChapterListFragment extends IydBaseFragment {

    IydCartoonReaderActivity readerActivity;
    /**
     * The cast in onCreate requires this fragment to be a child of CartoonCatalogFragment, and
     * jumpToChapter pops that parent.
     */
    CartoonCatalogFragment catalogFragment;
    ListView chapterListView;
    ChapterAdapter adapter;
    /**
     * Set only when arguments exist. For an existing book file it is the app root, the MD5 string
     * of the file's absolute path, a separator, then "list.catalog".
     */
    String catalogPath;
    String bookPath;
    private TextView updateTimeView, chapterCountView;
    TextView orderView;
    ImageView orderImage;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat serverDateFormat;
    LinearLayout catalogLayout;
    private ImageView downloadButton;
    /**
     * Starts empty. updateChapters overwrites it from the arguments, and setList reuses the stored
     * value to reselect after reversing.
     */
    String chapterId = "";
    /**
     * When true, setList reverses its copy of the chapters before display.
     */
    boolean reverseOrder = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readerActivity = (IydCartoonReaderActivity) getActivity();
        catalogFragment = (CartoonCatalogFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.catalog_list_layout, container,
                false);
        initViews(rootView);
        // Fills the list right away from the activity's chapters, so the first display needs no
        // outside refresh.
        updateChapters(readerActivity.getChapterList());

        return rootView;
    }

    public void initViews(View rootView) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            bookPath = bundle.getString("bookPath");
            catalogPath = getCatalogDir(bookPath) + "list.catalog";
        }

        LayoutInflater.from(readerActivity);

        // The display format for the update label. showLastUpdate recreates it if it is still
        // null.
        dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

        updateTimeView = (TextView) rootView.findViewById(R.id.catalog_time);
        chapterCountView = (TextView) rootView.findViewById(R.id.catalog_number);

        orderView = (TextView) rootView.findViewById(R.id.reader_order);
        orderImage = (ImageView) rootView.findViewById(R.id.reader_order_img);

        chapterListView = (ListView) rootView.findViewById(R.id.cartoon_chapter_list);

        // The count comes from the activity's list. For 12 chapters the text is "共 12\b章".
        chapterCountView.setText("共 " + readerActivity.getChapterList().size() + "\b章");

        orderView.setOnClickListener(new ChapterListOrderToggleListener(this));

        // Starts with a null list; updateChapters fills it right after initViews returns.
        adapter = new ChapterAdapter(getActivity(), null, R.layout.chapter_list_item_layout);
        chapterListView.setAdapter(adapter);

        downloadButton = (ImageView) rootView.findViewById(R.id.catalog_list_download);
        // In special channels the button is hidden but still gets its listener below.
        if (ChannelUtils.isSpecialChannel(activity)) {
            downloadButton.setVisibility(View.GONE);
        }
        downloadButton.setOnClickListener(new ChapterListBackListener(this));

        // Whole-row clicks are handled here only in special channels. Standard channels attach a
        // per-row listener in bindView instead.
        if (ChannelUtils.isSpecialChannel(activity)) {
            chapterListView.setOnItemClickListener(new ChapterListItemClickListener(this));
            putItemTag(R.id.catalog_list_download, "multiple_download");
        }
    }

    /**
     * Holds the layout of whichever row was bound most recently, or null before any row is bound.
     */
    public LinearLayout getCatalogLayout() {
        return catalogLayout == null ? null : catalogLayout;
    }

    /**
     * Converts the chapter's cdate from the "yyyy-MM-dd HH:mm:ss" form to "yyyy/MM/dd HH:mm". A
     * parse failure is caught and printed and leaves the label unchanged. A null chapter does
     * nothing.
     */
    private void showLastUpdate(CartoonChapter lastChapter) {
        if (lastChapter != null) {
            // Covers a call before initViews has created the display format.
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            }

            if (serverDateFormat == null) {
                serverDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            }
            try {
                Date parse = serverDateFormat.parse(lastChapter.cdate);
                String dateString = dateFormat.format(parse);
                if (updateTimeView != null) {
                    updateTimeView.setText(getString(R.string.str_reader_res_last_updates) + dateString);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requires non-null arguments, because chapterId is read from them.
     */
    public void updateChapters(List<CartoonChapter> chapterLists) {
        // setList runs before chapterId is reread, so in reversed order it reselects with the
        // previous id. selectChapter below then selects again with the new one.
        adapter.setList(chapterLists);

        chapterId = getArguments().getString("chapterId");
        adapter.selectChapter(chapterId);
        if (chapterLists != null && !chapterLists.isEmpty()) {
            // Uses the last element of the passed list, not the adapter's possibly reversed copy,
            // so the update time follows the incoming order.
            CartoonChapter lastChapter = chapterLists.get(chapterLists.size() - 1);
            showLastUpdate(lastChapter);
        }

        // The count again comes from the activity's list, not from the list passed in.
        chapterCountView.setText("共 " + readerActivity.getChapterList().size() + "\b章");
        int selectPosition = adapter.getCurrentPosition();
        // A position of -1 means no chapter has matched yet, so the list is not scrolled.
        if (selectPosition != -1) {
            chapterListView.setSelection(selectPosition);
        }

        String className = getClass().getSimpleName();
        if (chapterLists != null) {
            for (int i = 0; i < chapterLists.size(); i++) {
                // Tags use raw indices of the passed list, so index 3 gets "<simple class
                // name>_chapter_3".
                putItemTag(i, className + "_chapter_" + i);
            }
        }
    }

    // Returns "" for an empty path and null when the file does not exist
    public static String getCatalogDir(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }

        File file = new File(filePath);
        if (file.exists()) {
            // Only an existing file reaches the directory mapping. The path string alone is not
            // enough.
            return getCatalogDirFor(file);
        }
        return null;
    }

    /**
     * For a non-null file this returns the app root plus the MD5 string of its absolute path plus
     * a separator, so the same absolute path always maps to the same directory. A null file gives
     * "".
     */
    public static String getCatalogDirFor(File file) {
        if (file == null) {
            return "";
        }

        StringBuffer path = new StringBuffer();
        path.append(StoragePaths.getAppRoot());
        path.append(Md5Utils.md5String(file.getAbsolutePath())).append(File.separatorChar);
        return path.toString();
    }

    /**
     * A buy request is posted only when both ids are non-empty and the book origin is 0.
     * Otherwise nothing happens and no dialog is shown.
     */
    final void requestPayment(String chapterIds) {
        if (readerActivity != null) {
            String bookId = readerActivity.getBookId();
            if (!TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(chapterIds)) {
                String activityClass = readerActivity.getClass().getName();
                String eventType = EmptyPayloadEvent.class.getName();
                // The activity decides from the same id string whether the request covers the last
                // chapter.
                boolean isEndChapter = readerActivity.isLastChapter(chapterIds);
                if (readerActivity.getBookOrigin() == 0) {
                    // The loading dialog appears only when a request is actually posted, that is,
                    // for origin 0.
                    readerActivity.showLoadingDialog(getResources().getString(R.string.str_pay_loading), true);
                    ChapterBuyEvent event = new ChapterBuyEvent(bookId, chapterIds, activityClass, eventType, isEndChapter);
                    // Tags the event with this class's simple name as the place the purchase came
                    // from.
                    event.setPosition(CartoonChapterListFragment.class.getSimpleName());
                    mEvent.post(event);
                }
            }
        }
    }

    final void jumpToChapter(String chapterId) {
        // Opens the chapter in the activity first, then removes the catalog from the back stack.
        readerActivity.goToChapter(chapterId, 0);
        catalogFragment.popBackStackSafely();
    }

    class ChapterAdapter extends BaseListAdapter<CartoonChapter> {
        final CartoonChapterListFragment fragment = CartoonChapterListFragment.this;

        /**
         * A value of -1 means no row is highlighted. Only selectChapter changes it.
         */
        private int currentPosition = -1;

        public ChapterAdapter(Context context, List<CartoonChapter> list,
                              int layoutId) {
            super(context, list, layoutId);
        }

        public int getCurrentPosition() {
            return this.currentPosition;
        }

        /**
         * Scans for the first chapter with a matching id. A null id or no match leaves
         * currentPosition unchanged.
         */
        public void selectChapter(String chapterId) {
            if (chapterId != null) {
                for (int i = 0, size = list.size(); i < size; i++) {
                    CartoonChapter chapter = list.get(i);
                    if (chapterId.equals(chapter.chapterId)) {
                        currentPosition = i;
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }

        @Override
        public void setList(List<CartoonChapter> list) {
            // Copies the given list into the adapter's own list, so reversing it does not reorder
            // the caller's list. A null list leaves the adapter empty.
            this.list.clear();
            if (list != null) {
                this.list.addAll(list);
            }

            if (reverseOrder) {
                Collections.reverse(this.list);
                // Positions move after reversing, so the selection is looked up again. With 10
                // chapters, the one at index 2 moves to index 7.
                adapter.selectChapter(chapterId);
            }
            notifyDataSetChanged();
        }

        @Override
        public void bindView(BaseListAdapter.ViewHolder holder, final int position,
                             final CartoonChapter chapter) {
            TextView futureView = (TextView) holder.getView(R.id.item_content);
            // Overwritten on every bind, which is why getCatalogLayout returns the last bound row.
            catalogLayout = (LinearLayout) holder.getView(R.id.catalog_layout);
            futureView.setText(chapter.chapterName);

            // The current chapter's color takes priority over the downloaded and not-downloaded
            // colors.
            if (currentPosition == position) {
                futureView.setTextColor(readerActivity.getResources().getColor(
                        R.color.theme_text_common_up));
            } else {
                if (chapter.downloaded) {
                    futureView.setTextColor(readerActivity.getResources().getColorStateList(
                            R.color.text_local_true));
                } else {
                    futureView.setTextColor(readerActivity.getResources().getColorStateList(
                            R.color.text_local_false));
                }
            }

            TextView freeView = (TextView) holder.getView(R.id.item_free);

            // A locked chapter shows the item_free label; an unlocked one hides it with GONE.
            if (chapter.locked) {
                freeView.setVisibility(View.VISIBLE);
            } else {
                freeView.setVisibility(View.GONE);
            }

            // In standard channels each row gets its own click listener, carrying the chapter and
            // its position.
            if (ChannelUtils.isStandardChannel(activity)) {
                catalogLayout.setOnClickListener(new ChapterListItemTagListener(this, chapter, position));
            }
        }
    }
}
