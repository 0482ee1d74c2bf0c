/*
 * Describes a local note import, either as a tag 0 form with two book ids and a numeric id, or as
 * a path form whose tag depends on the file system.
 */
package com.belderix.iydcore.event.reader;

import android.text.TextUtils;

import com.belderix.iydtools.app.DialogClickEvent;

import java.io.File;

public class ImportNoteLocalEvent extends DialogClickEvent {

    public String bookId;
    public String cmBookId;
    public long id;
    public String filePath;

    public ImportNoteLocalEvent(String bookId, String cmBookId, long id) {
        this.tag = 0;
        this.bookId = bookId;
        this.cmBookId = cmBookId;
        this.id = id;
    }

    public ImportNoteLocalEvent(String filePath) {
        // A null or empty path gives tag 2, an existing file tag 1 and a missing one tag 2. The
        // path is stored in every case, and the file is checked only here, so later file changes
        // don't update the tag.
        if (TextUtils.isEmpty(filePath)) {
            tag = 2;
        } else {
            File file = new File(filePath);
            if (file.exists()) {
                tag = 1;
            } else {
                tag = 2;
            }
        }
        this.filePath = filePath;
    }

    @Override
    public String toString() {
        return "ImportNoteLocalEvent{" +
                "bookId='" + bookId + '\'' +
                ", cmBookId='" + cmBookId + '\'' +
                ", id=" + id +
                ", filePath='" + filePath + '\'' +
                ", tag=" + tag +
                '}';
    }
}
