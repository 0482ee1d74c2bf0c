/*
 * Carries note content or a numeric id: the id constructor sets tag 0, while the content
 * constructor sets tag 2 for null or empty text and tag 1 otherwise, storing the content either
 * way.
 */
package com.belderix.iydcore.event.reader;

import android.text.TextUtils;

import com.belderix.iydtools.app.DialogClickEvent;

public class ImportNoteOtherEvent extends DialogClickEvent {

    public String content;
    public long id;

    public ImportNoteOtherEvent(String content) {
        if (TextUtils.isEmpty(content)) {
            this.tag = 2;
        } else {
            this.tag = 1;
        }
        this.content = content;
    }

    public ImportNoteOtherEvent(long id) {
        this.tag = 0;
        this.id = id;
    }

    @Override
    public String toString() {
        return "ImportNoteOtherEvent{" +
                "content='" + content + '\'' +
                ", id=" + id +
                '}';
    }
}
