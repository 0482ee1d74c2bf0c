/*
 * Shows a bookmark's text with its remark in an editable field, using the intent extras
 * "bookmarkId", "content" and "remark". On open, it focuses the field and forces the soft keyboard
 * up. Closing, confirming and hiding the keyboard are handled by listener classes bound to the
 * back button, the confirm button and the text.
 */
package com.belderix.iydreader.menu;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.app.IydBaseActivity;

public class NoteEditActivity extends IydBaseActivity {

    EditText noteEditText;
    long id;
    private String content;
    private String remark;
    private TextView contentView;

    @Override
    protected void onCreate(Bundle savedinstance) {
        super.onCreate(savedinstance);

        setContentView(ResourceIds.Layout.booknote_edit_layout);

        initView();
        bindListeners();

        // Without extras, id stays 0 and both strings stay null. setText(null) then shows empty
        // text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getLong("bookmarkId");
            content = bundle.getString("content");
            remark = bundle.getString("remark");
        }

        contentView.setText(content);
        noteEditText.setText(remark);
        noteEditText.requestFocus();

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void initView() {
        // Called during onCreate, so it sets the opening transition of this screen.
        overridePendingTransition(ResourceIds.Anim.slide_right_in, ResourceIds.Anim.slide_left_out);

        contentView = (TextView) findViewById(ResourceIds.Id.content_string_textview);
        noteEditText = (EditText) findViewById(ResourceIds.Id.note_edit_edittext);
    }

    private void bindListeners() {
        findViewById(ResourceIds.Id.note_top_back).setOnClickListener(new NoteEditCloseListener(this));
        findViewById(ResourceIds.Id.note_edit_ensure).setOnClickListener(new NoteEditOpenReaderListener(this));
        contentView.setOnClickListener(new NoteEditHideKeyboardListener(this));
    }
}
