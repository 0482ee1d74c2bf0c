/*
 * Shows a note's original passage and lets the user edit its remark, with both texts taken from
 * the launching intent's extras. Back, save and hide-keyboard clicks go to separate listener
 * objects that receive this activity. The layout must be inflated before initView looks up views,
 * and initView must run before initListeners, which attaches a listener to contentTextView.
 */
package com.belderix.iydbooknote;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.iydtools.app.IydBaseActivity;

public class BookNoteEditActivity extends IydBaseActivity {
	EditText noteEditText;// 笔记编辑框
	private TextView contentTextView;// 原文内容

	long id;// 笔记id

	private String content;
	private String remark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(IydBookNoteResourceIds.LayoutIds.note_edit_layout);
		initView();
		initListeners();
		// When the intent has no extras, id stays 0 and content and remark stay null, so both
		// views are set to null text.
		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			id = bundle.getLong("bookmarkId");
			content = bundle.getString("content");
			remark = bundle.getString("remark");
		}
		contentTextView.setText(content);
		noteEditText.setText(remark);
		// Focusing the remark field together with ALWAYS_VISIBLE opens the soft keyboard on it as
		// soon as the window appears.
		noteEditText.requestFocus();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	/**
	 * 初始化页面的View
	 */
	private void initView() {
		overridePendingTransition(IydBookNoteResourceIds.AnimIds.slide_right_in, IydBookNoteResourceIds.AnimIds.slide_left_out);
		contentTextView = (TextView) findViewById(IydBookNoteResourceIds.ViewIds.content_string_textview);
		noteEditText = (EditText) findViewById(IydBookNoteResourceIds.ViewIds.note_edit_edittext);
	}

	/**
	 * 初始化XML布局中的事件
	 */
	private void initListeners() {
		findViewById(IydBookNoteResourceIds.ViewIds.note_top_back).setOnClickListener(new BookNoteEditCloseListener(this));
		findViewById(IydBookNoteResourceIds.ViewIds.note_edit_ensure).setOnClickListener(new BookNoteEditSaveListener(this));
		contentTextView.setOnClickListener(new BookNoteEditHideKeyboardListener(this));
	}

}
