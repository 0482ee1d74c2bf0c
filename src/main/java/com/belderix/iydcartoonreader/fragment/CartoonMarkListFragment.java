/*
 * Lists the book's bookmarks in the cartoon reader and lets the user open, add or delete them.
 * onCreateView reads the book and chapter arguments, builds the views and a delete popup, then
 * attaches the adapter and posts a BookmarkPositionEvent of type 1. The list arrives later in
 * onEventMainThread, which fills the adapter and shows the empty layout when there are no rows.
 * Row clicks, the add button and the popup actions go to listener objects given this fragment or
 * the adapter. jumpToChapter moves the activity to a bookmark's page and closes the catalog.
 */
package com.belderix.iydcartoonreader.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belderix.iydcartoonreader.AppResources;
import com.belderix.iydcartoonreader.IydCartoonReaderActivity;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.reader.BookmarkPositionEvent;
import com.belderix.iydcore.pop.DelBookMarkPop;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.IydLog;

import java.text.SimpleDateFormat;

public class CartoonMarkListFragment extends IydBaseFragment{
	
	View markListLayout;
	private ListView listView;
	private ScrollView noMarkLayout;
	private LinearLayout addBookmarkLayout;
	
	IydCartoonReaderActivity activity;
	
	BookMarkListAdapter adapter;
	
	private String chapterId;
	private String bookStringId;
	private long bookId;
	private String bookName;
	private String startPos;
	DelBookMarkPop delBookMarkPop;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Taken in onCreate so bindView and jumpToChapter can use it; the host must be an
		// IydCartoonReaderActivity.
		activity = (IydCartoonReaderActivity)getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		// Any Throwable during inflation, view lookup or loading is logged, and the fragment then
		// returns a null view instead of failing.
		try {
			view = inflater.inflate(AppResources.LayoutIds.fragment_mark_list, container, false);
			initViews(view);
			loadBookMarks();
		} catch (Throwable e) {
			IydLog.e("CartoonMarkListFragment init error:" + e.toString());
			view = null;
		}
		return view;
	}

	public void initViews(View view){
		Bundle bd = getArguments();
		// Without arguments the id fields stay null and bookId stays 0, and that 0 is what
		// loadBookMarks sends.
		if(bd != null){
			chapterId = bd.getString("chapterId");
			bookStringId = bd.getString("bookStringId");
			bookId = bd.getLong("bookId");
			bookName = bd.getString("bookName");
			startPos = bd.getString("startPos");
		}
		delBookMarkPop = new DelBookMarkPop(app);
		markListLayout = view.findViewById(AppResources.ViewIds.mark_list_layout);
		listView = (ListView)view.findViewById(AppResources.ViewIds.mark_list_view);
		noMarkLayout = (ScrollView)view.findViewById(AppResources.ViewIds.no_mark_layout);
		addBookmarkLayout = (LinearLayout)view.findViewById(AppResources.ViewIds.add_bookmark);
		addBookmarkLayout.setOnClickListener(new CartoonMarkAddClickListener(this));
		putItemTag(AppResources.ViewIds.add_bookmark, "add_bookmark");
		delBookMarkPop.setDeleteClickListener(new CartoonMarkSingleDeleteClickListener(this));
		delBookMarkPop.setEmptyClickListener(new CartoonMarkBatchDeleteClickListener(this));
		
	}
	
	//获取书签列表
	public void onEventMainThread(BookmarkPositionEvent e) {
		// Only type 1 answers are handled, matching the type loadBookMarks posts. A successful
		// answer that arrives before the adapter exists is dropped.
		if (e.type == 1) {
			if (e.isSuccess()) {
				if (adapter != null) {
					adapter.setList(e.bookmarks);
                    if(adapter.getCount()>0){
                        noMarkLayout.setVisibility(View.GONE);
                    } else {
                        noMarkLayout.setVisibility(View.VISIBLE);
                    }
				}
			} else {
				if (e.shouldToast()) {
					ToastUtil.showShortToast(app, "获取数据失败!");
				}
			}
		}
	}
	
	
	private void loadBookMarks(){
		// The adapter is created once and reused if the view is rebuilt, so its old rows stay
		// until the next event replaces them.
		if(adapter == null){
			adapter = new BookMarkListAdapter(getActivity(), AppResources.LayoutIds.mark_list_item_layout, startPos);
		}
		
		listView.setAdapter(adapter);
		// Loading is asynchronous, and the ListView shows nothing new until onEventMainThread
		// receives the matching answer.
		mEvent.post(new BookmarkPositionEvent(CartoonMarkListFragment.class, bookId, (byte) 1));
	}
	
	class BookMarkListAdapter extends BaseListAdapter<Bookmark2>{
		final CartoonMarkListFragment fragment = CartoonMarkListFragment.this;
		
		SimpleDateFormat sdf;
		String startPos;
		
		public BookMarkListAdapter(Context context, int layoutID, String startPos) {
			super(context, layoutID);
			this.startPos = startPos;
			// One formatter per adapter, reused for every row's creation date.
			sdf = new SimpleDateFormat("yyyy-MM-dd");
		}

		@Override
		public void bindView(ViewHolder holder, int position, Bookmark2 bookMark) {
			TextView pageNumTxt = (TextView)holder.getView(AppResources.ViewIds.chapter_num);
			TextView chapterNameTxt = (TextView)holder.getView(AppResources.ViewIds.chapter_name);
			TextView timeTxt = (TextView)holder.getView(AppResources.ViewIds.mark_time);
			
			timeTxt.setText(sdf.format(bookMark.getCreateTime()));
			
			String pageStr = bookMark.getSelectStartPos();
			int pageNum = 0;
			// A start position that is not a number is treated as 0, so the row still binds.
			try{
				pageNum = Integer.parseInt(pageStr);
			}catch(NumberFormatException e){
				pageNum = 0;
			}
			
			// The displayed number is the activity's getPageInChapter result for the stored
			// position.
			pageNumTxt.setText(getString(AppResources.StringIds.str_reader_page_num1) + activity.getPageInChapter(pageNum) + getString(AppResources.StringIds.str_reader_page_num2));//获取到的索引-----------------
			chapterNameTxt.setText(bookMark.getChapterName());
			
			//点击
			View view = holder.getItemView();
			// Each listener gets the adapter and this row's bookmark, so every row acts on its own
			// entry.
			view.setOnClickListener(new CartoonMarkItemClickListener(this, bookMark));
			//长按
			view.setOnLongClickListener(new CartoonMarkItemLongClickListener(this, bookMark));
		}
		
	}
	
	/**
	 * 跳转到切应的章节
	 */
	public void jumpToChapter(Bookmark2 bookMark){
		//根据书签索引 取 到什么是页索引
		int pageNum = activity.getPageInChapter(Integer.parseInt(bookMark.getSelectStartPos()));
		// Unlike bindView, the parse above throws NumberFormatException for a non-numeric start
		// position. goToChapter receives the page number bindView shows minus one, so shown page 5
		// becomes 4.
		if(Prefs.getBoolean(SPKey.CARTOON_READ_MODE_CLICK, true)){
			activity.goToChapter(bookMark.getChapterId(), pageNum - 1);
		}else{
			activity.goToChapter(bookMark.getChapterId(), pageNum - 1);
		}
		// The catalog is closed only after the jump has been requested.
		activity.popCatalogFragment();
	}
	
}
