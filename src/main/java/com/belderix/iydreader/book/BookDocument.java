/*
 * Base class for a loaded book, holding its file, a per-book cache directory and the chapter list,
 * and turning raw chapter text into an HTML page. The constructor creates the cache directory and
 * calls the subclass's parseChapters, which fills the list through setChapterList; lookups by id
 * then walk that list. Rendering runs buildChapterHtml, then contentToHtml, then buildHtml.
 * buildChapterHtml first sets the trailing image markup in tailHtml, and buildHtml and its helpers
 * append that markup to every page.
 */
package com.belderix.iydreader.book;

import android.text.TextUtils;

import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iydtools.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BookDocument {

    /**
     * Per-book directory from BookFilePathUtils. Subclasses append entry names to it directly,
     * with no separator added.
     */
    public String cachePath;

    protected File file;

    /**
     * setChapterList refills this same list in place, and getChapterList hands out this list
     * itself.
     */
    private List<ChapterInfo> chapterList = new ArrayList<ChapterInfo>();

    /**
     * Closing markup appended after chapter content. It starts as a plain close, and
     * buildChapterHtml overwrites it on every call, so it always reflects the last chapter built.
     */
    private String tailHtml = "</p></body></html>";

    /**
     * parseChapters runs inside this constructor, before the subclass constructor body and the
     * subclass field initializers have run, so an override sees its own fields at their defaults.
     */
    public BookDocument(File file) {
        this.file = file;
        cachePath = BookFilePathUtils.getFileDirectory(file);

        // Ensure cache directory
        File dir = new File(cachePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Parse chapters
        parseChapters();
    }

    public abstract String getChapterContent(String href);

    public abstract void parseChapters();


    /**
     * Writes str only when the path is non-empty and no file exists there yet; an existing file is
     * kept unchanged. Returns false for an empty path or a failed write.
     */
    boolean ensureFile(String str, String exportPath) {
        return !TextUtils.isEmpty(exportPath)
                && (new File(exportPath).exists() || FileUtil.writeStringToFile(str, exportPath));
    }

    public synchronized List<ChapterInfo> getChapterList() {
        return chapterList;
    }

    /**
     * Clears and refills the existing list rather than replacing it, so anyone holding the result
     * of getChapterList sees the new chapters.
     */
    public synchronized void setChapterList(List<? extends ChapterInfo> chapters) {
        chapterList.clear();
        chapterList.addAll(chapters);
    }

    public String getFilePath() {
        return file.getAbsolutePath();
    }


    /**
     * tailHtml must be set before contentToHtml, because buildHtml appends it. For example,
     * chapter id "c7" with chapter_comment/c7.png present in the cache directory ends the page
     * with that image; otherwise the page ends with chapter_comment/default.png.
     */
    protected String buildChapterHtml(String content, String title, boolean isContentHasTitle,
                                      String chapterId) {
        String path = BookFilePathUtils.getFileDirectory(file)
                + "chapter_comment/" + chapterId + ".png";
        if (new File(path).exists()) {
            tailHtml = "</p><p><img class=\"bbb\" src=\"chapter_comment/"
                    + chapterId + ".png\"/></p></body></html>";
        } else {
            tailHtml = "</p><p><img class=\"bbb\" src=\"chapter_comment/default.png\"/></p></body></html>";
        }
        content = contentToHtml(content, title, isContentHasTitle);
        return content;
    }

    /**
     * If buildHtml throws, this falls back to only the line-break replacements on the raw text,
     * without the html wrapper. If that fallback runs out of memory, the original content is
     * returned. A null content or title gives null, because buildHtml returns null.
     */
    protected String contentToHtml(String content, String title, boolean isContentHasTitle) {
        try {
            content = buildHtml(content, title, isContentHasTitle);
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                content = content.replaceAll("\\n", "</p><p>").replaceAll("\\r", "")
                        .replaceAll("　　", "").replaceAll("\uFFFC", "");
            } catch (OutOfMemoryError e2) {
            }
        }
        return content;
    }

    /**
     * Three ways to build the page: strip the title's copy out of the text, extract a "第…章"
     * heading line, or plain wrapping. Afterwards, across the whole page, each "\n" becomes
     * "</p><p>", "\r" is dropped, and the full-width double space and U+FFFC are removed.
     */
    protected String buildHtml(String content, String title,
                               boolean isContentHasTitle) {
        String result = null;
        if (content != null && title != null) {
            if (isContentHasTitle) {
                result = buildHtmlWithTitle(content, title);
            } else {
                // A title without the chapter marker leaves result null, so the plain wrapper
                // below is used.
                if (isChapterTitle(title)) {
                    result = extractChapterHtml(content);
                }
            }
            if (result == null) {
                result = "<html><head></head><body><p>" + content + tailHtml;
            }
            result = result.replaceAll("\\n", "</p><p>").replaceAll("\\r", "")
                    .replaceAll("　　", "").replaceAll("\uFFFC", "");
        }
        return result;
    }

    /**
     * With MULTILINE but no DOTALL, "." stops at line ends, so find returns the first whole line
     * that contains 第 followed by one of the bracketed characters. That line becomes the heading,
     * and everything up to its end, including earlier lines, is dropped from the content. A line
     * of 36 or more characters gives null, and the caller falls back to plain wrapping.
     */
    private String extractChapterHtml(String content) {
        String result = null;
        int pos = 0;
        String pattern = ".*第.*[章|篇|节|卷].*";
        Matcher m = Pattern.compile(pattern,
                8).matcher(content);// MULTILINE

        String title = null;
        if (m.find()) {
            title = m.group();
            pos = m.end();
        }

        if (title != null && title.length() < 36) {
            content = content.substring(pos);
            String titleFormat = "<p></p><h6 class=\"aaa\" style=\"line-height: 1.2em;text-align: left;text-indent: 0.3em;font-size:1.2em;font-style: bold;color: #456A4A;padding-top: 4em;padding-bottom: 4.5em;\">"
                    + title + "</h6>";
            result = "<html><head></head><body><p>" + titleFormat + content
                    + tailHtml;
        }
        return result;
    }

    /**
     * Uses the last ten characters of the title at most to find where the title ends inside the
     * text. A 14-character title gives nCount 4 and searches for characters 4 through 13. If found
     * at pos, only the text after pos + 10 follows the heading; otherwise the whole text does. A
     * title of ten characters or fewer is searched whole.
     */
    private String buildHtmlWithTitle(String content, String title) {
        int nCount;
        String titleFormat = "<p></p><h6 class=\"aaa\" style=\"line-height: 1.2em;text-align: left;text-indent: 0.3em;font-size:1.2em;font-style: bold;color: #456A4A;padding-top: 4em;padding-bottom: 4.5em;\">"
                + title + "</h6>";
        int length = title.length();

        if (length > 10) {
            nCount = length - 10;
        } else {
            nCount = 0;
        }

        String tempTitle = title.substring(nCount, length);

        int pos = content.indexOf(tempTitle);
        String result = null;
        if (pos >= 0) {
            String newTitle = content.substring(pos + tempTitle.length());
            result = "<html><head></head><body><p>" + titleFormat + newTitle
                    + tailHtml;
        } else {
            result = "<html><head></head><body><p>" + titleFormat + content
                    + tailHtml;
        }

        return result;
    }

    /**
     * matches() needs the whole title to fit, and DOTALL lets ".*" cross line breaks, so any title
     * with 第 before a marker character qualifies.
     */
    private boolean isChapterTitle(String title) {
        String pattern = ".*第.*[章|篇|节|卷].*";
        boolean bl = Pattern.compile(pattern,
                Pattern.DOTALL).matcher(title)
                .matches();
        return bl;
    }

    /**
     * Returns the entry after the first one whose id matches. For [a, b, c], "b" gives c; "c" and
     * unknown ids give null. Unlike the getter and setter, this is not synchronized.
     */
    public ChapterInfo getNextChapter(String chapterId) {
        ChapterInfo chapterInfo = null;
        int size = chapterList.size();
        for (int i = 0; i < size; i++) {
            ChapterInfo chapter = chapterList.get(i);
            if (chapter.chapterId.equals(chapterId)) {
                if ((i + 1) < size) {
                    chapterInfo = chapterList.get(i + 1);
                    break;
                }
            }
        }
        return chapterInfo;

    }

    /**
     * An empty or null id returns null at once, and null entries in the list are skipped.
     */
    public ChapterInfo getChapterById(String chapterId) {
        ChapterInfo chapterInfo = null;
        if (TextUtils.isEmpty(chapterId)) {
            return null;
        }
        if (chapterList != null) {
            int s = chapterList.size();
            for (int i = 0; i < s; i++) {
                chapterInfo = chapterList.get(i);
                if (chapterInfo != null) {
                    if (chapterId.equals(chapterInfo.chapterId)) {
                        return chapterInfo;
                    }
                }
            }
        }

        return null;

    }

    /**
     * For [a, b, c], "b" gives a; "a" and unknown ids give null.
     */
    public ChapterInfo getPreviousChapter(String chapterId) {
        ChapterInfo previousChapter = null;
        int s = chapterList.size();
        for (int i = 0; i < s; i++) {
            ChapterInfo chapterInfo = chapterList.get(i);
            if (chapterInfo.chapterId.equals(chapterId)) {
                if (i - 1 > -1) {
                    previousChapter = chapterList.get(i - 1);
                    break;
                }
            }
        }

        return previousChapter;
    }

    /**
     * Equality and hash use only chapterId, so two entries with the same id and different titles
     * are equal. chapterId must be non-null before either method is called.
     */
    public static class ChapterInfo {

        public String title;

        public String chapterId;

        public String bookcityChapterId; //bookcity use the param

        public String path;

        public int playOrder;

        public boolean isLocal = true;//本地的章节
        public boolean isCached = false;
        /**
         * A chapter that is reserved (ordered ahead) rather than bought.
         */
        public boolean isReserve = false;

        public String cdate;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ChapterInfo that = (ChapterInfo) o;

            return chapterId.equals(that.chapterId);

        }

        @Override
        public int hashCode() {
            return chapterId.hashCode();
        }

        @Override
        public String toString() {
            return "ChapterInfo{" +
                    "title='" + title + '\'' +
                    ", chapterId='" + chapterId + '\'' +
                    ", bookcityChapterId='" + bookcityChapterId + '\'' +
                    ", path='" + path + '\'' +
                    ", playOrder=" + playOrder +
                    ", isLocal=" + isLocal +
                    '}';
        }
    }
}
