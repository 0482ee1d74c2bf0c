/*
 * Lets the user pick chapters of the current cartoon for batch download, inside a
 * BatchDownloadManageFragment parent. onCreateView builds a three-column chapter grid, wires the
 * select-all and download buttons, then fills the adapter from the activity's chapter list.
 * refreshChapters repeats that fill later and marks the selected positions on the grid. While
 * binding, downloaded chapters get their own colour and a grid mark, and select-all is enabled
 * only while some chapter is still undownloaded. selectedChapters holds the selection, keyed by
 * chapter index, and isAllChaptersSelected checks it against the activity's list.
 */
package com.belderix.iydcartoonreader.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.iydcartoonreader.AppResources;
import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcartoonreader.view.DivideLineGridView;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.IydLog;

import java.util.HashMap;
import java.util.List;

/**
 * 开始下载漫画，选择漫画章节
 */
public class ChooseChapterDownloadFragment extends IydBaseFragment {

    IydCartoonReaderActivity activity;

    DivideLineGridView chapterGrid;

    //全选button
    TextView selectAllButton;
    //下载button
    TextView downloadButton;

    //标题文字
    SpannableString titleText;

    boolean selectAllPending=false;

    /**
     * Keys are positions in the activity's chapter list, so key 0 means the first chapter;
     * isAllChaptersSelected compares them against those indices.
     */
    HashMap<Integer,CartoonChapter> selectedChapters=new HashMap<Integer, CartoonChapter>();

    private ChapterItemAdapter adapter;

    BatchDownloadManageFragment batchManageFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=(IydCartoonReaderActivity)getActivity();
        // Both casts throw ClassCastException if the host activity or parent fragment is of
        // another type; a null parent passes the cast.
        batchManageFragment=(BatchDownloadManageFragment)getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.download_choose, null, false);
        // initViews must run first because bindListeners and updateChapters use the buttons and
        // adapter it creates.
        initViews(view);
        bindListeners();
        List<CartoonChapter> chapters=activity.getChapterList();
        updateChapters(chapters);
        return view;
    }

    private void initViews(View view) {
        chapterGrid = (DivideLineGridView) view.findViewById(AppResources.id.choose_chapter_grid);

        //底部按钮
        selectAllButton = (TextView) view.findViewById(AppResources.id.bottom_selectall);
        downloadButton = (TextView) view.findViewById(AppResources.id.bottom_download);

        downloadButton.setEnabled(false);

        // The adapter starts with no list; updateChapters supplies one.
        adapter = new ChapterItemAdapter(activity, null, AppResources.layout.chapteritem_layout);
        chapterGrid.setNumColumns(3);
        chapterGrid.setAdapter(adapter);

        putItemTag("choose_chapter_selectAll", AppResources.id.bottom_selectall,"choose_chapter_selectAll");
        putItemTag("choose_chapter_cancle_selectAll", AppResources.id.bottom_selectall, "choose_chapter_cancel_selectAll");
        putItemTag(AppResources.id.bottom_download, "choose_chapter_download");
    }


    private void updateChapters(List<CartoonChapter> chapters) {
        if (chapters != null) {
            IydLog.d("jdoe choose update size"+chapters.size());
            adapter.setList(chapters);
            updateSelectAllState(chapters);

            String className = getClass().getSimpleName();
            if (chapters != null) {
                for (int j = 0; j < chapters.size(); j++) {
                    // Each position gets its own tag built from the class name, e.g. position 4
                    // becomes ChooseChapterDownloadFragment_chooseChapter_4.
                    putItemTag(j, className + "_chooseChapter_" + j);
                }
            }
        }

    }

    public void refreshChapters(List<CartoonChapter> chapters, List<CartoonChapter> selected) {
        // chapterGrid is null until onCreateView runs, so calls made before the view exists do
        // nothing.
        if (chapterGrid != null) {
            chapterGrid.clearLocalChildViews();
            if (selected != null) {
                for (CartoonChapter chapter : selected) {
                    // playOrder is treated as one-based: a chapter with playOrder 3 marks grid
                    // position 2.
                    chapterGrid.setLocalChildView(chapter.playOrder - 1);
                }
            }
            updateChapters(chapters);
            chapterGrid.invalidate();
        }
    }

    private void updateSelectAllState(List<CartoonChapter> chapters) {
        int size=chapters.size();
        // Disabled by default, so an empty list, or one where every chapter is downloaded, leaves
        // it off; with three chapters where only the second is undownloaded, the backward scan
        // stops at index 1 and enables it.
        selectAllButton.setEnabled(false);
        if(size>0){
            for(int i=size-1;i>=0;i--)
                if(!chapters.get(i).isDownloadComplete()){
                    selectAllButton.setEnabled(true);
                    break;
                }
        }
    }


    private void bindListeners() {
        selectAllButton.setOnClickListener(new ChooseChapterSelectAllListener(this));
        downloadButton.setOnClickListener(new ChooseChapterDownloadClickListener(this));
    }

    /**
     * 所有未下载的章节是否都已选中
     */
    final boolean isAllChaptersSelected() {
        // Downloaded chapters are skipped, so with chapters 0 to 2 where 1 is downloaded, keys {0,
        // 2} give true; an empty or fully downloaded list also gives true.
        for (int i = 0; i < activity.getChapterList().size(); ++i) {
            if (!activity.getChapterList().get(i).isDownloadComplete()) {
                if (!selectedChapters.containsKey(i)) {
                    return false;
                }
            }
        }

        return true;
    }


    class ChapterItemAdapter extends BaseListAdapter<CartoonChapter> {
        final ChooseChapterDownloadFragment fragment = ChooseChapterDownloadFragment.this;

        private int selectedPosition = -1;

        public ChapterItemAdapter(Context context, List<CartoonChapter> list, int resLayout) {
            super(context, list, resLayout);
        }

        @Override
        public void bindView(ViewHolder viewHolder, int position, CartoonChapter item) {
            TextView cap = (TextView) viewHolder.getView(AppResources.id.item_chapter_name);
            cap.setText(item.chapterName);
            // Downloaded chapters get their own colour and a grid mark, matching the positions
            // that isAllChaptersSelected skips.
            if (item.isDownloadComplete()) {
                cap.setTextColor(getResources().getColor(AppResources.color.gridview_text_downloaded));
                chapterGrid.setLocalChildView(position);
            }else{
                cap.setTextColor(getResources().getColor(AppResources.color.gridview_text_not_download));
            }
            // A new listener is attached each time a view is bound, carrying the current item and
            // position so a click acts on the chapter now shown.
            viewHolder.getItemView().setOnClickListener(new ChooseChapterItemClickListener(this,item,position));
        }

    }

}
