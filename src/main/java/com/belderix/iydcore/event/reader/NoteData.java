/*
 * Holds a reader note in one of four constructor forms. The two tag 0 forms differ in whether they
 * take a label, or an end position with style, color, update time and percent. The tag 1 form has
 * only the book key and kind, and the tag 2 form has the book key and an error. index and
 * commentColor are set afterwards through setters, and AnnotationEvent builds on the fuller tag 0
 * form.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.DialogClickEvent;

public class NoteData extends DialogClickEvent {

    public long bookKey;
    public String chapterId;
    public String chapterName;
    public String startPos;
    public String endPos;
    public String label;
    public int kind;
    public String note;
    public String style;
    public float percent;
    /**
     * Defaults to 0 and is only assigned by setIndex, never by a constructor.
     */
    public int index;
    public String updateTime;
    public String colorHex;
    public String error;

    public NoteData(long bookKey, String chapterId, String chapterName, String startPos, String label, int kind, String note) {
        this.bookKey = bookKey;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.startPos = startPos;
        this.label = label;
        this.kind = kind;
        this.note = note;
        this.tag = 0;
    }

    public NoteData(long bookKey, String chapterId, String chapterName, String startPos, String endPos, int kind,
                    String style, String colorHex, String updateTime, float percent, String note) {
        this.bookKey = bookKey;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.startPos = startPos;
        this.endPos = endPos;
        this.kind = kind;
        this.style = style;
        this.colorHex = colorHex;
        this.percent = percent;
        this.updateTime = updateTime;
        this.note = note;
        this.tag = 0;
    }

    public NoteData(long bookKey, int kind) {
        this.bookKey = bookKey;
        this.kind = kind;
        this.tag = 1;
    }

    public NoteData(long bookKey, String error) {
        this.bookKey = bookKey;
        this.error = error;
        this.tag = 2;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Not covered by any constructor; it keeps 0 until setCommentColor is called.
     */
    public int commentColor;

    public void setCommentColor(int commentColor) {
        this.commentColor = commentColor;
    }
}
