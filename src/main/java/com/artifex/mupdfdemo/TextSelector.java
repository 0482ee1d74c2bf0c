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

    /**
     * Visits the words inside the select box, line by line. Does nothing if the text or the box is
     * null.
     */
    public void selectWords(TextWordVisitor tv) {
        if (this.mText != null && this.mSelectBox != null) {
            ArrayList<TextWord[]> lines = new ArrayList<>();

            // A line counts if its first word overlaps the box vertically. Each line must hold at
            // least one word.
            for (TextWord[] line : this.mText) {
                if (line[0].bottom > this.mSelectBox.top && line[0].top < this.mSelectBox.bottom) {
                    lines.add(line);
                }
            }

            for (TextWord[] line : lines) {
                // seeking1 means the line crosses the box top, and seeking2 means it crosses the
                // box bottom.
                boolean seeking1 = line[0].top < this.mSelectBox.top;
                boolean seeking2 = line[0].bottom > this.mSelectBox.bottom;
                float mX0;
                float mX1;
                // The box lies within one line, so take the span between its x edges in either
                // drag direction.
                if (seeking1 && seeking2) {
                    mX0 = Math.min(this.mSelectBox.left, this.mSelectBox.right);
                    mX1 = Math.max(this.mSelectBox.left, this.mSelectBox.right);
                } else if (seeking1) {
                    mX0 = this.mSelectBox.left;
                    mX1 = Float.POSITIVE_INFINITY;
                } else if (seeking2) {
                    mX0 = Float.NEGATIVE_INFINITY;
                    mX1 = this.mSelectBox.right;
                } else {
                    mX0 = Float.NEGATIVE_INFINITY;
                    mX1 = Float.POSITIVE_INFINITY;
                }

                tv.beginLine();

                for (TextWord aLine : line) {
                    // A word is kept if it overlaps the span at all.
                    if (aLine.right > mX0 && aLine.left < mX1) {
                        tv.visitWord(aLine);
                    }
                }

                tv.endLine();
            }

        }
    }
}
