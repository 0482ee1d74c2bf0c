/*
 * Shows a jump panel for the cartoon reader, with a seek bar, a title and a page counter for where
 * the current image sits inside its chapter. onCreateView reads the optional "pageNum" argument,
 * looks up the views, fills the panel from the activity's current position and then attaches
 * listener objects that each receive this fragment. Those listeners can reach the package-visible
 * fields (activity, seek bar, page text, buttons, lastProgress), so the views are found before any
 * listener is bound. updateJumpPosition turns a book-wide image index into a chapter-relative one
 * by summing the picture counts of earlier chapters.
 */
package com.belderix.iydcartoonreader.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belderix.iydcartoonreader.AppResources;
import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydtools.app.IydBaseFragment;

import java.util.List;

public class CartoonJumpFragment extends IydBaseFragment{
	IydCartoonReaderActivity activity;
	private View blankView;
	SeekBar progressBar;
	private TextView titleView;
	TextView pageNumView;
	ImageView backView;	
	private TextView categoryView;	
	Button preChapterButton;
	Button nextChapterButton;
	/**
	 * 起始页码
	 */
	int pageNum;
	int lastProgress = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(AppResources.LayoutIds.cartoon_fragment_jump, container, false);
		// The host must be an IydCartoonReaderActivity, or this cast throws ClassCastException. It
		// is stored before initViews because refreshProgress already queries it.
		activity = (IydCartoonReaderActivity)getActivity();
		Bundle bd = getArguments();
		if(bd!=null){
			pageNum = bd.getInt("pageNum");
		}
		initViews(view);
		bindListeners();
		return view;
	}

	private void initViews(View view) {
		blankView = view.findViewById(AppResources.ViewIds.jump_blank);
		progressBar = (SeekBar)view.findViewById(AppResources.ViewIds.jump_progress);
		titleView = (TextView)view.findViewById(AppResources.ViewIds.jump_title);
		pageNumView = (TextView)view.findViewById(AppResources.ViewIds.page_num);
		backView = (ImageView)view.findViewById(AppResources.ViewIds.jump_back);
		// The back view starts disabled, and nothing in this class enables it again.
		backView.setEnabled(false);
		categoryView = (TextView)view.findViewById(AppResources.ViewIds.jump_list_category);
		preChapterButton = (Button)view.findViewById(AppResources.ViewIds.button_pre_chapter);
		nextChapterButton = (Button)view.findViewById(AppResources.ViewIds.button_next_chapter);
		refreshProgress();
		putItemTag(AppResources.ViewIds.button_pre_chapter, "CartoonJumpFragment_button_pre_chapter");
		putItemTag(AppResources.ViewIds.button_next_chapter, "CartoonJumpFragment_button_next_chapter");
		putItemTag(AppResources.ViewIds.jump_back, "CartoonJumpFragment_jump_back");
		putItemTag(AppResources.ViewIds.jump_list_category, "CartoonJumpFragment_jump_category");
		putItemTag(AppResources.ViewIds.jump_progress, "CartoonJumpFragment_jump_progress");
		putItemTag(AppResources.ViewIds.jump_blank, "CartoonJumpFragment_jump_blank");
	}

	private void bindListeners() {
		blankView.setOnClickListener(new CartoonJumpShareListener(this));
		progressBar.setOnSeekBarChangeListener(new CartoonJumpSeekBarListener(this));
		backView.setOnClickListener(new CartoonJumpResetListener(this));
		preChapterButton.setOnClickListener(new CartoonJumpPrevListener(this));
		nextChapterButton.setOnClickListener(new CartoonJumpNextListener(this));
		categoryView.setOnClickListener(new CartoonJumpClearCacheListener(this));
	}
	
	/**
	 * 跳刷新跳转条
	 */
	private void refreshProgress() {
		// Passing null and -1 makes updateJumpPosition derive both the chapter and the in-chapter
		// index from the activity's current position.
		updateJumpPosition(null, -1);
	}
	
	/**
	 * 显示跳转位置信息
	 * @param chapter 跳转到的章节
	 * @param index 跳转到的图片
	 */
	 void updateJumpPosition(CartoonChapter chapter, int index){
		 //章节名称  当前图片索引 起始页  图片总数
		String chapterName = "";
		
		int curImgIndex = activity.getCurrentPosition(); //当前图片索引
		if(chapter == null){
			chapter = activity.getChapterAtPage(curImgIndex);
		}
		//章节内页码
		int lastImgIndex = -1;
		int tmpImgIndex = 0;
		int chapterPicsNum = 0;
		List<CartoonChapter> items = activity.getChapterList();
		
		int currentChapter = 0;
		// Walks the chapters in order, adding each one's picture count to tmpImgIndex until the id
		// matches. With chapters of 10 and 8 pictures and current position 13, the second chapter
		// matches with tmpImgIndex 10, which gives in-chapter index 3 and a 1-based currentChapter
		// of 2. The chapter's id is expected to be in the list, because the get(currentChapter -
		// 1) below needs a match.
		for (int i = 0; i < items.size(); i++) {
			CartoonChapter item = items.get(i);
			int picsNum = item.getPicUrls().size();
			if(item.getChapterId().equals(chapter.getChapterId())){
				currentChapter = i + 1;
				chapterPicsNum = picsNum;
				if(index == -1){
					lastImgIndex = curImgIndex - tmpImgIndex; //本章内图片索引
				}else{
					lastImgIndex = index;
				}
				
				break;
			}
			tmpImgIndex += picsNum;
		}
		
		// A negative in-chapter index falls back to the raw book-wide position. This happens, for
		// example, when the current position lies before the matched chapter's first picture.
		if(lastImgIndex < 0){
			lastImgIndex = curImgIndex;
		}
		
		chapterName = activity.getChapterList().get(currentChapter - 1).getChapterName();
        // The seek bar runs from 0 to pictures-1, so the 8-picture chapter above gives max 7,
        // progress 3 and the text "4/8".
        progressBar.setMax(chapterPicsNum - 1); //当前章节图片总数
        progressBar.setProgress(lastImgIndex);
        titleView.setText(chapterName);        
        //页码
		pageNumView.setText(lastImgIndex + 1 + "/" + chapterPicsNum);
		// Stores the index just displayed in a package-visible field that the listeners can read.
		lastProgress = lastImgIndex;
	}

	 @Override
	 public void onDestroy() {
		 super.onDestroy();
		 activity.backgroundAlpha(0);
	 }
	 
}
