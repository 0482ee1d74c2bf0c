/*
 * Presents a choice between saving a book's notes locally and sending them to another app.
 * onCreate finishes at once when the intent has no extras; otherwise it reads them, sets the
 * window's fullscreen state from "isShowStatusBar", inflates the layout, wires the listeners and
 * plays a slide-in animation. A tap on the root layout closes the screen, while the inner layout's
 * listener takes taps on the panel itself so they do not reach the root. When an
 * ImportNoteOtherEvent finishes successfully, its text is offered through the system share
 * chooser, and the activity finishes whatever the outcome. finish is overridden so every exit
 * plays the reverse slide.
 */
package com.belderix.iydreader.menu;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belderix.iydcore.event.reader.ImportNoteOtherEvent;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;

public class NoteImpotSelActivity extends IydBaseActivity {

    private FrameLayout rootLayout;
    private String bookId;
    private String cmBookId;
    LinearLayout selLayout;
    private Button localImportButton;
    private Button otherImportButton;
    /**
     * Package-visible; read from the "id" extra.
     */
    long noteId;
    /**
     * Defaults to true, so the status bar stays visible unless the caller passes false.
     */
    private boolean showStatusBar = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is inflated and the activity closes at once, through the
        // overridden finish below.
        if (bundle == null) {
            finish();
        } else {
            bookId = bundle.getString("bookId");
            cmBookId = bundle.getString("cmBookId");
            noteId = bundle.getLong("id");
            showStatusBar = bundle.getBoolean("isShowStatusBar", true);

            // The reader layout status preference is written as false before the window flags are
            // set.
            Prefs.putBoolean(SPKey.READER_LAYOUT_STATUS, false);
            if (showStatusBar) {
                // The mask is FLAG_FULLSCREEN, so only that bit is written; FORCE_NOT_FULLSCREEN
                // shares no bit with it, so the call clears fullscreen.
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // With LAYOUT_NO_LIMITS cleared, the content is laid out inside the screen
                // decorations rather than under the status bar.
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            setContentView(com.belderix.iydreader.ResourceIds.Layout.note_import_sel);

            rootLayout = (FrameLayout) findViewById(ResourceIds.Id.note_sel_root_layout);
            selLayout = (LinearLayout) findViewById(ResourceIds.Id.note_sel_layout);

            localImportButton = (Button) findViewById(ResourceIds.Id.note_import_local_btn);
            otherImportButton = (Button) findViewById(ResourceIds.Id.note_import_other_btn);

            putItemTag(ResourceIds.Id.note_import_local_btn, "note_import_local_btn");
            putItemTag(ResourceIds.Id.note_import_other_btn, "note_import_other_btn");

            rootLayout.setOnClickListener(new NoteImpotSelCloseListener(this));
            // Consumes taps on the panel so they do not bubble up and close the screen through the
            // root listener.
            selLayout.setOnClickListener(new NoopClickListener(this));

            localImportButton.setOnClickListener(new NoteImportLocalClickListener(this));
            otherImportButton.setOnClickListener(new NoteImportSendListener(this));

            // Entry animation: slides in from the bottom while the previous screen slides out at
            // the top.
            overridePendingTransition(ResourceIds.Anim.slide_bottom_in, ResourceIds.Anim
                    .slide_top_out);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onEventMainThread(ImportNoteOtherEvent event) {
        // Progress events are ignored; only the final result acts.
        if (event.isInProgress()) {
            return ;
        } else {
            if (event.isSuccess()) {
                // On success the exported text goes out as a plain-text ACTION_SEND through a
                // chooser; on failure the screen just closes.
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, event.content);
                startActivity(Intent.createChooser(sendIntent, "更多方式"));
            }
            finish();
        }
    }

    @Override
    public void finish() {
        // Every path that closes the screen passes through here, including the early exit in
        // onCreate, so the exit slide always plays.
        super.finish();
        overridePendingTransition(ResourceIds.Anim.slide_top_in, ResourceIds.Anim
                .slide_bottom_out);
    }

}
