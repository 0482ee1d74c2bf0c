/*
 * Shows a confirmation screen whose tip text is the path of the text file that a book's notes go
 * to, and closes the hosting activity once that work reports an outcome. onCreateView wires the ok
 * and cancel listeners, reads the note id from the arguments and posts a NoteBookLoadEvent tagged
 * with this class. The matching main-thread handler then builds the file path from the loaded
 * book's name and shows it. When an ImportNoteLocalEvent is no longer in progress, a success or
 * failure toast is shown and the activity is finished.
 */
package com.belderix.iydreader.menu;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belderix.iydcore.event.d.NoteBookLoadEvent;
import com.belderix.iydcore.event.reader.ImportNoteLocalEvent;
import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseFragment;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

public class NoteImportLocalConfirmFragment extends IydBaseFragment {

    private TextView importTipView;
    private android.widget.Button cancelButton;
    private android.widget.Button okButton;
    /**
     * Package-visible; read from the "id" argument in onCreateView before the load event is
     * posted.
     */
    long noteId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.belderix.iydreader.ResourceIds.Layout.import_note_local_cofirm, container, false);
        importTipView = (TextView) view.findViewById(ResourceIds.Id.import_confirm_tip2);

        cancelButton = (android.widget.Button) view.findViewById(ResourceIds.Id.note_import_local_cancel_btn);
        okButton = (android.widget.Button) view.findViewById(ResourceIds.Id.note_import_local_ok_btn);

        // Both listeners get the fragment itself, so they can reach its state and activity.
        okButton.setOnClickListener(new NoteImportLocalConfirmListener(this));
        cancelButton.setOnClickListener(new NoteImportCancelListener(this));

        putItemTag(ResourceIds.Id.note_import_local_cancel_btn,
                "note_import_local_cancel_btn");
        putItemTag(ResourceIds.Id.note_import_local_ok_btn, "note_import_local_ok_btn");

        // Arguments are required: a fragment created without them throws a NullPointerException on
        // the next line, and a missing "id" key gives 0.
        Bundle arguments = getArguments();
        noteId = arguments.getLong("id");
        // The event carries this class as its target, so the handler below can ignore book loads
        // posted by other screens.
        NoteBookLoadEvent event = new NoteBookLoadEvent(noteId, NoteImportLocalConfirmFragment.class);
        mEvent.post(event);
        return view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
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

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void onEventMainThread(NoteBookLoadEvent event) {
        if (event.isSuccess() && event.targetClass == NoteImportLocalConfirmFragment.class) {
            String bookName = event.book.getBookName();

            // The path is built by plain concatenation, e.g. book name "Dune" gives app root +
            // "notebook" + separator + "《Dune》" + the note-list label + ".txt"; no separator is
            // added between the app root and "notebook".
            String content = StoragePaths.getAppRoot() + "notebook" + File.separator + "《" + bookName
                    + "》"
                    + getResources().getString(ResourceIds.String.str_booknote_list_note) + ".txt";

            importTipView.setText(content);
        }
    }

    public void onEventMainThread(ImportNoteLocalEvent event) {
        // Progress updates are skipped, so only the final outcome shows a toast and finishes the
        // screen.
        if (event.isInProgress()) {
            return;
        } else {
            pirntLog("onEventMainThread ImportNoteLocalEvent event.isSuccess()=" + event
                    .isSuccess());
            if (event.isSuccess()) {
                // The toast uses the application context because the activity is finished right
                // after it.
                ToastUtil.showShortToast(activity.getApplication(), getString(ResourceIds.String
                        .str_reader_str_note_import_local_success));
            } else {
                ToastUtil.showShortToast(activity.getApplication(),getString(ResourceIds.String
                        .str_reader_str_note_import_local_fail));
            }
            // Finishing happens on both success and failure.
            activity.finish();
        }
    }

    private void pirntLog(String log) {
        IydLog.i("NILCF", log);
    }
}
