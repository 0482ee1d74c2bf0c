/*
 * Lists a book's notes inside the reader and lets the user open, edit, share, delete or export
 * them. onAttach keeps the host as an IydReaderActivity. onViewCreated then runs initViews, which
 * reads the arguments, finds the views and builds the popup, then bindPopListeners and loadNotes.
 * loadNotes posts a BookmarkPositionEvent of type 2, and the matching handler fills the adapter
 * and switches between the list and the empty view. A successful save posted by updateNoteContent,
 * or a successful delete, posts a fresh query, so the list reloads through the same handler. The
 * adapter groups rows by chapter with dividers and draws each note's color as a small dot.
 */
package com.belderix.iydreader.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.g.BookmarkEvent;
import com.belderix.iydcore.event.reader.BookmarkPositionEvent;
import com.belderix.iydcore.event.reader.DelBookmarkEvent;
import com.belderix.iydcore.pop.DelBookMarkPop;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.BaseListAdapter;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.DensityUtil;
import com.belderix.iydtools.utils.IydLog;

import java.text.DateFormat;

import ui.IydReaderActivity;

public class NoteListFragment extends IydBaseFragment {
	String bookStringId;
	String cmBookId;
	private String chapterId;
 	private int bookOrigin ;
	 private String bookName;
	private String bookPath;
	private android.widget.LinearLayout importLayout;
    /**
     * Set in onAttach; used to jump to a note, reload the reader and close the catalog.
     */
    IydReaderActivity readerActivity;
	View rootView;
	/**
	 * Numeric book id from the arguments; every list query sent by this fragment is keyed on it.
	 */
	long bookId;

	Bookmark2 bookNote;

	View noteLine;
	private android.widget.ListView noteListView;
	private android.widget.LinearLayout noDataLayout;

	/**
	 * Created in initViews, so bindPopListeners must run after it.
	 */
	DelBookMarkPop delPop;

