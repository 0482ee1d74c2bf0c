/*
 * Finds the words of a page that fall inside a selection box and passes them line by line to a
 * TextWordVisitor. Lines are first kept or dropped by the vertical span of their first word. Each
 * kept line then gets a horizontal range based on where it sits in the box. Words overlapping that
 * range are visited between beginLine and endLine.
 */
package com.artifex.mupdfdemo;

import android.graphics.RectF;

import java.util.ArrayList;

class TextSelector {
    private final TextWord[][] mText;
    private final RectF mSelectBox;

    public TextSelector(TextWord[][] text, RectF selectBox) {
        this.mText = text;
        this.mSelectBox = selectBox;
    }

    public void selectWords(TextWordVisitor tv) {
        // A null text array or a null box selects nothing. Each line must hold at least one word,
        // because line[0] is read.
        if (this.mText != null && this.mSelectBox != null) {
            ArrayList<TextWord[]> lines = new ArrayList<>();

            for (TextWord[] line : this.mText) {
                if (line[0].bottom > this.mSelectBox.top && line[0].top < this.mSelectBox.bottom) {
                    lines.add(line);
                }
            }

            for (TextWord[] line : lines) {
                // firstLine means the line crosses the box top, and lastLine means it crosses the
                // box bottom.
                boolean firstLine = line[0].top < this.mSelectBox.top;
                boolean lastLine = line[0].bottom > this.mSelectBox.bottom;
                float start;
                float end;
                // A line crossing only the top runs from the box's left edge to the end of the
                // line. A line crossing only the bottom runs from the start of the line to the
                // right edge. Inner lines are taken whole. For example, with a box from x 50 to
                // 200, the top line selects words ending after 50.
                if (firstLine && lastLine) {
                    start = Math.min(this.mSelectBox.left, this.mSelectBox.right);
                    end = Math.max(this.mSelectBox.left, this.mSelectBox.right);
                } else if (firstLine) {
                    start = this.mSelectBox.left;
                    end = Float.POSITIVE_INFINITY;
                } else if (lastLine) {
                    start = Float.NEGATIVE_INFINITY;
                    end = this.mSelectBox.right;
                } else {
                    start = Float.NEGATIVE_INFINITY;
                    end = Float.POSITIVE_INFINITY;
                }

                tv.beginLine();

                for (TextWord word : line) {
                    // Any overlap counts, so a word that is partly inside the range is selected.
                    if (word.right > start && word.left < end) {
                        tv.visitWord(word);
                    }
                }

                tv.endLine();
            }

        }
    }
}
