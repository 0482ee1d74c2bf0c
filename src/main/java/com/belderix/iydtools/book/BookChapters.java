package com.belderix.iydtools.book;

import java.util.ArrayList;
import java.util.List;

/**
 * chapterList starts as an empty list, so a freshly built instance can be iterated without a null
 * check.
 */
public class BookChapters {
    public String bookId;
    public boolean isFinish;
    public List<ChapterInfo> chapterList = new ArrayList<ChapterInfo>();
}