	NoteListAdapter adapter;
	/**
	 * Replaced from every type-2 position event, including failed ones.
	 */
	Book book;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// A host that is not an IydReaderActivity throws a ClassCastException here.
		readerActivity = (IydReaderActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		setAutoRef(false);
		View view = inflater.inflate(
				ResourceIds.Layout.note_list_layout, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Order matters: initViews creates delPop and importLayout, which bindPopListeners uses,
		// and finds the views that loadNotes and the event handlers use.
		initViews(view);

		bindPopListeners(view);

		loadNotes();
	}

	private void bindPopListeners(View bookmarkView) {
		delPop.setDeleteClickListener(new NoteListConfirmListener(this));

		delPop.setEditClickListener(new NoteListEditListener(this));


		delPop.setShareClickListener(new NoteListShareListener(this));
		delPop.setEmptyClickListener(new NoteListBatchListener(this));

		importLayout.setOnClickListener(new NoteListReadListener(this));
	}

	final void reloadReader() {
		// Package-visible so the listeners can make the reader redraw after a change.
		readerActivity.reload();
	}

	private void initViews(View view) {
		Bundle bundle = getArguments();
		// With no arguments the fields keep their defaults, so bookId stays 0 and the query finds
		// that id.
		if (bundle != null) {
			chapterId = bundle.getString("chapterId");
			bookStringId = bundle.getString("bookStringId");
			cmBookId = bundle.getString("cmBookId");
			bookId = bundle.getLong("bookId");
			bookOrigin = bundle.getInt("bookOrigin");
			bookName = bundle.getString("bookName");
			bookPath = bundle.getString("bookPath");
		}

		rootView = view.findViewById(ResourceIds.Id.noteList_root_view);

		noteListView = (ListView) view
				.findViewById(ResourceIds.Id.noteListView);

		noDataLayout = (LinearLayout) view
				.findViewById(ResourceIds.Id.no_data_layout);

		importLayout = (LinearLayout) view
				.findViewById(ResourceIds.Id.import_layout);

		noteLine = view.findViewById(ResourceIds.Id.note_line);

		putItemTag(ResourceIds.Id.import_layout, "import_layout");

		delPop = new DelBookMarkPop(app);
	}

	private void loadNotes() {
		// The adapter is kept across view recreation, but it is set again on each newly inflated
		// list view.
		if (adapter == null) {
			adapter = new NoteListAdapter(getActivity(),
					ResourceIds.Layout.note_list_item);
		 }

		noteListView.setAdapter(adapter);

		// Type 2 selects notes; the handler below only acts on events of this type.
		BookmarkPositionEvent bookmarkPositionEvent = new BookmarkPositionEvent(
				NoteListFragment.class, bookId, (byte) 2);

		mEvent.post(bookmarkPositionEvent);
	}

	public void onEventMainThread(BookmarkPositionEvent event) {
		if (event.type == 2) {
			// The book is stored before the success and target checks, so any type-2 event updates
			// it.
			book = event.getBook();
			if (event.isSuccess()
					&& event.activityClass == NoteListFragment.class) {
				if (adapter != null ) {
					adapter.setList(event.bookmarks);
					// Zero notes hide the list, the export row and the divider line and show the
					// empty view instead.
					if(adapter.getCount() > 0){
						noDataLayout.setVisibility(View.GONE);
						noteListView.setVisibility(View.VISIBLE);
						importLayout.setVisibility(View.VISIBLE);
					}else{
						noteListView.setVisibility(View.GONE);
						noDataLayout.setVisibility(View.VISIBLE);
						importLayout.setVisibility(View.GONE);
						noteLine.setVisibility(View.GONE);
					}
				}
			} else if (event.isFail()) {
				// Only an explicit failure shows a toast; a success meant for another class is
				// ignored.
				ToastUtil.showShortToast(app, "获取数据失败!");
			}
		}
	}

	public void openNoteLocation(Bookmark2 noteItem) {
		// Jumps to the note's chapter at the start offset of its selection, then closes the
		// catalog panel.
		readerActivity.jumpToPosition(noteItem.getChapterId(),
                noteItem.getSelectStartPos());

		readerActivity.popCatalogFragment();
	}

	class NoteListAdapter extends BaseListAdapter<Bookmark2> {

		final NoteListFragment fragment = NoteListFragment.this;

		public NoteListAdapter(Context context, int resource) {
			super(context, resource);

		}

		@Override
		public void bindView(final BaseListAdapter.ViewHolder holder, final int position,
				final Bookmark2 bookmark) {
			final View itemView = holder.getItemView();
			final android.widget.TextView itemContentTextView = (TextView) holder
					.getView(ResourceIds.Id.item_content);
			final android.widget.TextView itemNameTextView = (TextView) holder
					.getView(ResourceIds.Id.item_name);

			final android.widget.TextView noteAddTime = (TextView) holder.getView(ResourceIds.Id.note_add_time);


			final android.widget.TextView bookmarkNote = (TextView) holder.getView(ResourceIds.Id
					.bookmark_note);

			final android.widget.ImageView note_line_color = (ImageView) holder.getView(ResourceIds.Id
					.note_line_color);

			final android.widget.LinearLayout linearLayoutNote = (LinearLayout) holder
					.getView(ResourceIds.Id.linearlayout_note);

            final View firstDivider=holder.getView(ResourceIds.Id.booknote_fengexian);
            final View secondDivider=holder.getView(ResourceIds.Id.booknote_fengeview);

			String content = bookmark.getContent();
			String noteContent = bookmark.getRemark();
			String color = bookmark.getColorHex();
			// Fallback opaque color, used when the note has no color or its color does not parse.
			int originColor = 0xFFFB9114;
			if (!TextUtils.isEmpty(color)) {
				try {
					// The stored color is parsed as a signed decimal int: "-16776961" works, but
					// "FF0000" or a value above Integer.MAX_VALUE throws and keeps the fallback.
					originColor = Integer.valueOf(color).intValue();
				} catch (NumberFormatException e) {
					// keep the default color
				}
			}
				note_line_color.setBackgroundDrawable(createColorDot(originColor));

			// Rows after the first compare their chapter with the row above; the first row shows
			// no divider.
			if(position>0){
				IydLog.i("xxxlll","position=="+position);
                updateDividers(firstDivider, secondDivider, position);
			}else{
				firstDivider.setVisibility(View.GONE);
				secondDivider.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(content)) {
				// The non-greedy pattern removes each angle-bracket tag and each newline, so
				// "<b>Hi</b>\nthere" becomes "Hithere"; when the content is empty, the text is
				// left unchanged.
				itemContentTextView.setText(content.replaceAll("\\<.*?>|\\n",
						""));
			}

			// The note box is shown only when the note has a remark.
			if (TextUtils.isEmpty(noteContent)) {
				linearLayoutNote.setVisibility(View.GONE);
			} else {
				linearLayoutNote.setVisibility(View.VISIBLE);
				bookmarkNote.setText(noteContent);
			}

			// Creation time is shown in the default locale's medium date style.
			noteAddTime.setText(java.text.DateFormat.getDateInstance(
					DateFormat.MEDIUM).format(bookmark.getCreateTime()));
			itemNameTextView.setText(bookmark.getChapterName());

			// Click and long-click listeners get the adapter and this row's bookmark.
			itemView.setOnClickListener(new NoteItemClickListener(this,
					bookmark));

			itemView.setOnLongClickListener(new NoteItemLongClickListener(
			 			this, bookmark));
		}
	}


    private Drawable createColorDot(int lineColor) {
        // Builds a 7dp filled circle in the note's color, scaled by the display density.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setSize(DensityUtil.dip2px(activity, 7.0F), DensityUtil.dip2px(activity, 7.0F));
        drawable.setColor(lineColor);
        return drawable;
    }

    /**
     * Same chapter as the row above shows the first divider; a new chapter shows the second
     * instead, so exactly one of them is visible for each row after the first.
     */
    private void updateDividers(View firstDivider, View secondDivider, int position) {
        if (adapter.getItem(position-1).getChapterName().equals(adapter.getItem(position).getChapterName())) {
			IydLog.i("xxxlll","noteListAdapter.getItem(position - 1).getChapterName()=="+adapter.getItem(position - 1).getChapterName());
			IydLog.i("xxxlll","noteListAdapter.getItem(position).getChapterName()=="+adapter.getItem(position).getChapterName());
            firstDivider.setVisibility(View.VISIBLE);
            secondDivider.setVisibility(View.GONE);
        } else {
			IydLog.i("xxxlll","noteListAdapter.getItem(position - 1).getChapterName()2222222=="+adapter.getItem(position - 1).getChapterName());
			IydLog.i("xxxlll","noteListAdapter.getItem(position).getChapterName()222222222=="+adapter.getItem(position).getChapterName());
            secondDivider.setVisibility(View.VISIBLE);
            firstDivider.setVisibility(View.GONE);
        }
    }

	/**
	 * 修改笔记内容
	 */
	public void updateNoteContent(Long bookId, String noteContent) {

		IydLog.i("xxxllll","getData==");
		// Scans the whole loaded list and posts one save event for each match; the remark is
		// changed in memory before the save is confirmed.
		for (Bookmark2 bm : adapter.getList()) {
			// The parameter is matched against the note's id, despite its name; the values are
			// compared (two Long objects are one only for small ids).
			if (bm.getId().longValue() == bookId) {
				IydLog.i("xxxllll","bookId=="+bookId);
				bm.setRemark(noteContent);
				IydLog.i("xxxlll","bm=="+bm);

				// Tagged with this class so the success handler below reloads the list.
				BookmarkEvent bookmarkEvent = new BookmarkEvent(NoteListFragment.class,bm);

				mEvent.post(bookmarkEvent);


			}

		}
	}

    /**
     * After a successful delete the list is queried again with the event's type, cut to a byte.
     */
    public void onEventMainThread(DelBookmarkEvent event) {
        if (event.isSuccess() && event.activityClass == NoteListFragment.class) {
            BookmarkPositionEvent bookmarkPositionEvent = new BookmarkPositionEvent(
                    NoteListFragment.class, bookId, (byte) event.type);

            mEvent.post(bookmarkPositionEvent);
        }
    }

    /**
     * A confirmed save reloads the notes (type 2) so the list shows the stored remark.
     */
    public void onEventMainThread(BookmarkEvent event) {
        if (event.isSuccess() && event.activityClass == NoteListFragment.class) {
            BookmarkPositionEvent bookmarkPositionEvent = new BookmarkPositionEvent(
                    NoteListFragment.class, bookId, (byte) 2);

            mEvent.post(bookmarkPositionEvent);
        }
    }
}
