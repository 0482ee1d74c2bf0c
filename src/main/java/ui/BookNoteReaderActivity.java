/*
 * Screen for editing a note on a book passage: it shows the quoted passage from the launching
 * intent's extras, prefills the editable note text and opens the keyboard on it. Back, save and a
 * tap on the passage are handled by separate listener classes that receive this activity.
 */
package ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.app.IydBaseActivity;

public class BookNoteReaderActivity extends IydBaseActivity {

    EditText noteEditText;
    private TextView contentTextView;

    long id;
    String bookId;
    String bookName;

    String chapterId;

    private String content;
    private String remark;
    public final int mode = 1;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(ResourceIds.Layout.note_edit_layout);
        // Views are looked up before listeners are bound and before the extras are applied,
        // because both later steps use contentTextView and noteEditText.
        initView();
        bindListeners();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            id = bundle.getLong("noteId");
            content = bundle.getString("content");
            remark = bundle.getString("note");
            bookId = bundle.getString("bookId");
            bookName = bundle.getString("bookName");
            chapterId = bundle.getString("chapterId");
        }
        // Tabs, newlines and carriage returns each become a space, so a line break between two
        // words shows as one space and the passage reads as one run of text.
        if (content != null) {
            content = content.replace("\t", " ");
            content = content.replace("\n", " ");
            content = content.replace("\r", " ");
            contentTextView.setText(content);
        }

        noteEditText.setText(remark);
        noteEditText.requestFocus();

        // Keeps the soft keyboard shown on entry so the focused note field can be typed into at
        // once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void initView() {
        contentTextView = (TextView) findViewById(ResourceIds.Id.content_string_textview);
        noteEditText = (EditText) findViewById(ResourceIds.Id.note_edit_edittext);
        overridePendingTransition(ResourceIds.Anim.slide_right_in, ResourceIds.Anim.slide_left_out);
    }

    private void bindListeners() {
        final View noteBack = findViewById(ResourceIds.Id.note_top_back);
        noteBack.setOnClickListener(new BookNoteBackClickListener(this));

        View deleteNoteButton = findViewById(ResourceIds.Id.note_edit_ensure);
        deleteNoteButton.setOnClickListener(new NoteSaveClickListener(this));

        contentTextView.setOnClickListener(new HideKeyboardClickListener(this));
    }
}
