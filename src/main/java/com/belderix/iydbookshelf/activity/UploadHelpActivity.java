/*
 * Shows the upload help page, with a close button and a help text into which the stored user id is
 * formatted.
 */
package com.belderix.iydbookshelf.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.belderix.iydbookshelf.R;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;

/**
 * 书架_上传入门书籍页
 *
 */
public class UploadHelpActivity extends IydBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_help_layout);
        findViewById(R.id.upload_help_close).setOnClickListener(new UploadHelpCloseClickListener(this));
        TextView textView = (TextView) findViewById(R.id.book_upload_help_text);
        String text = getResources().getString(R.string.str_bookshelf_help01);
        try {
            // "用户ID" is used in place of the id when none is stored; any error while formatting is
            // caught and printed, leaving the text view as the layout set it.
            String userId = Prefs.getString(SPKey.USER_ID, "用户ID");
            textView.setText(String.format(text, userId));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
