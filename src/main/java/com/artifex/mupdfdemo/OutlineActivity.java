/*
 * Shows a PDF's table of contents in its own screen. onCreate fixes the orientation from a saved
 * preference, reads the outline items from the shared OutlineActivityData holder and the book
 * details from the intent, binds the views, then fills the list or shows an empty notice. Tapping
 * an item is handled by OutlineItemClickListener; the back key sets result -2 and finishes, while
 * a filled catalog sets RESULT_OK.
 */
package com.artifex.mupdfdemo;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.iydpdfreader.R2;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OutlineActivity extends IydBaseActivity {

	/**
	 * Outline entries taken from OutlineActivityData; null means the book has no outline, and the
	 * empty notice is shown instead of the list.
	 */
	OutlineItem mItems[];

	String mbookid;

	String mpdfStatus;

	private int mCurrentIndex;
	private String mbookName;
	private String mbookPath;

	ListView outLineListView;

	private TextView titleTextView;
	private TextView dateTextView;
	private RelativeLayout noInforLayout;
	private ImageView closeButton;
	private SimpleDateFormat dateFormat;
	
	String clsName=getClass().getSimpleName();

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boolean horizontal = Prefs.getBoolean(SPKey.PDF_IS_HORIZONTAL_SCREEN, false);
		if (horizontal) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		setContentView(R2.layout.mupdf_outline_layout2);
		mItems = OutlineActivityData.get().items;
		// -1 when the caller sent no current index; it is passed to the adapter, and an adapter
		// position of -1 skips the initial selection below.
		mCurrentIndex = getIntent().getIntExtra("mCurrentIndex", -1);
		mbookid = getIntent().getStringExtra("mbookid");
		mbookName = getIntent().getStringExtra("mbookName");
		mbookPath = getIntent().getStringExtra("mbookPath");
		mpdfStatus = getIntent().getStringExtra("mpdfStatus");

		// getView must run before initCatalog, which uses the views it finds; getView also fills
		// the update date, so mbookPath must already be read.
		getView();
		initCatalog();
	}

	private void initCatalog() {
		// Wraps the book name in the 《 》 book-title marks.
		titleTextView.setText("《" + mbookName + "》");
		if (mItems == null) {
			outLineListView.setVisibility(View.GONE);
			dateTextView.setVisibility(View.GONE);
			noInforLayout.setVisibility(View.VISIBLE);
		} else {
			outLineListView.setVisibility(View.VISIBLE);
			dateTextView.setVisibility(View.VISIBLE);
			noInforLayout.setVisibility(View.GONE);
			OutlineAdapter la = new OutlineAdapter(this, getLayoutInflater(), mItems, mCurrentIndex);
			outLineListView.setAdapter(la);
			// The list scrolls to the adapter's position only when it isn't -1, and the row tags
			// are set only in that case.
			if (la.getPosition() != -1) {
				outLineListView.setSelection(la.getPosition());
	
				if(la!=null){
					for(int i=0;i<la.getCount();i++){
						// Each row index gets the tag clsName plus _chapter_ plus the index, e.g.
						// OutlineActivity_chapter_0 for the first row.
						putItemTag(i, clsName+"_chapter_"+i);
					}
				}
			}
			outLineListView.setDividerHeight(1);
			// The caller receives RESULT_OK unless the back key later replaces it with -2.
			setResult(RESULT_OK);
			// 目录列表点击事件
			outLineListView.setOnItemClickListener(new OutlineItemClickListener(this));
		}
	}
	
	private void initBookmark() {
		titleTextView.setText(this.getResources().getString(R2.string.str_pdf_bottom_tab_bookmark));
		outLineListView.setVisibility(View.GONE);
		noInforLayout.setVisibility(View.GONE);
	}

	/**
	 * Looks up views in the layout set in onCreate, so it must run after setContentView; it also
	 * wires the close button and fills the update date.
	 */
	private void getView() {
		titleTextView = (TextView) findViewById(R2.id.title);
		dateTextView = (TextView) findViewById(R2.id.catalog_header_text);
		outLineListView = (ListView) findViewById(R2.id.outline_listview);
		noInforLayout = (RelativeLayout) findViewById(R2.id.no_infor_layout);
		closeButton = (ImageView) findViewById(R2.id.close_button);
		putItemTag(R2.id.close_button, "OutlineActivity_close_button");
		closeButton.setOnClickListener(new OutlineCloseClickListener(this));
		setUpdateTime();
	}
	
	/**
	 * Shows the book file's last-modified time after a localized label; the date line is hidden
	 * when no path was passed or the file is absent.
	 */
	private void setUpdateTime() {
		if (TextUtils.isEmpty(mbookPath)) {
			dateTextView.setVisibility(View.GONE);
			return;
		}

		// Created on first use and reused on later calls.
		if (dateFormat == null) {
			dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		}

		String date = "";
		File file = new File(mbookPath);
		if (file.exists()) {
			// Formats the file's modification time with the pattern yyyy/MM/dd HH:mm.
			date = dateFormat.format(new Date(file.lastModified()));
		} else {
			dateTextView.setVisibility(View.GONE);
		}

		if (dateTextView != null) {
			// Also runs when the file is missing, putting the label with an empty date on the
			// hidden view.
			dateTextView.setText(this.getString(R2.string.str_reader_res_last_updates) + date);
		}
	}

	private void showBookMarkMenu() {

	}

	private void hideBookMarkMenu() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// -2 lets the caller tell a back-key exit apart from the RESULT_OK set in initCatalog.
			setResult(-2);
			finish();
		}
		// After finish is called the key event still passes to the base class.
		return super.onKeyDown(keyCode, event);
	}

}
