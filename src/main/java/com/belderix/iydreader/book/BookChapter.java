/*
 * Wraps the inherited chapter title and id behind name and id accessors and adds a start and a
 * length, so a chapter can be written out as one pipe-separated line.
 */
package com.belderix.iydreader.book;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookChapter extends BookDocument.ChapterInfo {

    private int start;
    private int length;

    public String getName() {
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }

    public String getId() {
        return chapterId;
    }

    public void setId(String id) {
        this.chapterId = id;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Tabs, carriage returns and line feeds are removed from the title so that each chapter
        // takes exactly one line, e.g. title "Part\n1", id "c1", start 0, length 120 gives
        // "Part1|c1|0|120\n".
        Matcher m = Pattern.compile("[\\t\\n\\r]").matcher(title);
        sb.append(m.replaceAll(""));
        sb.append("|");
        sb.append(chapterId);
        sb.append("|");
        sb.append(start);
        sb.append("|");
        sb.append(length);
        sb.append("\n");
        return sb.toString();
    }

}
